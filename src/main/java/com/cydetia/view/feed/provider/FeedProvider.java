/*
 * Every call sends the same pair of feed ID and community ID, built by one helper. The calls
 * differ only in endpoint, in using get or post, and in the type the reply is parsed into.
 */
package com.cydetia.view.feed.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;
import com.cydetia.mobile.esn.model.common.MError;
import com.cydetia.mobile.esn.model.feed.MFeed;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态接口：详情、赞、删除、分享信息
 */
public class FeedProvider extends BaseProvider {

	public FeedProvider(Context context) {
		super(context);
	}

	public MFeed getFeed(String feedID, String communityID) {
		return get("/feed/get", params(feedID, communityID), MFeed.class);
	}

	public void insertPraise(String feedID, String communityID) {
		// null is passed as the reply type and the return value is discarded, so nothing from the
		// reply reaches the caller.
		post("/feed/praise/add", params(feedID, communityID), null);
	}

	public void deletePraise(String feedID, String communityID) {
		post("/feed/praise/delete", params(feedID, communityID), null);
	}

	public MError deleteFeed(String feedID, String communityID) {
		return post("/feed/delete", params(feedID, communityID), MError.class);
	}

	/**
	 * 分享动态用的信息：title、tip、url、imageUrl
	 */
	public Map<String, String> getShareInfo(String feedID, String communityID) {
		// The reply is parsed with the raw Map class and returned as Map<String, String> by an
		// unchecked conversion.
		return get("/feed/share", params(feedID, communityID), Map.class);
	}

	private static Map<String, String> params(String feedID, String communityID) {
		Map<String, String> params = new HashMap<>();
		params.put("feedID", feedID);
		params.put("communityID", communityID);
		return params;
	}
}
