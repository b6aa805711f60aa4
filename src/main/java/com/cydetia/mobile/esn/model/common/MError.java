/*
 * Error reply shape; Gson fills the private fields by name.
 */
package com.cydetia.mobile.esn.model.common;

/**
 * An error answer: code and message.
 */
public class MError {
	private int code;
	private String message;
}
