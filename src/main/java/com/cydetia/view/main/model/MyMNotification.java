package com.cydetia.view.main.model;

/**
 * A notification as the server sends it; notificationContent is JSON (e.g. {"detailUrl": ...}).
 */
public class MyMNotification {
	private String notificationID;
	private String notificationType;
	private String sourceType;
	private String subSourceType;
	private String notificationTitle;
	private String notificationContent;

	public String getNotificationID() {
		return notificationID;
	}

	public void setNotificationID(String notificationID) {
		this.notificationID = notificationID;
	}

	public String getNotificationType() {
		return notificationType;
	}

	public void setNotificationType(String notificationType) {
		this.notificationType = notificationType;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSubSourceType() {
		return subSourceType;
	}

	public void setSubSourceType(String subSourceType) {
		this.subSourceType = subSourceType;
	}

	public String getNotificationContent() {
		return notificationContent;
	}
}
