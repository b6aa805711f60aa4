/*
 * Gives framework code the application Context from GlobalApplication, so helpers with no Activity
 * can reach preferences and system services.
 */
package com.cydetia.mobile.android.framework;

import android.content.Context;

import com.cydetia.view.other.context.GlobalApplication;

/**
 * 框架层取得应用
 */
public class DJUtil {

	public static Context application() {
		return GlobalApplication.getContext();
	}
}
