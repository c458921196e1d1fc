/*
 * Decides whether a product counts as purchased and stores a one-time "db_initialized" flag in the
 * default shared preferences. isPurchased checks the full-access preference first and falls back
 * to the purchase database only when it is off.
 */
package com.telralin.crossme.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telralin.crossme.Preferences;

public class BillingUtils
{
	/**
	 * Shared static cache of the full-access preference, overwritten on every isPurchased call.
	 */
	private static boolean fullPacks = false;

	public static boolean isPurchased(Context context, String productId)
	{
		boolean purchased;
		
		fullPacks = Preferences.getFull(context);
		if(fullPacks)
		{
			purchased = true;			
		}
		else
		{			
			// A "premium" record in the database unlocks every product, just like the full-access
			// preference.
			PurchaseDatabase mPurchaseDatabase = new PurchaseDatabase(context);
			purchased = mPurchaseDatabase.isPurchased(productId);
			boolean valueFull = mPurchaseDatabase.isPurchased("premium");
			mPurchaseDatabase.close();

			if (valueFull)
				purchased = true;
		}
		return (purchased);
	}

	public static void setInitialized(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("db_initialized", true);
		// commit() writes synchronously, so getInitialized sees true as soon as this returns.
		edit.commit();
	}
	
	public static boolean getInitialized(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		return prefs.getBoolean("db_initialized", false);
	}
}
