package com.cydetia.mobile.esn.model.common;

/**
 * A server answer: success flag, its content, and on failure a failType code and a message.
 */
public class MReturnData<T> {
	private boolean success;
	private T content;
	private int failType;
	private String message;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public T getContent() {
		return content;
	}

	public void setContent(T content) {
		this.content = content;
	}

	public int getFailType() {
		return failType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
