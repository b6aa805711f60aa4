/*
 * Shows a message as a short toast; BaseActivity's errorHandler calls it on the main thread.
 */
package com.cydetia.mobile.android.tools;

import android.content.Context;
import android.widget.Toast;

/**
 * 短时提示
 */
public class ToastUtil {

	public static void showMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
