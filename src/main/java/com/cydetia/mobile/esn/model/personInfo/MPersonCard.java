/*
 * Read-only card that PersonProvider.current parses from the server's reply; pID, pName and cID
 * are exposed only through getters.
 */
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

	public String getpName() {
		return pName;
	}

	public String getcID() {
		return cID;
	}
}
