/*
 * Four private fields with no accessors, so only reflective mapping can fill or read them.
 */
package com.cydetia.view.other.component.webview.model.js;

/**
 * What a page hands with showOptMenu: the content to share.
 */
public class JSShowOptMenuParam {
	private String title;
	private String description;
	private String url;
	private String imageUrl;
}
