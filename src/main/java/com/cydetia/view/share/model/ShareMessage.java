/*
 * Plain mutable holder for a share's title, description, url and imageUrl, all null until set.
 * ShareUtils.choose fills it from webParam, and shareMessage sends only the title, description and
 * url.
 */
package com.cydetia.view.share.model;

/**
 * A message to share.
 */
public class ShareMessage {
	private String title;
	private String description;
	private String url;
	private String imageUrl;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
