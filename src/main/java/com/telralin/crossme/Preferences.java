/*
 * Static accessors for the app's default SharedPreferences. Each setter builds a fresh editor and
 * commits right away; each getter reads a single key with a fixed default. Per-puzzle and per-pack
 * values use the id or pack number as a key suffix, and getScored both reads and marks a flag in
 * one call.
 */
package com.telralin.crossme;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;

public class Preferences {	
	
	public static void setCurrentRule(Context context, int value) {
		// commit writes synchronously and its boolean result is ignored.
		getEditor(context).putInt("CurrentRule", value).commit();
	}
	
	public static int getCurrentRule(Context context) {
		return getPrefs(context).getInt("CurrentRule", 0);
	}

	/**
	 * The list is stored as a string made by Utils.getString under a key such as "Crossword12" for
	 * id 12. getCrossword reverses this with Utils.getArrayList and passes an empty string when
	 * nothing is stored.
	 */
	public static void setCrossword(Context context, int id, ArrayList<Integer> value) {
		getEditor(context).putString("Crossword" + id, Utils.getString(value)).commit();
	}
	
	public static ArrayList<Integer> getCrossword(Context context, int id) {
		String s = getPrefs(context).getString("Crossword"  + id, "");
		return Utils.getArrayList(s);
	}
	
	public static void setFull(Context context, boolean value) {
		getEditor(context).putBoolean("Full", value).commit();
	}
	
	public static boolean getFull(Context context) {
		// Defaults to true when the key has never been written.
		return getPrefs(context).getBoolean("Full", true);
	}

	public static void setPlayMusic(Context context, boolean value) {
		getEditor(context).putBoolean("PlayMusic", value).commit();
	}
	
	public static boolean getPlayMusic(Context context) {
		return getPrefs(context).getBoolean("PlayMusic", true);
	}
	
	public static void setLastGame(Context context, int id) {
		getEditor(context).putInt("LastGame", id).commit();
	}
	
	public static int getLastGame(Context context) {
		// -1 means that no last game has been recorded.
		return getPrefs(context).getInt("LastGame", -1);
	}
	
	public static void setScore(Context context, int pack, int value) {
		// The key carries the pack number, for example "Score3" for pack 3, so each pack keeps its
		// own score.
		getEditor(context).putInt("Score" + pack, value).commit();
	}
	
	public static int getScore(Context context, int pack) {
		return getPrefs(context).getInt("Score" + pack, 0);
	}
	
	public static void setSolved(Context context, int pack, boolean value) {
		getEditor(context).putBoolean("Solved" + pack, value).commit();
	}
	
	public static boolean getSolved(Context context, int pack) {
		return getPrefs(context).getBoolean("Solved" + pack, false);
	}
	
	// Scored and Solved it is a not a same !!!
	// returns whether it was already scored, and marks it as scored
	public static boolean getScored(Context context, int pack) {
		// Trace for pack 2: the first call reads Scored2 as false, writes true and returns false,
		// and every later call returns true. A caller can use this to act only on the first call;
		// the Solved flags are not affected.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		boolean b = prefs.getBoolean("Scored" + pack, false);
		prefs.edit().putBoolean("Scored" + pack, true).commit();
		return b;		
	}
	
	public static void setLaunchCount(Context context, int value) {
		getEditor(context).putInt("LaunchCount", value).commit();
	}
	
	public static int getLaunchCount(Context context) {
		return getPrefs(context).getInt("LaunchCount", 0);
	}
	
	public static void setIsFirstLaunch(Context context, boolean value) {
		getEditor(context).putBoolean("IsFirstLaunch", value).commit();
	}
	
	public static boolean getIsFirstLaunch(Context context) {
		return getPrefs(context).getBoolean("IsFirstLaunch", true);
	}
	
	public static void setShowTimeBattery(Context context, boolean value) {
		getEditor(context).putBoolean("ShowTimeBattery", value).commit();
	}
	
	public static boolean getShowTimeBattery(Context context) {
		return getPrefs(context).getBoolean("ShowTimeBattery", false);
	}
	
	public static void setCwScrollPosition(Context context, float value) {
		getEditor(context).putFloat("CwScrollPosition", value).commit();
	}
	
	public static float getCwScrollPosition(Context context) {
		// Defaults to 0 when no scroll position has been saved.
		return getPrefs(context).getFloat("CwScrollPosition", 0);
	}
	
	private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	/**
	 * Each call returns a new editor, and nothing is stored until the caller commits it.
	 */
	private static SharedPreferences.Editor getEditor(Context context) {
		SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		return mPrefs.edit();
		
	}
	
	
}
