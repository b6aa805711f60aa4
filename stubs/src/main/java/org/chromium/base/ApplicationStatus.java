// Stand-in for Crosswalk's bundled org.chromium.base.ApplicationStatus; it keeps the application it is initialized with.
package org.chromium.base;

import android.app.Application;

public class ApplicationStatus {

	private static Application application;

	public static void initialize(Application app) {
		application = app;
	}
}
