/*
 * Exchanges a WeChat authorization code for the bound account through get("/wx/login"), and
 * WXLoginInfoService calls it. The TypeToken makes the reply parse into an MReturnWXUser holding a
 * WXUserInfo.
 */
package com.cydetia.view.login.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;
import com.cydetia.view.login.model.MReturnWXUser;
import com.cydetia.view.login.model.WXUserInfo;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信登录接口
 */
public class WXLoginProvider extends BaseProvider {

	public WXLoginProvider(Context context) {
		super(context);
	}

	/**
	 * 用微信授权码换取绑定的用户
	 */
	public MReturnWXUser<WXUserInfo> getWXLoginInfo(String code) {
		Map<String, String> params = new HashMap<>();
		params.put("code", code);
		return get("/wx/login", params, new TypeToken<MReturnWXUser<WXUserInfo>>() {
		}.getType());
	}
}
