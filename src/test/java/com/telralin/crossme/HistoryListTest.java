package com.telralin.crossme;

import static org.junit.Assert.assertEquals;

import com.telralin.crossme.andengine.HistoryList;

import org.junit.Test;

/** The undo history: the newest step first, each step the boxes it changed with their old states. */
public class HistoryListTest {

	@Test
	public void stepsAreKeptNewestFirstWithTheOldStateOfEachBox() {
		HistoryList history = new HistoryList();
		history.add();
		history.add(7, 2);
		history.add(8, 1);
		history.add();
		history.add(3, 0);
		assertEquals(2, history.size());
		assertEquals(0, history.isContains(0, 3));
		assertEquals(-1, history.isContains(0, 7));
		assertEquals(1, history.isContains(1, 8));
		history.add(1, 9, 2);
		assertEquals(2, history.remove(1, 9));
		assertEquals(-1, history.remove(1, 9));
		history.remove();
		assertEquals(1, history.size());
		assertEquals(2, history.isContains(0, 7));
	}
}
