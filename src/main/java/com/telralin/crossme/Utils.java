package com.telralin.crossme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import java.util.ArrayList;

import org.anddev.andengine.opengl.font.Font;

/**
 * Helpers shared by the scenes: text wrapping, texture sizes, the game's typefaces and the save
 * format of a puzzle's boxes.
 */
public class Utils {

	/**
	 * Breaks the text at spaces so that no line is wider than width by the font's measure. Line
	 * breaks already in the text stay, and a word wider than width gets a line of its own.
	 */
	public static String setTextWidth(String text, Font font, int width) {
		StringBuilder result = new StringBuilder();
		String[] paragraphs = text.split("\n", -1);
		for (int i = 0; i < paragraphs.length; i++) {
			if (i > 0) result.append('\n');
			String line = "";
			for (String word : paragraphs[i].split(" ")) {
				String longer = line.length() == 0 ? word : line + " " + word;
				if (line.length() != 0 && font.getStringWidth(longer) > width) {
					result.append(line).append('\n');
					line = word;
				} else {
					line = longer;
				}
			}
			result.append(line);
		}
		return result.toString();
	}

	/**
	 * The smallest power of two that is not below value, as texture sides must be: 300 gives 512.
	 */
	public static int getPowerOfTwo(int value) {
		int result = 1;
		while (result < value) result *= 2;
		return result;
	}

	/** Rounds down to an even number: 165 gives 164. */
	public static int even(int value) {
		return value - value % 2;
	}

	/** The size the menus and dialogs are laid out for: the camera's smaller side itself. */
	public static int getExtSize(int cameraSize) {
		return cameraSize;
	}

	/** Density-independent pixels in screen pixels. */
	public static int getDIP(double dip) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dip, Resources.getSystem().getDisplayMetrics());
	}

	/** The typeface of the clue numbers and the game's texts. */
	public static Typeface getFontViper(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/viper.ttf");
	}

	/** The typeface of titles. */
	public static Typeface getFontJapan(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "fonts/japan.ttf");
	}

	/** Reads back a list saved by getString; "" gives an empty list. */
	public static ArrayList<Integer> getArrayList(String value) {
		ArrayList<Integer> result = new ArrayList<Integer>();
		if (value.length() == 0) return result;
		for (String item : value.split(",")) {
			result.add(Integer.valueOf(item));
		}
		return result;
	}

	/** Saves a list as its values joined by commas: 2, 0, 1 gives "2,0,1". */
	public static String getString(ArrayList<Integer> values) {
		StringBuilder result = new StringBuilder();
		for (Integer value : values) {
			if (result.length() > 0) result.append(',');
			result.append(value);
		}
		return result.toString();
	}
}
