package com.cydetia.mobile.esn.model.advertisement;

/**
 * An ad: its page URL, its image by URL or by picture ID, and showInterval, the minutes in the background after which it shows again (0: not again).
 */
public class MAdModel {
	private String adID;
	private String adUrl;
	private String adImageUrl;
	private String adImageID;
	private int showInterval;

	public String getAdID() {
		return adID;
	}

	public void setAdID(String adID) {
		this.adID = adID;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public String getAdImageUrl() {
		return adImageUrl;
	}

	public void setAdImageUrl(String adImageUrl) {
		this.adImageUrl = adImageUrl;
	}

	public String getAdImageID() {
		return adImageID;
	}

	public void setAdImageID(String adImageID) {
		this.adImageID = adImageID;
	}

	public int getShowInterval() {
		return showInterval;
	}

	public void setShowInterval(int showInterval) {
		this.showInterval = showInterval;
	}
}
