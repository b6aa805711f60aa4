/*
 * Requests the middleware mobile token for a person through get("/portal/middleware/token") with
 * "pID"; the reply is a raw Map read by key.
 */
package com.cydetia.view.main.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 门户接口：数字中台的移动端令牌
 */
public class PortalProvider extends BaseProvider {

	public PortalProvider(Context context) {
		super(context);
	}

	/**
	 * 返回 {mobileToken}
	 */
	public Map getDigiMiddlewareToken(String personID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pID", personID);
		return get("/portal/middleware/token", params, Map.class);
	}
}
