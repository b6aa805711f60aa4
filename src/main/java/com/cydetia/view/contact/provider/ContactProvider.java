/*
 * Fetches a community's contact list and a person's common info, each through the inherited get
 * with a fresh parameter map keyed "cID" and, for findCommon, also "pID".
 */
package com.cydetia.view.contact.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;
import com.cydetia.mobile.esn.model.personInfo.MContactPerson;
import com.cydetia.mobile.esn.model.personInfo.MPersonCommon;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录接口：企业圈的人员、人员在企业圈内的常用信息（含角色）
 */
public class ContactProvider extends BaseProvider {

	public ContactProvider(Context context) {
		super(context);
	}

	public List<MContactPerson> getCommunityUsers(String communityID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("cID", communityID);
		// The anonymous TypeToken subclass keeps the full List<MContactPerson> type at run time,
		// which List.class alone would lose, so each element is parsed as a contact.
		return get("/community/users", params, new TypeToken<List<MContactPerson>>() {
		}.getType());
	}

	public MPersonCommon findCommon(String personID, String communityID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pID", personID);
		params.put("cID", communityID);
		return get("/person/common", params, MPersonCommon.class);
	}
}
