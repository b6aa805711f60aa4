/*
 * Read-only holder for a feed's text; the comment and read activities show its title under the
 * feed ID.
 */
package com.cydetia.mobile.esn.model.feed;

import java.io.Serializable;

/**
 * The text of a feed.
 */
public class MFeedText implements Serializable {
	private String title;
	private String summary;

	public String getTitle() {
		return title;
	}

	public String getSummary() {
		return summary;
	}
}
