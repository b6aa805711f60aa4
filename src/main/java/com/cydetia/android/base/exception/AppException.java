/*
 * Carries a business error code and, when a server answered, its HTTP status, next to the usual
 * message and cause. The ErrorCode constructors copy the enum's code and description into these
 * fields.
 */
package com.cydetia.android.base.exception;

/**
 * 应用异常：errorCode 为业务错误码，responseCode 为服务器返回的 HTTP 状态码（无则为 0）
 */
public class AppException extends RuntimeException {

	private int errorCode;
	private int responseCode;

	public AppException(int errorCode) {
		this(errorCode, 0, null, null);
	}

	public AppException(ErrorCode code) {
		this(code.code(), 0, code.desc(), null);
	}

	public AppException(ErrorCode code, Throwable cause) {
		this(code.code(), 0, code.desc(), cause);
	}

	/**
	 * Every other constructor ends here. responseCode stays 0 unless the caller passes a status,
	 * as BaseProvider does for non-2xx answers.
	 */
	public AppException(int errorCode, int responseCode, String message, Throwable cause) {
		super(message, cause);
		this.errorCode = errorCode;
		this.responseCode = responseCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public int getResponseCode() {
		return responseCode;
	}
}
