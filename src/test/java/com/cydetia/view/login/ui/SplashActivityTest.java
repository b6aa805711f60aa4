/*
 * SplashActivity routes on start by whether an access token is kept: to LoginActivity without one,
 * to MainActivity with one, finishing itself in both cases.
 */
package com.cydetia.view.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.view.main.ui.MainActivity;
import com.cydetia.view.other.context.GlobalApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	/**
	 * Each call builds a fresh splash, so the second call sees the token the test kept in between.
	 */
	private String started() {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void startRoutesByKeptToken() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApplication);
		assertEquals(LoginActivity.class.getName(), started());
		// The token is kept as JSON under "accessToken".
		CacheAppData.keep(GlobalApplication.getContext(), "accessToken", "{\"access_token\":\"t1\"}");
		assertEquals(MainActivity.class.getName(), started());
	}
}
