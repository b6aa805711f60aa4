/*
 * Offers two toasts that differ in duration and position. showHintToast builds its own Toast
 * instead of going through ToastUtil.
 */
package com.cydetia.view.other.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.cydetia.mobile.android.tools.ToastUtil;

/**
 * 提示：showMessage 为短时提示，showHintToast 为居中的长时提示
 */
public class DJToastUtil {

	public static void showMessage(Context context, String message) {
		ToastUtil.showMessage(context, message);
	}

	public static void showHintToast(Context context, String message) {
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
		// Zero offsets put the toast at the exact centre of the screen.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
