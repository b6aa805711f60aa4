/*
 * Holds at most one ProgressDialog in static state, together with the Context that showed it, so a
 * page can close only its own dialog.
 */
package com.cydetia.mobile.android.framework.activity;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 页面上的等待框，同一时间只显示一个
 */
public class ProgressLoading {

	private static ProgressDialog dialog;
	private static Context owner;

	public static void progressShow(Context context, String message, boolean cancelable) {
		// Dismisses any earlier dialog first, so two quick calls leave only the second on screen.
		progressHide();
		owner = context;
		dialog = new ProgressDialog(context);
		dialog.setMessage(message);
		dialog.setCancelable(cancelable);
		dialog.show();
	}

	public static void progressHide() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the field makes a second hide do nothing.
			dialog = null;
		}
	}

	/** 页面关闭时收起它显示的等待框 */
	public static void progressHide(Context context) {
		// Identity check: a page that did not show the current dialog leaves it alone.
		if (context == owner) {
			progressHide();
		}
	}
}
