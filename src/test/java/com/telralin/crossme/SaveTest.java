/*
 * Checks what Preferences keeps for a puzzle. A board is saved and read back as a list of box
 * states per puzzle id. A puzzle is scored only once, however many times it is solved.
 */
package com.telralin.crossme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the game keeps: a puzzle's boxes, and a score counted once per puzzle. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void aPuzzlesBoxesReadBackAsSavedAndAnUnsavedOneIsEmpty() {
		// A puzzle that was never saved reads back as an empty list, not null.
		assertTrue(Preferences.getCrossword(context, 12).isEmpty());
		ArrayList<Integer> boxes = new ArrayList<Integer>(Arrays.asList(2, 0, 1, 2, 2, 0));
		Preferences.setCrossword(context, 12, boxes);
		assertEquals(boxes, Preferences.getCrossword(context, 12));
		// Saving an empty list reads back as empty, just like a puzzle that was never saved.
		Preferences.setCrossword(context, 12, new ArrayList<Integer>());
		assertTrue(Preferences.getCrossword(context, 12).isEmpty());
	}

	@Test
	public void solvingAPuzzleAgainDoesNotScoreItAgain() {
		Device device = new Device();
		GameTest.openFirstPuzzle(device);
		GameTest.solvePuzzle39(device);
		assertEquals(1, Preferences.getScore(context, 0));
		// Continue leads to the complete dialog, and its menu button returns to the pack's puzzle
		// list.
		device.perform("tap " + device.main.getString(R.string.cont));
		device.perform("tap " + device.main.getString(R.string.menu));
		device.perform("tap #1.1");
		device.perform("tap " + device.main.getString(R.string.solve_again));
		// Solving again starts from an empty board, not from the solved one.
		assertEquals("...../...../...../...../.....", device.rows());
		GameTest.solvePuzzle39(device);
		assertTrue(Preferences.getSolved(context, 39));
		// The second solve keeps 39 solved and pack 0's score at 1.
		assertEquals(1, Preferences.getScore(context, 0));
	}
}
