/*
 * Drives the tutorial through tap commands on a Robolectric device: it opens the tutorial from the
 * main scene and steps its hints back and forward, checking the grid rows each hint shows. Then it
 * starts play and checks three things: the game scene replaces the tutorial, the grid starts over,
 * and the tutorial puzzle's id is stored as the last game.
 */
package com.telralin.crossme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	@Test
	public void hintsStepForwardAndBackAndEndInTheTutorialPuzzle() {
		Device device = new Device();
		String next = device.main.getString(R.string.next);
		device.perform("tap " + device.main.getString(R.string.dialog_tutorial_open));
		assertEquals(Arrays.asList("MainScene", "TutorialScene"), device.read().scenes);
		assertTrue(device.read().shows(device.main.getString(R.string.tutorial0).replace('\n', ' ')));
		device.perform("tap " + device.main.getString(R.string.prev));
		device.perform("tap " + next);
		device.perform("tap " + next);
		device.perform("tap " + next);
		assertEquals("#..../#..../#..../#..../#....", device.rows());
		device.perform("tap " + device.main.getString(R.string.prev));
		assertEquals("...../...../.#x../...../.....", device.rows());
		for (int i = 0; i < 6; i++) device.perform("tap " + next);
		assertEquals("#####/#xxx#/#####/#xxxx/#xxxx", device.rows());
		device.perform("tap " + device.main.getString(R.string.play));
		assertEquals(Arrays.asList("MainScene", "GameScene"), device.read().scenes);
		// After play the grid holds only '.' cells again, not the finished rows the last hint
		// showed.
		assertEquals("...../...../...../...../.....", device.rows());
		assertEquals(com.telralin.crossme.scenes.TutorialScene.TUTORIAL_CW_ID, Preferences.getLastGame(device.main));
	}
}
