/*
 * Contact entry whose ID CommunityService matches against requested person IDs.
 */
package com.cydetia.mobile.esn.model.personInfo;

/**
 * A person in the community's contacts.
 */
public class MContactPerson {
	private String pID;
	private String pName;

	public String getpID() {
		return pID;
	}
}
