/*
 * Rebuilds the saved login token from the JSON string kept in the app-wide preferences, using
 * DJUtil's application context.
 */
package com.cydetia.mobile.android.base.cache;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.DJUtil;
import com.cydetia.mobile.android.framework.model.oauth.AccessToken;

/**
 * 读取登录时保存的令牌：DJCacheUtil.keepToken 以 JSON 存于 CacheAppData 的 "accessToken"
 */
public class AccessTokenKeeper {

	/**
	 * 未登录时返回 null
	 */
	public static AccessToken read() {
		// A missing key reads as null and Gson maps null input to null, so no saved token gives
		// null, not an exception.
		return JSONUtil.parseJSON(CacheAppData.read(DJUtil.application(), "accessToken"), AccessToken.class);
	}
}
