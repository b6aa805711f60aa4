/*
 * Join reply wrapper filled by Gson.
 */
package com.cydetia.mobile.esn.model.community;

/**
 * The answer to joining a community: the community, and failTag 1 (community full) or 6 (collect form first) when the join did not go through.
 */
public class MCommunityInfo {
	private MCommunity community;
	/**
	 * Boxed, so a reply without failTag reads as null, distinct from every code.
	 */
	private Integer failTag;

	public MCommunity getCommunity() {
		return community;
	}

	public Integer getFailTag() {
		return failTag;
	}
}
