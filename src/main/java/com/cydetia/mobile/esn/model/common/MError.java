package com.cydetia.mobile.esn.model.common;

/**
 * An error answer: code and message.
 */
public class MError {
	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
