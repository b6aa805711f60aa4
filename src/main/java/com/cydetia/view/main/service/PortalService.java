/*
 * Fetches the middleware mobile token for a person in an MAsyncTask and hands the raw Map from
 * PortalProvider to the caller's handler, where callers read "mobileToken".
 */
package com.cydetia.view.main.service;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.main.provider.PortalProvider;

import java.util.Map;

/**
 * 门户服务
 */
public class PortalService extends BaseService {

	public PortalService(Context context) {
		super(context);
	}

	/**
	 * 数字中台的移动端令牌：{mobileToken}
	 */
	public void getDigiMiddlewareToken(final String personID, DataCallbackHandler<Void, Void, Map> handler) {
		new MAsyncTask<Void, Void, Map>(handler) {
			@Override
			protected Map doBackground(Void... params) {
				// A fresh provider is built from mContext for each call.
				return new PortalProvider(mContext).getDigiMiddlewareToken(personID);
			}
		}.execute();
	}
}
