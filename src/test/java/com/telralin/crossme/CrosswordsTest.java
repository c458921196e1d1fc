/*
 * Tests on Crosswords that set preferences and the purchase database directly. A pack adds puzzles
 * only when it is bought, or the full version is set, and opened by the previous pack's score.
 * Packs count in sequence, so a later pack that is bought adds nothing while an earlier one is
 * unbought or closed. The next puzzle skips solved ones and is -1 past the last reachable.
 */
package com.telralin.crossme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telralin.crossme.billing.PurchaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which puzzles can be reached, which comes next, and when a pack opens. */
@RunWith(RobolectricTestRunner.class)
public class CrosswordsTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final Crosswords crosswords = Crosswords.inst(context);

	private void buy(String item) {
		PurchaseDatabase database = new PurchaseDatabase(context);
		database.addPurchase(item);
		database.close();
	}

	@Test
	public void packsAreReachableOnlyInSequenceWhenBoughtAndOpened() {
		Preferences.setFull(context, false);
		// Without the full version only the free first pack's 10 puzzles count.
		assertEquals(10, crosswords.getCrosswords(context).size());
		buy("level3");
		Preferences.setScore(context, 0, 7);
		Preferences.setScore(context, 1, 16);
		// level3 is bought and opened, but pack 1 (level2) is not bought, so pack 2 behind it adds
		// nothing.
		assertEquals(10, crosswords.getCrosswords(context).size());
		buy("level2");
		Preferences.setScore(context, 0, 6);
		// A score of 6 in pack 0 is one short of the 7 that opens pack 1.
		assertEquals(10, crosswords.getCrosswords(context).size());
		Preferences.setScore(context, 0, 7);
		// At 7, packs 1 and 2 both count, pack 2 already opened by the 16 in pack 1: 40 more, 50
		// in all.
		assertEquals(50, crosswords.getCrosswords(context).size());
		Preferences.setFull(context, true);
		Preferences.setScore(context, 2, 16);
		// The full version with 16 in pack 2 opens pack 3, 20 more puzzles for 70.
		assertEquals(70, crosswords.getCrosswords(context).size());
	}

	@Test
	public void aPackOpensAtThePreviousPacksScore() {
		assertTrue(crosswords.isPackOpened(context, 0));
		// Each pair is a pack and the score its previous pack needs; one point less keeps it
		// closed, so 6 in pack 0 leaves pack 1 shut and 7 opens it.
		int[][] thresholds = { { 1, 7 }, { 2, 16 }, { 3, 16 }, { 4, 18 }, { 5, 18 } };
		for (int[] pack : thresholds) {
			Preferences.setScore(context, pack[0] - 1, pack[1] - 1);
			assertFalse("pack " + pack[0], crosswords.isPackOpened(context, pack[0]));
			Preferences.setScore(context, pack[0] - 1, pack[1]);
			assertTrue("pack " + pack[0], crosswords.isPackOpened(context, pack[0]));
		}
	}

	@Test
	public void theNextPuzzleSkipsSolvedOnesAndThereIsNoneAfterTheLastReachable() {
		Preferences.setFull(context, false);
		assertEquals(39, crosswords.getCrosswordNext(context, -1));
		assertEquals(51, crosswords.getCrosswordNext(context, 39));
		// A solved puzzle is skipped, so after 39 the next is 52.
		Preferences.setSolved(context, 51, true);
		assertEquals(52, crosswords.getCrosswordNext(context, 39));
		// 73 has nothing reachable after it without the full version; with it, and pack 0 at 7, 97
		// follows.
		assertEquals(-1, crosswords.getCrosswordNext(context, 73));
		Preferences.setFull(context, true);
		Preferences.setScore(context, 0, 7);
		assertEquals(97, crosswords.getCrosswordNext(context, 73));
	}
}
