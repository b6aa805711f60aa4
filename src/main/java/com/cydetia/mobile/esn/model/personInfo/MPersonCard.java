package com.cydetia.mobile.esn.model.personInfo;

/**
 * The logged-in person: ID, name and current community ID (empty when the person has no community).
 */
public class MPersonCard {
	private String pID;
	private String pName;
	private String cID;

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

	public String getcID() {
		return cID;
	}

	public void setcID(String cID) {
		this.cID = cID;
	}
}
