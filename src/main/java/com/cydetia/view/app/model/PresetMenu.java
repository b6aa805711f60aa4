/*
 * Mutable copy of a preset menu's five fields, each with a getter and a setter; being
 * Serializable, it can be put whole into an intent extra or a Bundle.
 */
package com.cydetia.view.app.model;

import java.io.Serializable;

/**
 * A preset menu (portal bottom menu or tag) as the app keeps it.
 */
public class PresetMenu implements Serializable {
	private String mID;
	private String mName;
	private String code;
	private String icon;
	/**
	 * content is kept as an opaque string; nothing here parses it.
	 */
	private String content;

	public String getmID() {
		return mID;
	}

	public void setmID(String mID) {
		this.mID = mID;
	}

	public String getmName() {
		return mName;
	}

	public void setmName(String mName) {
		this.mName = mName;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
