/*
 * Plain bean for one stored notification. NotificationService fills it by parsing each server
 * item's JSON, then sets personID and notificationJson itself before handing the list to
 * NotificationDao.
 */
package com.cydetia.view.main.model;

/**
 * A stored notification of a person in a community; notificationJson is the MyMNotification as JSON.
 */
public class NotificationBean {
	/**
	 * The server's identifier for the notification, taken from the parsed item.
	 */
	private String notificationID;
	/**
	 * This is not in the server item; NotificationService sets it from the cached person ID.
	 */
	private String personID;
	/**
	 * Filled from the server item's "communityID" key when the item is parsed.
	 */
	private String communityID;
	private String notificationType;
	private String sourceType;
	private String subSourceType;
	/**
	 * Holds the whole server item re-serialized as JSON, not only its content.
	 */
	private String notificationJson;
	/**
	 * The read flag, filled from the server item's "read" key.
	 */
	private boolean read;

	public String getNotificationID() {
		return notificationID;
	}

	public void setNotificationID(String notificationID) {
		this.notificationID = notificationID;
	}

	public String getPersonID() {
		return personID;
	}

	public void setPersonID(String personID) {
		this.personID = personID;
	}

	public String getCommunityID() {
		return communityID;
	}

	public void setCommunityID(String communityID) {
		this.communityID = communityID;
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

	public String getNotificationJson() {
		return notificationJson;
	}

	public void setNotificationJson(String notificationJson) {
		this.notificationJson = notificationJson;
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}
}
