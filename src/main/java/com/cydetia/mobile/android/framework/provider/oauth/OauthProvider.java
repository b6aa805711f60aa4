/*
 * Login endpoint: posts credentials to /oauth/token and parses the reply into AccessToken.
 * Failures surface as AppException from BaseProvider.
 */
package com.cydetia.mobile.android.framework.provider.oauth;

import android.content.Context;

import com.cydetia.mobile.android.framework.model.oauth.AccessToken;
import com.cydetia.mobile.android.framework.provider.BaseProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 授权服务器接口
 */
public class OauthProvider extends BaseProvider {

	public OauthProvider(Context context) {
		super(context);
	}

	/**
	 * 用账号密码取得令牌；renew 为 true 时服务器发放新令牌，否则可返回现有令牌。
	 * host 与 BaseProvider 所用的 Configuration.getAuthHost 相同，请求发往后者
	 */
	public AccessToken activate(String userName, String password, String host, String tenantId, boolean renew) {
		// renew is sent as "true" or "false". A null tenantId is dropped by encode, leaving only
		// username, password and renew in the form.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("username", userName);
		params.put("password", password);
		params.put("tenantId", tenantId);
		params.put("renew", renew);
		return post("/oauth/token", params, AccessToken.class);
	}
}
