/*
 * Wraps each feed request in a fresh MAsyncTask around the caller's handler. Fetched feeds are
 * also kept in a static, lock-guarded store shared by every FeedService instance; getFeed writes
 * into it from its task, and updateFeed and removeFeed let other code edit it. The praise and
 * delete calls only reach the server and leave the store as it is.
 */
package com.cydetia.view.feed.service;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.common.MError;
import com.cydetia.mobile.esn.model.feed.MFeed;
import com.cydetia.view.feed.provider.FeedProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 动态服务。取得的动态按社区保存一份（社区ID → 动态ID → 动态），updateFeed、removeFeed 改的是这份。
 */
public class FeedService extends BaseService {

	/**
	 * Because the store is static, every instance sees the same one; all access goes through the
	 * keptFeeds lock because getFeed writes from its task.
	 */
	private static final Map<String, Map<String, MFeed>> keptFeeds = new HashMap<>();

	public FeedService(Context context) {
		super(context);
	}

	public void getFeed(final String feedID, final String communityID, DataCallbackHandler<Void, Void, MFeed> handler) {
		new MAsyncTask<Void, Void, MFeed>(handler) {
			@Override
			protected MFeed doBackground(Void... params) {
				MFeed feed = new FeedProvider(mContext).getFeed(feedID, communityID);
				// The fetched feed is stored before being returned, replacing any kept copy with
				// the same ID.
				updateFeed(communityID, feed);
				return feed;
			}
		}.execute();
	}

	public void insertPraise(final String feedID, final String communityID, DataCallbackHandler<Void, Void, Void> handler) {
		new MAsyncTask<Void, Void, Void>(handler) {
			@Override
			protected Void doBackground(Void... params) {
				new FeedProvider(mContext).insertPraise(feedID, communityID);
				return null;
			}
		}.execute();
	}

	public void deletePraise(final String feedID, final String communityID, DataCallbackHandler<Void, Void, Void> handler) {
		new MAsyncTask<Void, Void, Void>(handler) {
			@Override
			protected Void doBackground(Void... params) {
				new FeedProvider(mContext).deletePraise(feedID, communityID);
				return null;
			}
		}.execute();
	}

	public void deleteFeed(final String feedID, final String communityID, DataCallbackHandler<Void, Void, MError> handler) {
		new MAsyncTask<Void, Void, MError>(handler) {
			@Override
			protected MError doBackground(Void... params) {
				return new FeedProvider(mContext).deleteFeed(feedID, communityID);
			}
		}.execute();
	}

	/**
	 * 以 feed 替换所存的同一条动态
	 */
	public void updateFeed(String communityID, MFeed feed) {
		synchronized (keptFeeds) {
			// feed must not be null, because its ID is read for the key; for example, two updates
			// for "f9" in "c1" leave only the second.
			feedsOf(communityID).put(feed.getFeedID(), feed);
		}
	}

	public void removeFeed(String communityID, String feedID) {
		synchronized (keptFeeds) {
			feedsOf(communityID).remove(feedID);
		}
	}

	/**
	 * Not synchronized itself, so callers must hold the keptFeeds lock. It creates the inner map
	 * on first use, so removeFeed on an unknown community leaves an empty map behind.
	 */
	private static Map<String, MFeed> feedsOf(String communityID) {
		Map<String, MFeed> feeds = keptFeeds.get(communityID);
		if (feeds == null) {
			feeds = new HashMap<>();
			keptFeeds.put(communityID, feeds);
		}
		return feeds;
	}
}
