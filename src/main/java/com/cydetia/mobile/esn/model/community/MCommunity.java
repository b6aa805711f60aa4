/*
 * Community record filled by Gson and Serializable, so it can be put in a Bundle. Boxed Integer
 * fields stay null when the server omits them, which keeps a missing contactSetType distinct from
 * 0.
 */
package com.cydetia.mobile.esn.model.community;

import java.io.Serializable;

/**
 * An enterprise community. status 0 means joined, any other value awaits approval.
 */
public class MCommunity implements Serializable {
	/** contactSetType of a community whose contacts are open; a missing contactSetType counts as this. */
	public static final int CONTACTSETTYPE_OPENED = 0;

	/**
	 * Gson matches keys to field names exactly, so the JSON key must be "cID" in that casing.
	 */
	private String cID;
	private String cName;
	private String shortChain;
	/**
	 * Null when the reply has no status.
	 */
	private Integer status;
	private String colInfoFormID;
	private Integer isColInfo;
	private Integer isFilledCol;
	private Integer isPromptedCol;
	private Integer contactSetType;

	public String getcID() {
		return cID;
	}

	public String getcName() {
		return cName;
	}

	public String getShortChain() {
		return shortChain;
	}

	public Integer getStatus() {
		return status;
	}

	public String getColInfoFormID() {
		return colInfoFormID;
	}

	public Integer getIsColInfo() {
		return isColInfo;
	}

	public Integer getIsFilledCol() {
		return isFilledCol;
	}

	public Integer getIsPromptedCol() {
		return isPromptedCol;
	}

	public Integer getContactSetType() {
		return contactSetType;
	}

	/**
	 * The only setter, so code can replace a null contactSetType with CONTACTSETTYPE_OPENED after
	 * parsing.
	 */
	public void setContactSetType(Integer contactSetType) {
		this.contactSetType = contactSetType;
	}
}
