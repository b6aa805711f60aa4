/*
 * Read-only form of a preset menu with ID, name, code, icon and content; PresetMenu carries the
 * same five fields with setters and is Serializable.
 */
package com.cydetia.mobile.esn.model.topic;

/**
 * A preset menu as the server sends it (bottom menus of the portal).
 */
public class MPresetMenuMini {
	private String mID;
	private String mName;
	private String code;
	private String icon;
	private String content;

	public String getmID() {
		return mID;
	}

	public String getmName() {
		return mName;
	}

	public String getCode() {
		return code;
	}

	public String getIcon() {
		return icon;
	}

	public String getContent() {
		return content;
	}
}
