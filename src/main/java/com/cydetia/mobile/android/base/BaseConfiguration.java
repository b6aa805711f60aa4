/*
 * Lets framework code read the web server address; it only forwards to Configuration.
 */
package com.cydetia.mobile.android.base;

import android.content.Context;

import com.cydetia.view.main.util.Configuration;

/**
 * 框架层读取的服务器配置
 */
public class BaseConfiguration {

	/**
	 * 网页服务器地址，与 Configuration.getWebHost 相同
	 */
	public static String getWebHost(Context context) {
		return Configuration.getWebHost(context);
	}
}
