/*
 * Three server calls built the same way: a fresh map of request parameters is sent through the
 * inherited post or get. device and getUserUseTopicpreset return the reply as an untyped Map, so
 * callers read its keys themselves.
 */
package com.cydetia.view.contact.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;

import java.util.HashMap;
import java.util.Map;

/**
 * 人员相关的服务器接口
 */
public class PersonProvider extends BaseProvider {

	public PersonProvider(Context context) {
		super(context);
	}

	/**
	 * 设备校验：返回result、info及各开关，服务器未设置时为null
	 */
	public Map device(String userName, String password, String tenantID) {
		Map<String, String> params = new HashMap<String, String>();
		// These parameter names differ from the ID-style keys used elsewhere: "username" and
		// "tenantId".
		params.put("username", userName);
		params.put("password", password);
		params.put("tenantId", tenantID);
		return post("/person/device", params, Map.class);
	}

	/**
	 * 取得令牌所属人员的名片（令牌尚未缓存，随参数送出）
	 */
	public MPersonCard current(String accessToken) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("access_token", accessToken);
		return get("/person/current", params, MPersonCard.class);
	}

	/**
	 * 用户在企业圈内使用预置模板的次数
	 */
	public Map getUserUseTopicpreset(String cID, String pID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("cID", cID);
		params.put("pID", pID);
		return get("/person/topicpreset/use", params, Map.class);
	}
}
