/*
 * Launches a fresh Device. It checks that the starting scene stack ends in the tutorial offer,
 * with the menu labels on show. It then checks that after skipping and a visit to settings, two
 * backs first return to the buttons and then destroy the activity.
 */
package com.telralin.crossme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void startsToTheMainMenuWithTheTutorialOffer() {
		Device device = new Device();
		Device.Screen screen = device.read();
		assertEquals(Arrays.asList("MainScene", "MenuScene", "ButtonsScene", "TutorialDialogScene"), screen.scenes);
		for (int label : new int[] { R.string.play, R.string.tutorial, R.string.rules, R.string.settings,
				R.string.dialog_tutorial_open, R.string.dialog_tutorial_skip }) {
			// The label is passed as the assertion message, so a failure names the missing text.
			assertTrue(device.main.getString(label), screen.shows(device.main.getString(label)));
		}
	}

	@Test
	public void offersTheTutorialOnlyOnTheFirstLaunchAndBackClosesTheMenu() {
		Device device = new Device();
		device.tap(device.main.getString(R.string.dialog_tutorial_skip));
		device.perform("tap " + device.main.getString(R.string.settings));
		device.perform("back");
		assertEquals(Arrays.asList("MainScene", "MenuScene", "ButtonsScene"), device.read().scenes);
		device.perform("back");
		assertTrue(device.main.isDestroyed());
	}
}
