/*
 * Wraps each community request in a fresh MAsyncTask built around the caller's handler, and
 * doBackground makes a new provider per call, so no state is shared between calls.
 * getUserFromLocalElseNet adds a cache layer through DJCacheUtil, keyed by community, and can
 * narrow the list to given person IDs.
 */
package com.cydetia.view.contact.service;

import android.content.Context;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.community.MCommunityComplate;
import com.cydetia.mobile.esn.model.community.MCommunityInfo;
import com.cydetia.mobile.esn.model.personInfo.MContactPerson;
import com.cydetia.view.contact.provider.CommunityProvider;
import com.cydetia.view.contact.provider.ContactProvider;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业圈服务
 */
public class CommunityService extends BaseService {

	public CommunityService(Context context) {
		super(context);
	}

	public void getCommunityComplate(final String communityID, DataCallbackHandler<Void, Void, MCommunityComplate> handler) {
		new MAsyncTask<Void, Void, MCommunityComplate>(handler) {
			@Override
			protected MCommunityComplate doBackground(Void... params) {
				return new CommunityProvider(mContext).getCommunityComplate(communityID);
			}
		}.execute();
	}

	/**
	 * 企业圈的通讯录：先用本地保存的一份，没有时从服务器取来并保存；personIDs 不为 null 时只要其中的人员
	 */
	public void getUserFromLocalElseNet(final String communityID, final List<String> personIDs,
			DataCallbackHandler<Void, String, List<MContactPerson>> handler) {
		new MAsyncTask<Void, String, List<MContactPerson>>(handler) {
			@Override
			protected List<MContactPerson> doBackground(Void... params) {
				// One cache entry per community; for example, community "42" uses the key
				// "contacts_42".
				String key = "contacts_" + communityID;
				String json = DJCacheUtil.read(key);
				List<MContactPerson> persons;
				// Any non-empty cached text wins, so once a list is kept, this method never asks
				// the server again for that community.
				if (StringUtil.isNotEmpty(json)) {
					persons = JSONUtil.parseJSON(json, new TypeToken<List<MContactPerson>>() {
					}.getType());
				} else {
					persons = new ContactProvider(mContext).getCommunityUsers(communityID);
					// The fetched list is written back as JSON, so the next call takes the cached
					// branch.
					DJCacheUtil.keep(key, JSONUtil.toJSON(persons));
				}
				// null means no filter; an empty personIDs list instead yields an empty result.
				if (personIDs == null) {
					return persons;
				}
				// The result keeps the cached list's order, and a duplicate ID in personIDs does
				// not add a person twice; each person costs one contains scan of personIDs.
				List<MContactPerson> found = new ArrayList<MContactPerson>();
				for (MContactPerson person : persons) {
					if (personIDs.contains(person.getpID())) {
						found.add(person);
					}
				}
				return found;
			}
		}.execute();
	}

	/**
	 * 申请加入企业圈：企业圈的 status 为 0 即已加入，其他为审核中；failTag 1 为人数已满，6 为须先填写信息收集表
	 */
	public void joinCommunity(final String personID, final String communityID, DataCallbackHandler<Void, Void, MCommunityInfo> handler) {
		new MAsyncTask<Void, Void, MCommunityInfo>(handler) {
			@Override
			protected MCommunityInfo doBackground(Void... params) {
				return new CommunityProvider(mContext).joinCommunity(personID, communityID);
			}
		}.execute();
	}
}
