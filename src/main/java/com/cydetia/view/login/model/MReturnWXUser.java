/*
 * Generic wrapper for the WeChat login reply, parsed by WXLoginProvider; it offers getters only.
 */
package com.cydetia.view.login.model;

/**
 * The answer to a WeChat login: success flag and the bound user.
 */
public class MReturnWXUser<T> {
	private boolean success;
	private T content;

	public boolean isSuccess() {
		return success;
	}

	public T getContent() {
		return content;
	}
}
