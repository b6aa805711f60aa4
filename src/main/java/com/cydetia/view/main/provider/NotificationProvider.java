/*
 * Fetches the current user's notifications with get("/notification/list") and no parameters. Each
 * entry comes back as a generic map, which NotificationService converts to a NotificationBean.
 */
package com.cydetia.view.main.provider;

import android.content.Context;

import com.cydetia.mobile.android.framework.provider.BaseProvider;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * 通知接口：当前用户在各企业圈的通知
 */
public class NotificationProvider extends BaseProvider {

	public NotificationProvider(Context context) {
		super(context);
	}

	/**
	 * 每条通知为 {notificationID, communityID, notificationType, sourceType, subSourceType, notificationTitle,
	 * notificationContent, read}
	 */
	public List<Map<String, Object>> getNotifications() {
		return get("/notification/list", null, new TypeToken<List<Map<String, Object>>>() {
		}.getType());
	}
}
