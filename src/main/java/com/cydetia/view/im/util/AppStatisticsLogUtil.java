/*
 * Stores the current time in milliseconds, as a string, under the DJCacheUtil key
 * "startUsingTime".
 */
package com.cydetia.view.im.util;

import android.content.Context;

import com.cydetia.view.other.cache.DJCacheUtil;

/**
 * 使用时长统计
 */
public class AppStatisticsLogUtil {

	/**
	 * 记下开始使用的时间（毫秒）
	 */
	public static void startUsing(Context context) {
		DJCacheUtil.keep("startUsingTime", String.valueOf(System.currentTimeMillis()));
	}
}
