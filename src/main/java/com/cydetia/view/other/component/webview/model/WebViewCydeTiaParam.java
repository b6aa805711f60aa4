/*
 * Exposes four string fields through getters only. With no setters or constructor, values can only
 * arrive through reflection, such as a JSON mapper.
 */
package com.cydetia.view.other.component.webview.model;

/**
 * The app parameters a page declares in its cydetiaAppParamJson element, used when sharing it.
 */
public class WebViewCydeTiaParam {
	private String title;
	private String description;
	private String url;
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
