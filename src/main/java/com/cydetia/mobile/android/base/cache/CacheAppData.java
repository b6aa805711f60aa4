/*
 * Static wrappers over one private SharedPreferences file named "CacheAppData". Each call opens it
 * by name through the given Context, so any Context of the app sees the same values.
 */
package com.cydetia.mobile.android.base.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用级键值缓存（SharedPreferences "CacheAppData"）
 */
public class CacheAppData {

	/**
	 * The platform caches SharedPreferences per name, so opening it on every call costs a lookup,
	 * not a file read.
	 */
	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("CacheAppData", Context.MODE_PRIVATE);
	}

	public static void keep(Context context, String key, String value) {
		// apply updates memory at once and writes to disk in the background, so a read right after
		// sees the new value.
		preferences(context).edit().putString(key, value).apply();
	}

	/**
	 * 未保存过时返回 null
	 */
	public static String read(Context context, String key) {
		return preferences(context).getString(key, null);
	}

	public static void keepBoolean(Context context, String key, boolean value) {
		preferences(context).edit().putBoolean(key, value).apply();
	}

	/**
	 * defValue is returned when the key is absent. A key saved with another type makes the
	 * platform throw ClassCastException.
	 */
	public static boolean readBoolean(Context context, String key, boolean defValue) {
		return preferences(context).getBoolean(key, defValue);
	}

	public static void keepInt(Context context, String key, int value) {
		preferences(context).edit().putInt(key, value).apply();
	}

	public static int readInt(Context context, String key, int defValue) {
		return preferences(context).getInt(key, defValue);
	}

	/**
	 * Removing a key that was never saved does nothing.
	 */
	public static void remove(Context context, String key) {
		preferences(context).edit().remove(key).apply();
	}
}
