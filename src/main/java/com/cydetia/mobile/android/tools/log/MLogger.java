/*
 * Records a user event by writing eventID and label, joined by a space, to the debug log under tag
 * "MLogger".
 */
package com.cydetia.mobile.android.tools.log;

import android.content.Context;

/**
 * 用户行为记录：事件写入日志
 */
public class MLogger {

	/**
	 * 记录事件 eventID，label 为其所在页面或分类
	 */
	public static void onEvent(Context context, String eventID, String label) {
		Logger.D("MLogger", eventID + " " + label);
	}
}
