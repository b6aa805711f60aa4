/*
 * Gives subclasses two steps to call in order: login(user) signs in against the test server that
 * BackendTest provides, and main() then builds MainActivity and blocks until it has settled. CODES
 * lists the bottom-menu codes in the order the server's community portal serves them, so CODES[3]
 * is the last tab to be added.
 */
package com.cydetia.view.main.ui;

import android.view.View;

import com.cydetia.BackendTest;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.view.main.service.ServiceFactory;
import com.cydetia.view.main.view.MyFragmentTabHost;
import com.drarenor.IMG.DigiFans.R;

import org.robolectric.Robolectric;

/** Logs in as the login screen does and opens the main screen. */
public abstract class MainScreenTest extends BackendTest {

	protected static final String[] CODES = { "header.bottomMenu.home", "header.bottomMenu.workQ", "header.bottomMenu.topicPreset", "header.bottomMenu.atMe" };

	/** Logs in through LoginServiceImpl as the login screen does (no ad, so no ad screen comes first). */
	protected void login(String user) {
		// An empty ad map makes the server's /ad/current answer with null content.
		server.adApi.ad.clear();
		// A one-element array lets the anonymous callback set the flag; await polls it until
		// onHandleFinal has run.
		boolean[] done = { false };
		ServiceFactory.getLoginService(app).login(user, "123456", null, "", new DataCallbackHandler<Void, Void, MPersonCard>() {
			@Override
			public void onHandleFinal() {
				done[0] = true;
			}
		});
		await(() -> done[0]);
	}

	protected MainActivity main() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The screen counts as ready once the atMe tab exists, or once the notify view is shown
		// instead of the tabs.
		await(() -> tabs(main).getTabByCode(CODES[3]) != null || main.findViewById(R.id.notifyView).getVisibility() == View.VISIBLE);
		return main;
	}

	protected static MyFragmentTabHost tabs(MainActivity main) {
		return main.findViewById(R.id.tabhost);
	}
}
