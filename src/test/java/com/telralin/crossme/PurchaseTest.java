/*
 * Buys a pack through the store service that the Device is given, and restores purchases on a
 * first start. The plain MarketBillingService leaves a purchase unpaid, while PayingStore makes
 * each item paid. BillingUtils then reports which pack items count as bought. Each test starts
 * from the preferences set in packsAreForSale, so pack #2 is within reach but for sale.
 */
package com.telralin.crossme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import com.android.vending.billing.MarketBillingService;
import com.telralin.crossme.billing.BillingUtils;
import com.telralin.crossme.billing.PurchaseDatabase;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Buying a pack through the store, and restoring what was bought on a first start. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {

	/** The store's stand-in made to take the buyer's money: for tests only. */
	static class PayingStore extends MarketBillingService {
		/**
		 * Every item reads as paid, so a buy request completes.
		 */
		@Override
		protected boolean isPaid(String itemId) {
			return true;
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * This runs before each test's Device starts. It clears the full flag and gives pack 0 the
	 * score of 7 that unlocks #2 in LevelsTest, which leaves only the purchase in the way.
	 */
	@Before
	public void packsAreForSale() {
		Preferences.setFull(context, false);
		Preferences.setScore(context, 0, 7);
	}

	private static void openPurchaseDialog(Device device) {
		device.perform("tap Skip");
		device.perform("tap Play");
		assertFalse(device.read().shows("#2"));
		device.perform("tap texCart");
		// The purchase dialog is the fourth scene, above the levels scene.
		assertEquals("PurchaseDialogScene", device.read().scenes.get(3));
	}

	@Test
	public void anUnpaidPurchaseLeavesThePackForSaleAndCancelCloses() {
		Device device = new Device();
		openPurchaseDialog(device);
		device.perform("tap " + device.main.getString(R.string.buy));
		// The unpaid store answers the buy as a cancel. This shows up in the log lines of the
		// screen dump.
		assertTrue(device.screen().contains("log: user canceled purchase"));
		assertFalse(BillingUtils.isPurchased(context, "level2"));
		device.perform("tap " + device.main.getString(R.string.cancel));
		assertEquals(Arrays.asList("MainScene", "MenuScene", "LevelsScene"), device.read().scenes);
		assertTrue(device.read().shows("texCart"));
	}

	@Test
	public void aPaidPurchaseOpensThePack() {
		Device device = new Device(new PayingStore());
		openPurchaseDialog(device);
		device.perform("tap " + device.main.getString(R.string.buy));
		assertTrue(BillingUtils.isPurchased(context, "level2"));
		// Paying for one pack marks only that pack as bought: level2 but not level3.
		assertFalse(BillingUtils.isPurchased(context, "level3"));
		assertEquals(Arrays.asList("MainScene", "MenuScene", "LevelsScene"), device.read().scenes);
		assertFalse(device.read().shows("texCart"));
		device.perform("tap #2");
		assertTrue(device.read().shows("#2.1"));
	}

	@Test
	public void aFirstStartRestoresWhatTheStoreHasSold() {
		MarketBillingService store = new PayingStore();
		Bundle request = new Bundle();
		request.putString("BILLING_REQUEST", "REQUEST_PURCHASE");
		request.putString("ITEM_ID", "premium");
		// The request goes to the store directly before any Device exists, so the app has not been
		// initialized yet.
		store.sendBillingRequest(request);
		assertFalse(BillingUtils.getInitialized(context));

		// Starting the Device with a not-yet-initialized app restores what the store sold. It puts
		// "premium" in the purchase database and sets the initialized flag.
		new Device(store);
		assertTrue(BillingUtils.getInitialized(context));
		PurchaseDatabase database = new PurchaseDatabase(context);
		assertTrue(database.isPurchased("premium"));
		database.close();
		// The restored "premium" purchase also makes level6 count as bought.
		assertTrue(BillingUtils.isPurchased(context, "level6"));
	}
}
