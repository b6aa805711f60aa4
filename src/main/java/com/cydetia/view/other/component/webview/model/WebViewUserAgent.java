/*
 * Reads the package name, version name and default locale once, in the constructor. toString only
 * formats these stored values, so a later locale change needs a new instance.
 */
package com.cydetia.view.other.component.webview.model;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;

/**
 * What the app adds to a web view's user agent so that pages know they run in the app: its
 * package, its version and the language in use. toString() gives the text to append.
 */
public class WebViewUserAgent {
	private String appID;
	private String version;
	private String language;

	public WebViewUserAgent(Context context) {
		appID = context.getPackageName();
		try {
			version = context.getPackageManager().getPackageInfo(appID, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package gives an empty version instead of leaving the field unset.
			version = "";
		}
		language = Locale.getDefault().toString();
	}

	@Override
	public String toString() {
		// With version X, package P and locale en_US this gives " Cydetia/X (P; en_US)". The
		// leading space lets it be appended directly.
		return " Cydetia/" + version + " (" + appID + "; " + language + ")";
	}
}
