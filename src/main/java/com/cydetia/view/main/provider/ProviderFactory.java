/*
 * Static access point for providers. Every call builds a new instance from the given context, so
 * nothing is cached or shared between callers.
 */
package com.cydetia.view.main.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.oauth.OauthProvider;
import com.cydetia.view.contact.provider.PersonProvider;
import com.cydetia.view.login.provider.LoginProvider;

/**
 * 服务器接口的入口
 */
public class ProviderFactory {

	public static OauthProvider getOauthProvider(Context context) {
		return new OauthProvider(context);
	}

	public static PersonProvider getPersonProvider(Context context) {
		return new PersonProvider(context);
	}

	public static LoginProvider getLoginProvider(Context context) {
		return new LoginProvider(context);
	}

	/**
	 * AdUtil calls this to download the ad image.
	 */
	public static FileProvider getFileProvider(Context context) {
		return new FileProvider(context);
	}
}
