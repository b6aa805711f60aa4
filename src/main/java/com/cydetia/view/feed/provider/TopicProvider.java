/*
 * Fetches all preset topics of a community with one get keyed "cID".
 */
package com.cydetia.view.feed.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;
import com.cydetia.view.feed.model.TopicPreset;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 主题接口：企业圈的全部预置主题
 */
public class TopicProvider extends BaseProvider {

	public TopicProvider(Context context) {
		super(context);
	}

	public List<TopicPreset> getTopicPresetAll(String communityID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("cID", communityID);
		// The TypeToken subclass keeps the element type, so each entry is parsed into a
		// TopicPreset rather than a generic map.
		return get("/topic/preset/all", params, new TypeToken<List<TopicPreset>>() {
		}.getType());
	}
}
