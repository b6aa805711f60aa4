/*
 * add and cancel send the same three parameters, built by one shared helper, to different
 * endpoints through the inherited post, and the reply is parsed as an Integer.
 */
package com.cydetia.view.feed.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 收藏接口：加入、取消收藏，均返回新的收藏数
 */
public class FavoriteProvider extends BaseProvider {

	public FavoriteProvider(Context context) {
		super(context);
	}

	public Integer add(String targetID, String type, String communityID) {
		return post("/favorite/add", params(targetID, type, communityID), Integer.class);
	}

	public Integer cancel(String targetID, String type, String communityID) {
		return post("/favorite/cancel", params(targetID, type, communityID), Integer.class);
	}

	/**
	 * A fresh map is built per call, so both endpoints always receive the same three keys.
	 */
	private static Map<String, String> params(String targetID, String type, String communityID) {
		Map<String, String> params = new HashMap<>();
		params.put("targetID", targetID);
		params.put("type", type);
		params.put("communityID", communityID);
		return params;
	}
}
