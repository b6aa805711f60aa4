/*
 * Copy of a PresetMenu's code, name and content, taken once in the constructor and offered through
 * getters only.
 */
package com.cydetia.view.main.model;

import com.cydetia.view.app.model.PresetMenu;

/**
 * A bottom tab of the main screen, made from a preset menu: the code is the tab's tag.
 */
public class TabModel {
	private String code;
	private String name;
	private String content;

	public TabModel(PresetMenu menu) {
		code = menu.getCode();
		name = menu.getmName();
		content = menu.getContent();
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}
}
