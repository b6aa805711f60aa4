/*
 * Builds a fresh parameter map for each request and hands it to the inherited get or post,
 * together with the class the reply is parsed into. Both calls send the community ID under "cID";
 * joining also sends "pID" and goes through post instead of get.
 */
package com.cydetia.view.contact.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;
import com.cydetia.mobile.esn.model.community.MCommunityComplate;
import com.cydetia.mobile.esn.model.community.MCommunityInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 企业圈接口：企业圈全貌（企业圈、门户主题、底部菜单）、加入企业圈
 */
public class CommunityProvider extends BaseProvider {

	public CommunityProvider(Context context) {
		super(context);
	}

	public MCommunityComplate getCommunityComplate(String communityID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("cID", communityID);
		return get("/community/complate", params, MCommunityComplate.class);
	}

	public MCommunityInfo joinCommunity(String personID, String communityID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pID", personID);
		params.put("cID", communityID);
		return post("/community/join", params, MCommunityInfo.class);
	}
}
