// Stand-in for the app-store billing service, which cannot be had here (see BillingService and the README).
package com.android.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Part of the app-store billing stand-in (see BillingService): the products bought, one row
 * each, in a SQLite table.
 */
public class PurchaseDatabase {
	private static final String DATABASE_NAME = "purchase.db";
	private static final String TABLE = "purchased";

	private final SQLiteOpenHelper helper;

	public PurchaseDatabase(Context context) {
		helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id TEXT PRIMARY KEY)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** Every product bought; the product id is in the column _id. */
	public Cursor queryAllPurchasedItems() {
		return helper.getReadableDatabase().query(TABLE, new String[] { "_id" }, null, null, null, null, null);
	}

	void addPurchase(String productId) {
		ContentValues values = new ContentValues();
		values.put("_id", productId);
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public void close() {
		helper.close();
	}
}
