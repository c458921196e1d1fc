/*
 * Drives the main menu through repeated loads and checks the rating offer. LaunchCount is raised
 * on each load of the buttons, and the rate dialog appears at the twentieth. "Later" resets the
 * count to 0, while "rate" opens the store page and leaves the count as it is.
 */
package com.telralin.crossme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateTest {

	/** Leaves the main menu's buttons and comes back, which loads them again. */
	private static void reloadMenu(Device device) {
		device.perform("tap " + device.main.getString(R.string.settings));
		device.perform("back");
	}

	@Test
	public void theTwentiethMenuLoadAsksForARatingAndLaterStartsTheCountAgain() {
		Device device = new Device();
		device.perform("tap Skip");
		// With the count at 18, the next load makes 19 and shows no dialog. The load after that
		// makes 20 and opens it.
		device.perform("pref LaunchCount 18");
		reloadMenu(device);
		assertEquals(3, device.read().scenes.size());
		reloadMenu(device);
		assertEquals("RateDialogScene", device.read().scenes.get(3));
		device.perform("tap " + device.main.getString(R.string.dialog_rate_later));
		assertEquals(0, Preferences.getLaunchCount(device.main));

		device.perform("pref LaunchCount 19");
		reloadMenu(device);
		// From 19 and one more load, the dialog is open again, so this tap reaches it.
		device.perform("tap " + device.main.getString(R.string.dialog_rate_rate));
		Intent intent = shadowOf(device.main).getNextStartedActivity();
		assertEquals("market://details?id=com.telralin.crossme", intent.getDataString());
		// After the store page opens, the dialog closes back to the three menu scenes.
		assertEquals(3, device.read().scenes.size());
		assertFalse(Preferences.getLaunchCount(device.main) == 0);
	}
}
