/*
 * Adding 0.5 before truncating rounds to the nearest pixel: at density 1.5, 10 dip gives 15 and 3
 * dip gives 5.
 */
package com.cydetia.view.other.util;

import android.content.Context;

public class PhoneUtil {

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
