/*
 * Fetches all badges of a person with get("/person/badge/all"), sending the ID as "pID". The
 * TypeToken parses the reply into MReturnData holding a list of MBadgePerson, and
 * BadgePersonService runs the call.
 */
package com.cydetia.view.main.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.mobile.esn.model.personInfo.MBadgePerson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 勋章接口：人员获得的全部勋章
 */
public class BadgePersonProvider extends BaseProvider {

	public BadgePersonProvider(Context context) {
		super(context);
	}

	public MReturnData<List<MBadgePerson>> getAllBadgePerson(String personID) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pID", personID);
		return get("/person/badge/all", params, new TypeToken<MReturnData<List<MBadgePerson>>>() {
		}.getType());
	}
}
