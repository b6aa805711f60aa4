/*
 * Builds and shows platform AlertDialogs in one call. The shorter overload passes a null title, so
 * the dialog has no title.
 */
package com.cydetia.mobile.android.framework.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示框：文字为 null 的按钮不显示
 */
public class DialogUtil {

	public static void showAlert(Context context, String title, String message, String negativeText, DialogInterface.OnClickListener negativeListener,
			String positiveText, DialogInterface.OnClickListener positiveListener, boolean cancelable) {
		// The dialog is shown and not returned, so callers react only through the listeners. A
		// null listener just closes the dialog when its button is pressed.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setNegativeButton(negativeText, negativeListener)
				.setPositiveButton(positiveText, positiveListener).setCancelable(cancelable).show();
	}

	/**
	 * 无标题的提示框
	 */
	public static void showAlert(Context context, String message, String negativeText, DialogInterface.OnClickListener negativeListener,
			String positiveText, DialogInterface.OnClickListener positiveListener, boolean cancelable) {
		// Same dialog with the title left null; every other argument is passed through unchanged.
		showAlert(context, null, message, negativeText, negativeListener, positiveText, positiveListener, cancelable);
	}
}
