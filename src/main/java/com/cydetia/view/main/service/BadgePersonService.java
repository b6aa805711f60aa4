/*
 * Runs BadgePersonProvider.getAllBadgePerson inside an MAsyncTask that carries the caller's
 * handler, which receives the MReturnData list.
 */
package com.cydetia.view.main.service;

import android.content.Context;

import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.framework.service.BaseService;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.mobile.esn.model.personInfo.MBadgePerson;
import com.cydetia.view.main.provider.BadgePersonProvider;

import java.util.List;

/**
 * 勋章服务
 */
public class BadgePersonService extends BaseService {

	public BadgePersonService(Context context) {
		super(context);
	}

	public void getAllBadgePerson(final String personID, DataCallbackHandler<Void, Void, MReturnData<List<MBadgePerson>>> handler) {
		new MAsyncTask<Void, Void, MReturnData<List<MBadgePerson>>>(handler) {
			@Override
			protected MReturnData<List<MBadgePerson>> doBackground(Void... params) {
				// personID is final so the task can capture it, and a new provider is built from
				// mContext for each call.
				return new BadgePersonProvider(mContext).getAllBadgePerson(personID);
			}
		}.execute();
	}
}
