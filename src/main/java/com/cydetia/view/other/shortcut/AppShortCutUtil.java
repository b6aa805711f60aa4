/*
 * Sends one broadcast per call, with the count, package and launcher class as extras.
 */
package com.cydetia.view.other.shortcut;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标上的未读数：以角标广播交给桌面
 */
public class AppShortCutUtil {

	/**
	 * 把数字 num 显示在启动 clazz 的桌面图标上；isShowNum 为 false 或数字为 0 时清除角标。
	 * 角标由桌面绘制，用不到 isStroke（自绘图标时的数字描边）
	 */
	public static void addNumShortCut(Context context, Class<?> clazz, boolean isShowNum, String num, boolean isStroke) {
		// A non-numeric or null num falls back to 0, the same as a hidden count, so the broadcast
		// then clears the badge.
		int count = 0;
		if (isShowNum) {
			try {
				count = Integer.parseInt(num);
			} catch (NumberFormatException e) {
				count = 0;
			}
		}
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		intent.putExtra("badge_count", count);
		intent.putExtra("badge_count_package_name", context.getPackageName());
		intent.putExtra("badge_count_class_name", clazz.getName());
		// Nothing reports back whether a launcher received or applied the count.
		context.sendBroadcast(intent);
	}
}
