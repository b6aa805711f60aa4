/*
 * Forwards the signed-in person's ID to the login provider that ProviderFactory returns for the
 * given context.
 */
package com.cydetia.view.app.util;

import android.content.Context;

import com.cydetia.view.main.provider.ProviderFactory;

/**
 * 登录后的用户信息上报
 */
public class SignUtil {

	/**
	 * 把登录人员的ID报给服务器
	 */
	public static void uploadUserInfo(Context context, String pID) {
		ProviderFactory.getLoginProvider(context).uploadUserInfo(pID);
	}
}
