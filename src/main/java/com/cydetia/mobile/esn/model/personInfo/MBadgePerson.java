package com.cydetia.mobile.esn.model.personInfo;

/**
 * A badge a person holds.
 */
public class MBadgePerson {
	private String badgeID;
	private String badgeName;

	public String getBadgeID() {
		return badgeID;
	}

	public void setBadgeID(String badgeID) {
		this.badgeID = badgeID;
	}

	public String getBadgeName() {
		return badgeName;
	}

	public void setBadgeName(String badgeName) {
		this.badgeName = badgeName;
	}
}
