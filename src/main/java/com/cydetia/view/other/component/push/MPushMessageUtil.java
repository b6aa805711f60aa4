/*
 * Thin wrapper over JPush registration; initPush comes before setAlias.
 */
package com.cydetia.view.other.component.push;

import android.content.Context;

import com.cydetia.view.other.cache.DJCacheUtil;

import cn.jpush.android.api.JPushInterface;

/**
 * 推送：交给 JPush
 */
public class MPushMessageUtil {

	public static void initPush(Context context) {
		JPushInterface.init(context);
	}

	/**
	 * 以当前人员 ID 为别名，推送按人送达
	 */
	public static void setAlias(Context context) {
		// The alias is read from the cache, so call this after the person ID has been saved, for
		// example by PersonCardKeeper.keep.
		JPushInterface.setAlias(context, 1, DJCacheUtil.readPersonID());
	}
}
