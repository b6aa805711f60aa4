/*
 * Fixed pairs of a numeric code and a user-facing description; AppException turns the description
 * into its message.
 */
package com.cydetia.android.base.exception;

/**
 * 错误码：code 与其描述
 */
public enum ErrorCode {
	e3000(3000, "获取用户信息失败"),
	e9000(9000, "登录被拒绝，请联系管理员"),
	e9900(9900, "网络连接失败");

	private final int code;
	private final String desc;

	ErrorCode(int code, String desc) {
		this.code = code;
		this.desc = desc;
	}

	public int code() {
		return code;
	}

	public String desc() {
		return desc;
	}
}
