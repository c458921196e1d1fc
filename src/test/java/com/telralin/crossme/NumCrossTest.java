package com.telralin.crossme;

import static org.junit.Assert.assertEquals;

import com.telralin.crossme.andengine.Box;
import com.telralin.crossme.andengine.NumCross;
import com.telralin.crossme.scenes.GameScene;

import java.util.List;

import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A line's check: which clue numbers of a row or column are crossed for its boxes. */
@RunWith(RobolectricTestRunner.class)
public class NumCrossTest {

	/**
	 * Sets row y of the game's board ('#' filled, 'x' crossed, '.' empty), checks it, and reads the
	 * crosses as the screen shows them, left to right: a row's first number is the one next to the boxes.
	 */
	private static String checkRow(GameScene game, int y, String states) {
		for (int x = 0; x < states.length(); x++) {
			((Box) game.sprites.boxes.getChild(y * game.hBoxCount + x)).setStateWithoutAnimation("#x.".indexOf(states.charAt(x)));
		}
		new NumCross(game).checkHLine(y);
		StringBuilder crossed = new StringBuilder();
		for (Sprite cross : (List<Sprite>) game.sprites.leftNumMap.get(game.vNumBlocksCount * 5 + y)) {
			crossed.insert(0, cross.isVisible() ? '+' : '-');
		}
		return crossed.toString();
	}

	@Test
	public void aNumberIsCrossedOnlyWhenItsRunIsPlacedForSure() {
		Device device = new Device();
		GameTest.openFirstPuzzle(device);
		GameScene game = device.read().game;
		// Row 0 reads 5, row 1 reads 1 1.
		assertEquals("+", checkRow(game, 0, "#####"));
		assertEquals("-", checkRow(game, 0, "####."));
		assertEquals("-", checkRow(game, 0, "###x#"));
		assertEquals("++", checkRow(game, 1, "#...#"));
		assertEquals("++", checkRow(game, 1, "#x#xx"));
		assertEquals("--", checkRow(game, 1, "##..."));
		assertEquals("-+", checkRow(game, 1, "....#"));
		assertEquals("+-", checkRow(game, 1, "#x..."));
	}
}
