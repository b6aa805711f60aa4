/*
 * Read-only holder of the username and password that WXLoginProvider returns inside MReturnWXUser.
 */
package com.cydetia.view.login.model;

/**
 * The account bound to a WeChat user.
 */
public class WXUserInfo {
	private String username;
	private String password;

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}
}
