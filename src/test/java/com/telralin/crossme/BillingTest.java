/*
 * Checks BillingUtils.isPurchased against the full-version preference and the purchase database.
 * level4 starts bought while the full version is on and stops being bought once it is turned off.
 * Recording level4 makes it bought again and leaves level5 unbought, until recording "premium"
 * makes level5 bought too.
 */
package com.telralin.crossme;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telralin.crossme.billing.BillingUtils;
import com.telralin.crossme.billing.PurchaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Purchases recorded and read. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void anItemIsBoughtWhenRecordedOrWithPremiumAndEverythingIsWithTheFullVersion() {
		assertTrue(BillingUtils.isPurchased(context, "level4"));
		Preferences.setFull(context, false);
		assertFalse(BillingUtils.isPurchased(context, "level4"));
		PurchaseDatabase database = new PurchaseDatabase(context);
		database.addPurchase("level4");
		// Recording the same item twice must not fail; the table's key keeps one row.
		database.addPurchase("level4");
		database.close();
		assertTrue(BillingUtils.isPurchased(context, "level4"));
		assertFalse(BillingUtils.isPurchased(context, "level5"));
		database = new PurchaseDatabase(context);
		database.addPurchase("premium");
		database.close();
		assertTrue(BillingUtils.isPurchased(context, "level5"));
	}
}
