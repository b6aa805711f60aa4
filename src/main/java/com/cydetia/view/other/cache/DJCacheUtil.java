/*
 * Key-value cache for the signed-in user's session, built on CacheAppData. The string helpers use
 * the application context stored by init, while the boolean, int, token and location helpers take
 * the caller's context. The key lists group what each ClearType removes. Every community change or
 * clear also drops ConfigManager's in-memory bottom menu so it is reloaded for the right
 * community.
 */
package com.cydetia.view.other.cache;

import android.content.Context;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.AccessTokenKeeper;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.model.oauth.AccessToken;
import com.cydetia.mobile.esn.model.feed.MLocation;
import com.cydetia.view.feed.util.FeedUtil;
import com.cydetia.view.main.util.ConfigManager;
import com.cydetia.view.other.context.GlobalApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 应用内的缓存：存于 CacheAppData，当前用户的令牌、个人与企业圈信息由 clear 清除
 */
public class DJCacheUtil {

	public enum ClearType {
		/** 当前用户的缓存 */
		ClearTypeCurrent,
		/** 体验时进入的企业圈 */
		ClearTypeExperienced,
		/** 当前用户的缓存及记住的登录账号 */
		ClearTypeAll
	}

	/**
	 * These keys are package-private so PersonCardKeeper writes under the same keys.
	 */
	static final String TOKEN = "accessToken";
	static final String PERSON_ID = "personID";
	static final String PERSON_NAME = "personName";
	static final String PERSON_CARD = "personCard";
	static final String COMMUNITY_ID = "communityID";

	/** 企业圈的缓存键 */
	private static final List<String> COMMUNITY_KEYS = Arrays.asList(COMMUNITY_ID, "communityName", "communityShortChain");
	/** 当前用户的缓存键 */
	private static final List<String> CURRENT_KEYS = new ArrayList<String>(Arrays.asList(TOKEN, PERSON_ID, PERSON_NAME, PERSON_CARD, "hasCommunity"));
	/** 记住的登录账号 */
	private static final List<String> LOGIN_KEYS = Arrays.asList("Username", "Password", "Tenantid");

	static {
		// Runs after the field initializers, so COMMUNITY_KEYS is already set.
		CURRENT_KEYS.addAll(COMMUNITY_KEYS);
	}

	/**
	 * Null until init(). keep, read, remove and everything built on them use it, so init must run
	 * first.
	 */
	private static Context mContext;

	public static void init() {
		mContext = GlobalApplication.getContext();
	}

	public static void keep(String key, String value) {
		CacheAppData.keep(mContext, key, value);
	}

	public static String read(String key) {
		return CacheAppData.read(mContext, key);
	}

	public static void remove(String key) {
		CacheAppData.remove(mContext, key);
	}

	public static void Gsonkeep(String key, Object value) {
		keep(key, FeedUtil.gson.toJson(value));
	}

	public static void keepBoolean(Context context, String key, boolean value) {
		CacheAppData.keepBoolean(context, key, value);
	}

	public static boolean readBoolean(Context context, String key, boolean defValue) {
		return CacheAppData.readBoolean(context, key, defValue);
	}

	public static void keepInt(Context context, String key, int value) {
		CacheAppData.keepInt(context, key, value);
	}

	/**
	 * 当前用户在当前企业圈的状态（0 已加入），键与 "CStatus_" + cID + pID 相同
	 */
	public static void keepStatusInt(Context context, int status) {
		// The IDs are joined with no separator, e.g. community c1 and person p2 give
		// "CStatus_c1p2".
		keepInt(context, "CStatus_" + readCommunityID() + readPersonID(), status);
	}

	public static void keepToken(Context context, AccessToken token) {
		CacheAppData.keep(context, TOKEN, FeedUtil.gson.toJson(token));
	}

	/**
	 * 未登录时返回 null
	 */
	public static String readToken() {
		// Goes through AccessTokenKeeper rather than read(TOKEN).
		AccessToken token = AccessTokenKeeper.read();
		return token == null ? null : token.getAccess_token();
	}

	public static String readPersonID() {
		return read(PERSON_ID);
	}

	public static void keepCommunityID(String communityID) {
		keep(COMMUNITY_ID, communityID);
		// 底部菜单随企业圈而变
		ConfigManager.bottoms = null;
	}

	public static String readCommunityID() {
		return read(COMMUNITY_ID);
	}

	public static void keepLocation(Context context, MLocation location) {
		CacheAppData.keep(context, "location", FeedUtil.gson.toJson(location));
	}

	public static void keepPersonRoles(String personID, String communityID, List<Integer> roles) {
		Gsonkeep(StringUtil.makeupStringWithUnderline(personID, communityID, "PersonRoles"), roles);
	}

	public static void clear(ClearType clearType) {
		// ClearTypeExperienced removes only the community keys; the other two types remove both
		// user and community keys. Keys outside these lists, such as location, role and status
		// entries, are kept.
		List<String> keys = clearType == ClearType.ClearTypeExperienced ? COMMUNITY_KEYS : CURRENT_KEYS;
		for (String key : keys) {
			remove(key);
		}
		// Only ClearTypeAll also forgets the remembered login.
		if (clearType == ClearType.ClearTypeAll) {
			for (String key : LOGIN_KEYS) {
				remove(key);
			}
		}
		// Dropped for every type, because the community key may have been removed.
		ConfigManager.bottoms = null;
	}
}
