/*
 * findCommon builds a fresh MAsyncTask around the caller's handler; its doBackground makes a new
 * ContactProvider and returns that provider's answer unchanged.
 */
package com.cydetia.view.contact.service;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.personInfo.MPersonCommon;
import com.cydetia.view.contact.provider.ContactProvider;

/**
 * 人员服务
 */
public class PersonService extends BaseService {

	public PersonService(Context context) {
		super(context);
	}

	/**
	 * 人员在企业圈内的常用信息，basic 中带角色（rTypes）
	 */
	public void findCommon(final String personID, final String communityID, DataCallbackHandler<Void, Void, MPersonCommon> handler) {
		new MAsyncTask<Void, Void, MPersonCommon>(handler) {
			@Override
			protected MPersonCommon doBackground(Void... params) {
				// personID and communityID are final so the anonymous task can capture them; they
				// reach the provider as "pID" and "cID".
				return new ContactProvider(mContext).findCommon(personID, communityID);
			}
		}.execute();
	}
}
