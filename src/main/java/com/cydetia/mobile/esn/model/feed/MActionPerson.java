/*
 * Serializable pair of a person's ID and display name; the setters let code build one as well as
 * parse it from JSON.
 */
package com.cydetia.mobile.esn.model.feed;

import java.io.Serializable;

public class MActionPerson implements Serializable {
	private String personID;
	private String personName;

	public String getPersonID() {
		return personID;
	}

	public void setPersonID(String personID) {
		this.personID = personID;
	}

	public String getPersonName() {
		return personName;
	}

	public void setPersonName(String personName) {
		this.personName = personName;
	}
}
