/*
 * Mutable, Serializable card that NewActivity reads from the "transformCard" intent extra and
 * shows as title, description and data lines.
 */
package com.cydetia.view.feed.model;

import java.io.Serializable;

/**
 * A card to forward in a new feed; type 3 is a web page whose URL is the data.
 */
public class TransformCard implements Serializable {
	private int type;
	private String title;
	private String desc;
	/**
	 * data holds whatever payload the type calls for, as a plain string.
	 */
	private String data;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
