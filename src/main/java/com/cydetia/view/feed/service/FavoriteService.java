/*
 * add and cancel each wrap one FavoriteProvider call in a fresh MAsyncTask around the caller's
 * handler, so the task yields the Integer the provider returns; the two differ only in which
 * provider method runs.
 */
package com.cydetia.view.feed.service;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.feed.provider.FavoriteProvider;

/**
 * 收藏服务：type "1" 为动态；结果为新的收藏数
 */
public class FavoriteService extends BaseService {

	public FavoriteService(Context context) {
		super(context);
	}

	public void add(final String targetID, final String type, final String communityID, DataCallbackHandler<Void, Void, Integer> handler) {
		new MAsyncTask<Void, Void, Integer>(handler) {
			@Override
			protected Integer doBackground(Void... params) {
				// A new provider is made per call; targetID, type and communityID are final so the
				// anonymous task can capture them.
				return new FavoriteProvider(mContext).add(targetID, type, communityID);
			}
		}.execute();
	}

	public void cancel(final String targetID, final String type, final String communityID, DataCallbackHandler<Void, Void, Integer> handler) {
		new MAsyncTask<Void, Void, Integer>(handler) {
			@Override
			protected Integer doBackground(Void... params) {
				return new FavoriteProvider(mContext).cancel(targetID, type, communityID);
			}
		}.execute();
	}
}
