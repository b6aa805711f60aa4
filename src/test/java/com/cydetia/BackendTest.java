/*
 * Base for Robolectric tests that run against a local BackendServer. Before each test it starts a
 * server, points the app's mobile.host cache entry at it and grants phone-state and fine-location
 * permissions. After each test it hides any progress dialog and stops the server. await lets a
 * test wait for background results, which reach the main thread through its looper.
 */
package com.cydetia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.activity.ProgressLoading;
import com.cydetia.view.other.context.GlobalApplication;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Starts the backend stand-in on a free port and points the app at it. */
public abstract class BackendTest {

	protected BackendServer server;
	protected GlobalApplication app;

	@Before
	public void startBackend() throws Exception {
		// Port 0 lets the system pick a free port, which server.port() then reports.
		server = BackendServer.start(0);
		app = (GlobalApplication) RuntimeEnvironment.getApplication();
		CacheAppData.keep(app, "mobile.host", "127.0.0.1:" + server.port());
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
	}

	@After
	public void stopBackend() {
		ProgressLoading.progressHide(); // a page left open keeps its progress dialog past this test's windows
		server.stop();
	}

	/** Runs the main looper until the condition holds: background work reports back through it. */
	protected void await(BooleanSupplier done) {
		// Sets a ten-second limit. Between looper runs, the condition is checked roughly every 10
		// ms of real time.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
