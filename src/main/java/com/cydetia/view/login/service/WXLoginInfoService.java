/*
 * Runs the WeChat code exchange as an MAsyncTask and gives the caller's handler the MReturnWXUser
 * that WXLoginProvider returns.
 */
package com.cydetia.view.login.service;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.login.model.MReturnWXUser;
import com.cydetia.view.login.model.WXUserInfo;
import com.cydetia.view.login.provider.WXLoginProvider;

/**
 * 微信登录：授权码换取绑定用户的登录信息
 */
public class WXLoginInfoService extends BaseService {

	public WXLoginInfoService(Context context) {
		super(context);
	}

	/**
	 * code is final so doBackground can capture it, and each call builds a fresh WXLoginProvider
	 * from mContext.
	 */
	public void getWXLoginInfo(final String code, DataCallbackHandler<Void, Void, MReturnWXUser<WXUserInfo>> handler) {
		new MAsyncTask<Void, Void, MReturnWXUser<WXUserInfo>>(handler) {
			@Override
			protected MReturnWXUser<WXUserInfo> doBackground(Void... params) {
				return new WXLoginProvider(mContext).getWXLoginInfo(code);
			}
		}.execute();
	}
}
