/*
 * Thin wrappers over android.util.Log: debug lines take the caller's tag, errors always use the
 * fixed TAG.
 */
package com.cydetia.mobile.android.tools.log;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

	private static final String TAG = "Cydetia";

	public static void D(String tag, String message) {
		Log.d(tag, message);
	}

	public static void E(String message) {
		Log.e(TAG, message);
	}
}
