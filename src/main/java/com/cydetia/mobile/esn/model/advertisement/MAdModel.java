/*
 * Read-only ad record that Gson fills by field name. It has getters only, so its values come from
 * the parsed JSON.
 */
package com.cydetia.mobile.esn.model.advertisement;

/**
 * An ad: its page URL, its image by URL or by picture ID, and showInterval, the minutes in the background after which it shows again (0: not again).
 */
public class MAdModel {
	private String adID;
	private String adUrl;
	private String adImageUrl;
	private String adImageID;
	/**
	 * A reply without showInterval parses as 0.
	 */
	private int showInterval;

	public String getAdID() {
		return adID;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public String getAdImageUrl() {
		return adImageUrl;
	}

	public String getAdImageID() {
		return adImageID;
	}

	public int getShowInterval() {
		return showInterval;
	}
}
