/*
 * Holds the fixed description of one crossword puzzle: its id, pack, difficulty level, minimum
 * score, block counts along each axis, a display name read from a string resource, and a size
 * category worked out from the box-block area when the object is built.
 */
package com.telralin.crossme;

import android.content.Context;

public class Crossword {
	
	public static final int PACK_1 = 1;
	public static final int PACK_2 = 2;
	public static final int PACK_3 = 3;
	public static final int PACK_4 = 4;
	public static final int PACK_5 = 5;
	public static final int PACK_6 = 6;
	public static final int PACK_FREE = 0;

	public static final int LEV_LOW = 0;
	public static final int LEV_MEDIUM = 1;
	public static final int LEV_HIGH = 2;
	public static final int LEV_EXTREME = 3;
	public static final int LEV_UNKNOWN = -1;
	
	public static final int SIZE_S = 0;
	public static final int SIZE_M = 1;
	public static final int SIZE_L = 2;
	public static final int SIZE_ALL = -1;
	public final int id;
	public final int minScore;
	public final int pack;
	public final int hBoxBlocksCount;
	public final int vBoxBlocksCount;	
	public final int hNumBlocksCount;
	public final int vNumBlocksCount;	
	public final int level;
	public final String name;
	/**
	 * Set in the constructor from hBoxBlocksCount * vBoxBlocksCount: below 18 gives SIZE_S, below
	 * 40 SIZE_M, otherwise SIZE_L; for example 5x3=15 is small, 6x6=36 medium and 8x5=40 large.
	 */
	public final int size;
	
	/**
	 * The constructor never assigns these grids, so they stay null until some caller sets them.
	 */
	public int[][] l;
	public int[][] t;
	
	public Crossword(Context context, int id, int hBoxBlocksCount, int vBoxBlocksCount, 
			int hNumBlocksCount, int vNumBlocksCount, int level, int minScore, int pack, int stringId) {

		this.id = id;
		this.minScore = minScore;
		this.pack = pack;
		this.hBoxBlocksCount = hBoxBlocksCount;
		this.vBoxBlocksCount = vBoxBlocksCount;
		this.hNumBlocksCount = hNumBlocksCount;
		this.vNumBlocksCount = vNumBlocksCount;
		this.level = level;
		// The name is looked up once here, so the Context must be usable while the puzzle is being
		// constructed.
		this.name = context.getString(stringId);
		
		// size category is chosen by the number of box blocks
		if(hBoxBlocksCount * vBoxBlocksCount < 18) size = SIZE_S;
		else if(hBoxBlocksCount * vBoxBlocksCount < 40) size = SIZE_M;
		else size = SIZE_L;
	}

}
