/*
 * Wraps two ad endpoints on BaseProvider: get("/ad/current") for the ad to show, and
 * post("/ad/visit") to record a visit. Each call passes a TypeToken so the reply is parsed into
 * MReturnData of the right type. AdUtil and AdService are the callers.
 */
package com.cydetia.view.login.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;
import com.cydetia.mobile.esn.model.advertisement.MAdModel;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告接口
 */
public class AdProvider extends BaseProvider {

	public AdProvider(Context context) {
		super(context);
	}

	/**
	 * 当前广告
	 */
	public MReturnData<MAdModel> getCurrentAd() {
		// The call passes null because the endpoint takes no query parameters.
		return get("/ad/current", null, new TypeToken<MReturnData<MAdModel>>() {
		}.getType());
	}

	/**
	 * 记录一次广告访问，action 为 skip、click 或 show
	 */
	public MReturnData<String> recordVisitAd(String adID, String personID, String customID, String action) {
		Map<String, String> params = new HashMap<>();
		params.put("adID", adID);
		params.put("personID", personID);
		params.put("customID", customID);
		params.put("action", action);
		return post("/ad/visit", params, new TypeToken<MReturnData<String>>() {
		}.getType());
	}
}
