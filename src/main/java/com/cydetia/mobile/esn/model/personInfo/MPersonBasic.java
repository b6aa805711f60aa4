/*
 * Read-only person facts; getrTypes returns null until rTypes is filled, because the field has no
 * default.
 */
package com.cydetia.mobile.esn.model.personInfo;

import java.util.List;

/**
 * A person's basic facts, with the role types (rTypes) the person holds in the community.
 */
public class MPersonBasic {
	private String pID;
	private String pName;
	private List<Integer> rTypes;

	public List<Integer> getrTypes() {
		return rTypes;
	}
}
