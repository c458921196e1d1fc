/*
 * Checks the pack list and one pack's puzzle list through a Device. A pack opens once the previous
 * pack's score is high enough. Scores and solved flags set through Preferences or "pref" decide
 * which entries are open, locked or marked complete.
 */
package com.telralin.crossme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pack buttons and a pack's puzzles. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {

	/**
	 * Counts the screen items whose label matches exactly. Several pack locks share one texture
	 * name, so this counts how many packs are still locked.
	 */
	private static int count(Device.Screen screen, String label) {
		int n = 0;
		for (Device.Item item : screen.items) if (item.label.equals(label)) n++;
		return n;
	}

	@Test
	public void aPackOpensAtThePreviousPacksScoreAndALockedOneDoesNothing() {
		Device device = new Device();
		device.perform("tap Skip");
		device.perform("tap Play");
		Device.Screen screen = device.read();
		assertTrue(screen.shows("#1"));
		assertFalse(screen.shows("#2"));
		// With no score, only pack #1 is open and five locks are shown.
		assertEquals(5, count(screen, "texLock"));
		device.perform("tap texLock");
		// Tapping a lock opens nothing, and the levels scene stays on top.
		assertEquals("MenuScene", device.read().scenes.get(1));
		assertEquals("LevelsScene", device.read().scenes.get(2));

		device.perform("pref Score0 7");
		device.perform("back");
		device.perform("tap Play");
		screen = device.read();
		assertTrue(screen.shows("#2"));
		assertEquals(4, count(screen, "texLock"));
		device.perform("tap #2");
		assertTrue(device.read().shows("#2.1"));
	}

	@Test
	public void aClosedPuzzleDoesNothingAndASolvedOneOffersToBeSolvedAgain() {
		// These are set before the Device is created, so the app starts with puzzle 39 solved and
		// pack 0 at score 1.
		Preferences.setSolved(RuntimeEnvironment.getApplication(), 39, true);
		Preferences.setScore(RuntimeEnvironment.getApplication(), 0, 1);
		Device device = new Device();
		device.perform("tap Skip");
		device.perform("tap Play");
		device.perform("tap #1");
		Device.Screen screen = device.read();
		// At score 1, puzzles up to #1.3 are open and #1.4 is not.
		assertTrue(screen.shows("#1.3"));
		assertFalse(screen.shows("#1.4"));
		assertTrue(screen.shows("texComplete"));
		device.perform("tap texLock");
		assertEquals("CwScene", device.read().scenes.get(2));

		device.perform("tap #1.1");
		assertEquals("SolvedDialogScene", device.read().scenes.get(3));
		device.perform("tap " + device.main.getString(R.string.solve_again));
		assertEquals(Arrays.asList("MainScene", "GameScene"), device.read().scenes);
		assertEquals(39, device.read().game.crossword.id);
		assertFalse(Preferences.getSolved(device.main, 39));
	}
}
