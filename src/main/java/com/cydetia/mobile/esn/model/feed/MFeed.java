/*
 * Serializable feed record: IDs, comment permission, favorite state and count, and nested praise
 * and text parts. Setters exist for the favorite fields, so code can update them after parsing.
 */
package com.cydetia.mobile.esn.model.feed;

import java.io.Serializable;

/**
 * A feed. collStatus 1 means the current person has favorited it.
 */
public class MFeed implements Serializable {
	private String feedID;
	private String communityID;
	/**
	 * Primitive, so a missing key parses as false.
	 */
	private boolean canComment;
	/**
	 * Boxed, so null when absent; only 1 counts as favorited.
	 */
	private Integer collStatus;
	private Integer collectionNum;
	private MFeedAction praise;
	private MFeedText text;

	public String getFeedID() {
		return feedID;
	}

	public void setFeedID(String feedID) {
		this.feedID = feedID;
	}

	public String getCommunityID() {
		return communityID;
	}

	public void setCommunityID(String communityID) {
		this.communityID = communityID;
	}

	public boolean isCanComment() {
		return canComment;
	}

	public Integer getCollStatus() {
		return collStatus;
	}

	public void setCollStatus(Integer collStatus) {
		this.collStatus = collStatus;
	}

	public void setCollectionNum(Integer collectionNum) {
		this.collectionNum = collectionNum;
	}

	public MFeedAction getPraise() {
		return praise;
	}

	public MFeedText getText() {
		return text;
	}
}
