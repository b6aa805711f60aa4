/*
 * Holds only the raw notificationContent string parsed from the server reply.
 */
package com.cydetia.view.main.model;

/**
 * A notification as the server sends it; notificationContent is JSON (e.g. {"detailUrl": ...}).
 */
public class MyMNotification {
	private String notificationContent;

	public String getNotificationContent() {
		return notificationContent;
	}
}
