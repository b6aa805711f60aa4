/*
 * Fetches a person's points in an MAsyncTask and stores them in DJCacheUtil instead of returning
 * them. The handler receives Void, so callers read the cache key afterwards.
 */
package com.cydetia.view.main.service;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.main.provider.IntegralProvider;
import com.cydetia.view.other.cache.DJCacheUtil;

import java.util.Map;

/**
 * 积分服务
 */
public class IntegralService extends BaseService {

	public IntegralService(Context context) {
		super(context);
	}

	/**
	 * 取得人员的积分，存于缓存 "integral_" + personID
	 */
	public void getMemberIntegral(final String personID, DataCallbackHandler<Void, Void, Void> handler) {
		new MAsyncTask<Void, Void, Void>(handler) {
			@Override
			protected Void doBackground(Void... params) {
				Map result = new IntegralProvider(mContext).getMemberIntegral(personID);
				// The value is stored as a string, so a reply without an "integral" key stores
				// "null" under "integral_" plus the person ID.
				DJCacheUtil.keep("integral_" + personID, String.valueOf(result.get("integral")));
				return null;
			}
		}.execute();
	}
}
