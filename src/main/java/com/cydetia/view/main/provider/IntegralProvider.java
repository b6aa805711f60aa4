/*
 * Reads a person's points with get("/person/integral"), sending the ID as "pID". The reply is a
 * raw Map that IntegralService reads by the "integral" key.
 */
package com.cydetia.view.main.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * 积分接口：人员的积分
 */
public class IntegralProvider extends BaseProvider {

	public IntegralProvider(Context context) {
		super(context);
	}

	/**
	 * 返回 {integral}
	 */
	public Map getMemberIntegral(String personID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pID", personID);
		return get("/person/integral", params, Map.class);
	}
}
