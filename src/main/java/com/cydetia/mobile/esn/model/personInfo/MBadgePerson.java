/*
 * Two private fields with no accessors and no methods.
 */
package com.cydetia.mobile.esn.model.personInfo;

/**
 * A badge a person holds.
 */
public class MBadgePerson {
	private String badgeID;
	private String badgeName;
}
