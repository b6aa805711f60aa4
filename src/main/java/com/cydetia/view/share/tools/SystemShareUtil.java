/*
 * Copies an incoming share Intent's action, MIME type, subject, text and stream onto another
 * Intent. Extras that are absent are copied as null.
 */
package com.cydetia.view.share.tools;

import android.content.Intent;
import android.os.Parcelable;

/**
 * 其他应用分享进来的内容
 */
public class SystemShareUtil {

	/**
	 * 把外部应用分享时带来的动作、类型和内容转交给下一个界面
	 */
	public static void transShareBundle(Intent intent, Intent shareIntent) {
		intent.setAction(shareIntent.getAction());
		intent.setType(shareIntent.getType());
		intent.putExtra(Intent.EXTRA_SUBJECT, shareIntent.getStringExtra(Intent.EXTRA_SUBJECT));
		intent.putExtra(Intent.EXTRA_TEXT, shareIntent.getCharSequenceExtra(Intent.EXTRA_TEXT));
		// The Parcelable cast selects the putExtra overload that fits the generic
		// getParcelableExtra result.
		intent.putExtra(Intent.EXTRA_STREAM, (Parcelable) shareIntent.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
