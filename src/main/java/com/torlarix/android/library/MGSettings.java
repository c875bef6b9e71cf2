package com.torlarix.android.library;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps which products were bought. A product stays locked until unlockProduct has run for it.
 */
public class MGSettings {
	private static final String PREFS_NAME = "MGSettings";

	public static boolean isProductUnlocked(Context context, String productId) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean(productId, false);
	}

	public static void unlockProduct(Context context, String productId) {
		SharedPreferences.Editor edit = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		edit.putBoolean(productId, true);
		edit.commit();
	}
}
