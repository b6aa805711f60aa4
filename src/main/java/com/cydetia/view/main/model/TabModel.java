package com.cydetia.view.main.model;

import com.cydetia.view.app.model.PresetMenu;

/**
 * A bottom tab of the main screen, made from a preset menu: the code is the tab's tag.
 */
public class TabModel {
	private String mID;
	private String code;
	private String name;
	private String icon;
	private String content;

	public TabModel(PresetMenu menu) {
		mID = menu.getmID();
		code = menu.getCode();
		name = menu.getmName();
		icon = menu.getIcon();
		content = menu.getContent();
	}

	public String getmID() {
		return mID;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getIcon() {
		return icon;
	}

	public String getContent() {
		return content;
	}
}
