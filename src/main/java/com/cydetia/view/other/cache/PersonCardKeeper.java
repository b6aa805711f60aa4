/*
 * Saves the signed-in person's card as JSON, and the ID and name as separate keys, using the
 * caller's context. The community goes through DJCacheUtil.keepCommunityID, which needs
 * DJCacheUtil.init and resets the cached bottom menu.
 */
package com.cydetia.view.other.cache;

import android.content.Context;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.view.feed.util.FeedUtil;

/**
 * 保存登录者的个人卡片及其个人 ID、姓名、所在企业圈
 */
public class PersonCardKeeper {

	/**
	 * person must not be null, because its getters are called directly.
	 */
	public static void keep(Context context, MPersonCard person) {
		CacheAppData.keep(context, DJCacheUtil.PERSON_CARD, FeedUtil.gson.toJson(person));
		CacheAppData.keep(context, DJCacheUtil.PERSON_ID, person.getpID());
		CacheAppData.keep(context, DJCacheUtil.PERSON_NAME, person.getpName());
		// An empty community ID leaves the community stored earlier in place.
		if (StringUtil.isNotEmpty(person.getcID())) {
			DJCacheUtil.keepCommunityID(person.getcID());
		}
	}
}
