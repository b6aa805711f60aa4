/*
 * Builds form addresses for a community and opens a system settings screen.
 */
package com.cydetia.view.other.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.cydetia.mobile.esn.model.community.MCommunity;
import com.cydetia.view.main.util.Configuration;
import com.drarenor.IMG.DigiFans.R;

public class Utils {

	/**
	 * 企业圈的信息收集表单页
	 */
	public static String getClectFormUrl(Context context, MCommunity community) {
		// The form ID is appended directly and later parts start with "&", so the configured
		// form_show address must end ready to take the ID.
		return Configuration.getWebUrl(context, R.string.form_show) + community.getColInfoFormID() + "&communityID=" + community.getcID();
	}

	/**
	 * 加入企业圈前须填写的信息收集表单页
	 */
	public static String getAddClectFormUrl(Context context, MCommunity community) {
		return getClectFormUrl(context, community) + "&join=1";
	}

	/**
	 * 打开系统的电池优化白名单设置
	 */
	public static void joinWhiteList(Context context) {
		Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
		// NEW_TASK lets this start from a non-Activity context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
