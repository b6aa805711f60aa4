/*
 * Generic reply envelope; parse it with a generic Type, e.g. MReturnData<MCommunityInfo>, so
 * content gets its real class.
 */
package com.cydetia.mobile.esn.model.common;

/**
 * A server answer: success flag, its content, and on failure a failType code and a message.
 */
public class MReturnData<T> {
	private boolean success;
	private T content;
	/**
	 * Stays 0 when the reply omits it.
	 */
	private int failType;

	public boolean isSuccess() {
		return success;
	}

	public T getContent() {
		return content;
	}

	public int getFailType() {
		return failType;
	}
}
