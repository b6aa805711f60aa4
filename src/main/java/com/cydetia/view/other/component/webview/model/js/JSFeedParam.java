/*
 * Plain holder for the community and feed IDs that DJJavascriptImpl.call builds from page JSON and
 * hands, unchanged, to the ...In handlers.
 */
package com.cydetia.view.other.component.webview.model.js;

/**
 * The feed a page script names.
 */
public class JSFeedParam {
	private String communityID;
	private String feedID;

	public String getCommunityID() {
		return communityID;
	}

	public void setCommunityID(String communityID) {
		this.communityID = communityID;
	}

	public String getFeedID() {
		return feedID;
	}

	public void setFeedID(String feedID) {
		this.feedID = feedID;
	}
}
