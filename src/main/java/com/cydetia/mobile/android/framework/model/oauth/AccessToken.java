/*
 * Gson fills these fields by name from the token JSON, so each field name must equal its key, e.g.
 * access_token.
 */
package com.cydetia.mobile.android.framework.model.oauth;

/**
 * 授权服务器发放的令牌（/oauth/token 的应答）
 */
public class AccessToken {

	private String access_token;
	private String refresh_token;
	private long expires_in;

	public String getAccess_token() {
		return access_token;
	}

	public String getRefresh_token() {
		return refresh_token;
	}
}
