/*
 * Drives the app through a Device to play puzzle 39, the first puzzle of the first pack, to work
 * the in-game menu, and to continue a left game from the main menu. openFirstPuzzle and
 * solvePuzzle39 are also called from the lifecycle, save and line-check tests. Boards come back
 * from device.rows() as five rows split by '/', each read from column 0 to column 4. In each row
 * '#' is filled, 'x' is crossed and '.' is empty. Box taps are given as "column row".
 */
package com.telralin.crossme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playing a puzzle, the game menu and continuing the last game. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	/** From the main menu, opens the free pack's first puzzle, 39. */
	static void openFirstPuzzle(Device device) {
		// A new Device opens on the tutorial offer, so it has to be dismissed before Play can be
		// reached.
		device.perform("tap Skip");
		device.perform("tap Play");
		device.perform("tap #1");
		device.perform("tap #1.1");
	}


	private static void dragRow(Device device, int row) {
		float[] from = device.boxCentre(0, row), to = device.boxCentre(4, row);
		device.drag(from[0], from[1], to[0], to[1], 700);
	}

	/** Solves puzzle 39: rows 0 and 2 by long-press drags, the rest by taps. */
	static void solvePuzzle39(Device device) {
		dragRow(device, 0);
		dragRow(device, 2);
		// Row 1 becomes "#...#", and rows 3 and 4 each get a box in column 0. That gives the rows
		// 5, 1 1, 5, 1 and 1.
		for (String box : new String[] { "0 1", "4 1", "0 3", "0 4" }) device.perform("tap box " + box);
	}

	@Test
	public void solvingAPuzzleCrossesItsCluesScoresItAndGoesOnToTheNext() {
		Device device = new Device();
		openFirstPuzzle(device);
		device.perform("tap texUndo");
		device.perform("tap box 1 1");
		device.perform("tap box 1 1");
		assertEquals("...../.x.../...../...../.....", device.rows());
		device.perform("tap texUndo");
		assertEquals("...../.#.../...../...../.....", device.rows());
		device.perform("tap box 1 1");
		device.perform("tap box 1 1");
		dragRow(device, 0);
		assertEquals("#####/...../...../...../.....", device.rows());
		assertTrue(device.screen().contains("# # # # #   [5]"));

		dragRow(device, 2);
		for (String box : new String[] { "0 1", "4 1", "0 3", "0 4" }) device.perform("tap box " + box);
		// The last tap completes the puzzle, which raises pack 0's score to 1 and marks 39 solved.
		// A last game of -1 means there is nothing left for the main menu to continue.
		assertEquals(Arrays.asList("MainScene", "GameScene", "GameContinueDialogScene"), device.read().scenes);
		assertEquals(1, Preferences.getScore(device.main, 0));
		assertTrue(Preferences.getSolved(device.main, 39));
		assertEquals(-1, Preferences.getLastGame(device.main));
		// The continue dialog must stay on top after the screen turns.
		device.perform("rotate");
		assertEquals("GameContinueDialogScene", device.read().scenes.get(2));

		device.perform("tap " + device.main.getString(R.string.cont));
		assertEquals("GameCompleteDialogScene", device.read().scenes.get(2));
		device.perform("tap " + device.main.getString(R.string.next));
		// Next goes on to puzzle 51 of the pack.
		assertEquals(51, device.read().game.crossword.id);
	}

	@Test
	public void theGameMenuResumesResetsOnlyWhenConfirmedAndLeavesToThePack() {
		Device device = new Device();
		openFirstPuzzle(device);
		// This filled box is the mark the cancelled reset must keep and the confirmed reset must
		// clear.
		device.perform("tap box 2 2");
		device.perform("menu");
		device.perform("tap " + device.main.getString(R.string.resume));
		assertEquals(Arrays.asList("MainScene", "GameScene"), device.read().scenes);
		device.perform("menu");
		device.perform("tap " + device.main.getString(R.string.reset));
		device.perform("tap " + device.main.getString(R.string.cancel));
		assertEquals("...../...../..#../...../.....", device.rows());
		device.perform("menu");
		device.perform("tap " + device.main.getString(R.string.reset));
		device.perform("tap " + device.main.getString(R.string.ok));
		assertEquals("...../...../...../...../.....", device.rows());
		device.perform("menu");
		device.perform("tap " + device.main.getString(R.string.menu));
		// Leaving through the menu puts the pack's puzzle list (CwScene) under the main menu
		// scenes.
		assertEquals(Arrays.asList("MainScene", "MenuScene", "CwScene"), device.read().scenes);
	}

	@Test
	public void theMainMenuContinuesTheLastGameWithItsBoxes() {
		Device device = new Device();
		openFirstPuzzle(device);
		device.perform("tap box 3 1");
		// Three backs leave the game and the puzzle and pack lists, which brings back the main
		// menu buttons.
		device.perform("back");
		device.perform("back");
		device.perform("back");
		Device.Screen screen = device.read();
		assertTrue(screen.shows(device.main.getString(R.string.new_game)));
		device.perform("tap " + device.main.getString(R.string.play));
		assertEquals(39, device.read().game.crossword.id);
		assertEquals("...../...#./...../...../.....", device.rows());
	}
}
