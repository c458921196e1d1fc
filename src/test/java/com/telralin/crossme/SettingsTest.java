/*
 * Toggles the settings and opens the credits through a Device. Each toggle acts at once, as with
 * the music, and is stored in Preferences. The clock setting later shows up as the battery display
 * inside a game.
 */
package com.telralin.crossme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings and the credits behind them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void musicAndTheClockSwitchOnAndOffAndAreKept() {
		Device device = new Device();
		device.perform("tap Skip");
		device.perform("tap " + device.main.getString(R.string.settings));
		// The music is already playing when settings opens, so the first tap turns it off.
		assertTrue(device.main.music.isPlaying());
		device.perform("tap " + device.main.getString(R.string.settings_music));
		assertFalse(device.main.music.isPlaying());
		assertFalse(Preferences.getPlayMusic(device.main));
		// With the music off, the screen dump shows the settings sprite at tile 7.
		assertTrue(device.read().shows("tile 7"));
		device.perform("tap " + device.main.getString(R.string.settings_music));
		assertTrue(device.main.music.isPlaying());

		device.perform("tap " + device.main.getString(R.string.settings_time));
		assertTrue(Preferences.getShowTimeBattery(device.main));
		device.perform("back");
		device.perform("tap Play");
		device.perform("tap #1");
		device.perform("tap #1.1");
		assertTrue(device.read().shows("texBatery tile 1"));
	}

	@Test
	public void creditsShowTheVersionAndTheEngineAndGoBackToSettings() {
		Device device = new Device();
		device.perform("tap Skip");
		device.perform("tap " + device.main.getString(R.string.settings));
		device.perform("tap " + device.main.getString(R.string.settings_credits));
		Device.Screen screen = device.read();
		// The credits text has the version label followed by the version number, and the screen
		// dump names AndEngine.
		assertTrue(screen.shows(device.main.getString(R.string.dialog_about_version) + " 2.8.24"));
		assertTrue(device.screen().contains("AndEngine"));
		// Back from the credits returns to settings, not to the buttons.
		device.perform("back");
		assertEquals(Arrays.asList("MainScene", "MenuScene", "SettingsScene"), device.read().scenes);
	}
}
