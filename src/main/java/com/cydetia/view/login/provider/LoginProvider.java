/*
 * Login-related server calls built on BaseProvider's get and post: sending a verification code to
 * a phone, logging in with it, checking whether the password must change, and uploading user info.
 * Each method puts its arguments into a string map. Typed replies use a TypeToken, while
 * isUpdatePassword returns a raw Map.
 */
package com.cydetia.view.login.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录相关的服务器接口：验证码登录、是否需要修改密码、上传用户信息
 */
public class LoginProvider extends BaseProvider {

	public LoginProvider(Context context) {
		super(context);
	}

	/**
	 * 向手机发送验证码
	 */
	public MReturnData<Boolean> sendVcode(String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		return post("/login/vcode/send", params, new TypeToken<MReturnData<Boolean>>() {
		}.getType());
	}

	/**
	 * 用验证码登录，成功时content为"手机号_vCode"用户的密码
	 */
	public MReturnData<String> regByVcode(String vcode, String phone) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("vcode", vcode);
		params.put("phone", phone);
		return post("/login/vcode/reg", params, new TypeToken<MReturnData<String>>() {
		}.getType());
	}

	/**
	 * 是否需要修改密码：changePassword、forceChange、contentUrl
	 */
	public Map isUpdatePassword(String pID, String tenantID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pID", pID);
		params.put("tenantID", tenantID);
		// The reply is parsed as a plain Map, so callers read changePassword, forceChange and
		// contentUrl by key.
		return get("/login/isUpdatePassword", params, Map.class);
	}

	public void uploadUserInfo(String pID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pID", pID);
		// The reply type is null and nothing is returned, so the result of the post is discarded.
		post("/login/uploadUserInfo", params, null);
	}
}
