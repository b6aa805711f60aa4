/*
 * Records ad visits away from the caller: recordVisitAd wraps AdProvider.recordVisitAd in an
 * MAsyncTask built with the caller's handler.
 */
package com.cydetia.view.login.service;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.view.login.provider.AdProvider;

/**
 * 广告统计
 */
public class AdService extends BaseService {

	public AdService(Context context) {
		super(context);
	}

	/**
	 * 记录广告访问：skip 跳过、click 点击、show 展示
	 */
	public void recordVisitAd(final String adID, final String personID, final String customID, final String action,
			DataCallbackHandler<Void, Void, MReturnData<String>> handler) {
		new MAsyncTask<Void, Void, MReturnData<String>>(handler) {
			@Override
			protected MReturnData<String> doBackground(Void... params) {
				// The arguments are final so the anonymous task can capture them, and a new
				// AdProvider is built from the service's mContext for each call.
				return new AdProvider(mContext).recordVisitAd(adID, personID, customID, action);
			}
		}.execute();
	}
}
