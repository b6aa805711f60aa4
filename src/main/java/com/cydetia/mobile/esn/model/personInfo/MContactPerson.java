package com.cydetia.mobile.esn.model.personInfo;

/**
 * A person in the community's contacts.
 */
public class MContactPerson {
	private String pID;
	private String pName;
	private String mobile;

	public String getpID() {
		return pID;
	}

	public void setpID(String pID) {
		this.pID = pID;
	}

	public String getpName() {
		return pName;
	}

	public void setpName(String pName) {
		this.pName = pName;
	}
}
