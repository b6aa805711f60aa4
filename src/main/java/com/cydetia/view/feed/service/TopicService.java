/*
 * getTopicPresetAll runs TopicProvider.getTopicPresetAll in a fresh MAsyncTask around the caller's
 * handler and yields its list unchanged.
 */
package com.cydetia.view.feed.service;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.view.feed.model.TopicPreset;
import com.cydetia.view.feed.provider.TopicProvider;

import java.util.List;

/**
 * 主题服务
 */
public class TopicService extends BaseService {

	public TopicService(Context context) {
		super(context);
	}

	public void getTopicPresetAll(final String communityID, DataCallbackHandler<Void, Void, List<TopicPreset>> handler) {
		new MAsyncTask<Void, Void, List<TopicPreset>>(handler) {
			@Override
			protected List<TopicPreset> doBackground(Void... params) {
				// A new provider is made each call; communityID is final so the anonymous task can
				// capture it.
				return new TopicProvider(mContext).getTopicPresetAll(communityID);
			}
		}.execute();
	}
}
