/*
 * Started service that syncs notifications. Each start reads the cached person ID and fetches the
 * list in an MAsyncTask. It converts each item to a NotificationBean, saves them all through
 * NotificationDao, and broadcasts "notification" on success. The handler stops the service for
 * this start ID whatever the outcome, and START_NOT_STICKY keeps the system from restarting the
 * service after it is killed.
 */
package com.cydetia.view.main.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.android.tools.log.Logger;
import com.cydetia.view.main.model.NotificationBean;
import com.cydetia.view.main.provider.NotificationProvider;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.db.NotificationDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 取回当前用户的通知存入 NotificationDao，完成后发出 "notification" 广播
 */
public class NotificationService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		// The ID is read once per start, before the task runs, so every bean in this batch gets
		// the same person ID.
		final String personID = DJCacheUtil.readPersonID();
		new MAsyncTask<Void, Void, Void>(new DataCallbackHandler<Void, Void, Void>() {
			@Override
			public void onSuccess(Void result) {
				sendBroadcast(new Intent("notification"));
			}

			@Override
			public void onError(AppException exception) {
				Logger.E("通知获取失败");
			}

			@Override
			public void onHandleFinal() {
				// stopSelf(startId) stops the service only if no newer start has arrived, so
				// overlapping starts each finish their own sync.
				stopSelf(startId);
			}
		}) {
			@Override
			protected Void doBackground(Void... params) {
				List<NotificationBean> list = new ArrayList<NotificationBean>();
				for (Map<String, Object> item : new NotificationProvider(NotificationService.this).getNotifications()) {
					// Each item makes a round trip through JSON: the map is serialized once,
					// parsed into the bean by matching keys, and the same string is kept as
					// notificationJson.
					String json = JSONUtil.toJSON(item);
					NotificationBean nb = JSONUtil.parseJSON(json, NotificationBean.class);
					nb.setPersonID(personID);
					nb.setNotificationJson(json);
					list.add(nb);
				}
				// The list is saved as one batch after the loop, so a failure partway through
				// saves nothing.
				new NotificationDao(NotificationService.this).saveNotifications(list);
				return null;
			}
		}.execute();
		return START_NOT_STICKY;
	}
}
