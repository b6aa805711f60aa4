/*
 * Holds values set only through two setters. It is Serializable, so it can be put into an Intent
 * or Bundle as an extra.
 */
package com.cydetia.view.other.component.webview.model;

import java.io.Serializable;

/**
 * What a tip-off is about: the message ID and its type ("1": feed).
 */
public class TipoffParam implements Serializable {
	private String tipoffedMsgID;
	private String tipoffedMsgType;

	public void setTipoffedMsgID(String tipoffedMsgID) {
		this.tipoffedMsgID = tipoffedMsgID;
	}

	public void setTipoffedMsgType(String tipoffedMsgType) {
		this.tipoffedMsgType = tipoffedMsgType;
	}
}
