/*
 * One table keyed by product id, in which a row means the item was bought. Each instance opens the
 * writable database when built and holds it until close; ResponseHandler and the tests open one
 * around each write.
 */
package com.telralin.crossme.billing;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The items bought, one row each, kept on the device so that the packs open without the store.
 */
public class PurchaseDatabase {
	private static final String DATABASE_NAME = "purchase.db";
	private static final int DATABASE_VERSION = 1;
	private static final String PURCHASED_ITEMS_TABLE = "purchased";
	/**
	 * The key column, so a product id is stored at most once.
	 */
	private static final String PURCHASED_PRODUCT_ID_COL = "_id";

	private final DatabaseHelper helper;
	private final SQLiteDatabase db;

	public PurchaseDatabase(Context context) {
		helper = new DatabaseHelper(context);
		db = helper.getWritableDatabase();
	}

	public void close() {
		helper.close();
	}

	public boolean isPurchased(String productId) {
		Cursor cursor = db.query(PURCHASED_ITEMS_TABLE, new String[] { PURCHASED_PRODUCT_ID_COL },
				PURCHASED_PRODUCT_ID_COL + "=?", new String[] { productId }, null, null, null);
		try {
			// moveToFirst is true only when some row matched; the finally closes the cursor even
			// on return.
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	/** Records a bought item; recording it again changes nothing. */
	public void addPurchase(String productId) {
		ContentValues values = new ContentValues();
		values.put(PURCHASED_PRODUCT_ID_COL, productId);
		// replace removes a row with the same key before inserting, so a duplicate leaves one row.
		db.replace(PURCHASED_ITEMS_TABLE, null, values);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		public DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + PURCHASED_ITEMS_TABLE + " (" + PURCHASED_PRODUCT_ID_COL + " TEXT PRIMARY KEY)");
		}

		/**
		 * With only version 1, there is no upgrade step.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}
}
