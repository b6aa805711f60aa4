/*
 * Tests the main screen after login against the backend. It checks that tabs are built from the
 * community's menu and coloured, that community data, presets and roles are kept, and that a
 * failed community shows an error view whose retry loads it. It also checks a forced password
 * change, a collect form opened once, menu results, and exit on a second back. MainScreenTest
 * supplies login, main, tabs and CODES.
 */
package com.cydetia.view.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.community.MCommunityInfo;
import com.cydetia.view.contact.ui.MCommunityActivity;
import com.cydetia.view.main.service.ServiceFactory;
import com.cydetia.view.main.view.MyFragmentTabHost;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.skin.ThemeEngine;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.cydetia.view.other.db.TopicPresetDao;
import com.cydetia.view.setting.ui.SettingActivity;
import com.drarenor.IMG.DigiFans.R;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends MainScreenTest {

	@Test
	public void mainScreenShowsCommunityTabsPresetsAndRoles() {
		login("demo");
		// A black title background is loaded first, yet the expected selected tab and status bar
		// colour is #1a9bfc.
		ThemeEngine.getInstance().loadThemeColorByJson("{\"titleBackGroundColor\":\"#000000\"}");
		MainActivity main = main();
		MyFragmentTabHost tabs = tabs(main);
		int color = Color.parseColor("#1a9bfc");
		assertEquals(CODES[0], tabs.getCurrentTabTag());
		// The loading placeholder tab is gone once the menu has loaded.
		assertNull(tabs.getTabByCode("header.bottomMenu.loading"));
		// last holds the previous tab index, so each CODES[i] must sit at a higher position; the
		// tab fragments load URLs ending in mID=m1 to m4 in that order.
		for (int i = 0, last = -1; i < 4; last = tabs.getCurrentTab(), i++) {
			tabs.setCurrentTabByCode(CODES[i]);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(CODES[i].equals(tabs.getCurrentTabTag()) && tabs.getCurrentTab() > last);
			assertTrue(main.getSupportFragmentManager().findFragmentByTag(CODES[i]).requireArguments().getString("web_url").endsWith("/portal/page?mID=m" + (i + 1)));
			TextView title = tabs.getTabByCode(CODES[i]).findViewById(R.id.tab_title);
			assertEquals(color, title.getTextColors().getColorForState(new int[] { android.R.attr.state_selected }, 0));
		}
		assertEquals(color, main.getWindow().getStatusBarColor());
		// Status 0 is kept under CStatus_ plus community id then person id.
		assertEquals(0, CacheAppData.readInt(main, "CStatus_c1p1", -1));
		assertEquals("演示企业圈", DJCacheUtil.read("CName_c1"));
		// Two topic presets are stored for p1 in c1, and the application's list holds tp2 second.
		assertEquals(2, new TopicPresetDao(app).getTopicPresets("p1", "c1").size());
		assertEquals("tp2", app.getTopicPresetList().get(1).getTpID());
		assertEquals(main.getString(R.string.prompt_white_list), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Roles are fetched asynchronously and kept as a JSON array under
		// person_community_PersonRoles.
		await(() -> DJCacheUtil.read("p1_c1_PersonRoles") != null);
		assertEquals("[1,2]", DJCacheUtil.read("p1_c1_PersonRoles"));
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void failedCommunityShowsErrorViewAndRetryLoadsIt() {
		// newbie with c1 kept but not joined gets the error view; its back button opens the
		// community list.
		login("newbie");
		DJCacheUtil.keepCommunityID("c1");
		MainActivity main = main();
		assertEquals(View.VISIBLE, main.findViewById(R.id.notifyView).getVisibility());
		main.findViewById(R.id.button_back).performClick();
		assertEquals(MCommunityActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		boolean[] joined = { false };
		// Joins through the service directly, waiting for its final callback, so that retry can
		// load the tabs.
		ServiceFactory.getCommunityService(app).joinCommunity("p2", "c1", new DataCallbackHandler<Void, Void, MCommunityInfo>() {
			@Override
			public void onHandleFinal() {
				joined[0] = true;
			}
		});
		await(() -> joined[0]);
		main.findViewById(R.id.button_retry).performClick();
		await(() -> tabs(main).getTabByCode(CODES[3]) != null);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.notifyView).getVisibility());
	}

	@Test
	public void passwordToChangeOpensTheChangePage() {
		login("demo");
		// A forced change for p1 opens its contentUrl in WebActivity with changePassword and
		// prohibitGoBack set.
		server.loginApi.passwordUpdates.put("p1", Map.of("changePassword", "1", "forceChange", "1", "contentUrl", "http://127.0.0.1/pw"));
		MainActivity main = main();
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent change = shadowOf(main).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), change.getComponent().getClassName());
		assertEquals("http://127.0.0.1/pw", change.getStringExtra("web_url"));
		assertTrue(change.getBooleanExtra("changePassword", false) && change.getBooleanExtra("prohibitGoBack", false));
	}

	@Test
	public void collectFormOpensOnceWhenTheCommunityAsks() {
		login("demo");
		// c4 asks for its collect form, opened with category 22 and skippable. Removing CName_c4
		// and waiting until it is kept again shows a second main screen loaded the community
		// without opening the form.
		DJCacheUtil.keepCommunityID("c4");
		MainActivity main = main();
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent form = shadowOf(main).getNextStartedActivity();
		assertEquals(22, form.getIntExtra("category", 0));
		assertTrue(form.getStringExtra("web_url").endsWith("form_c4&communityID=c4") && form.getBooleanExtra("canSkip", false));
		DJCacheUtil.remove("CName_c4");
		MainActivity again = main();
		await(() -> DJCacheUtil.read("CName_c4") != null);
		assertNull(shadowOf(again).getNextStartedActivity());
	}

	/** Opens the menu with the menu key, picks a choice there and hands its result back; what main started next. */
	private Intent choose(MainActivity main, int choice) {
		main.onKeyDown(KeyEvent.KEYCODE_MENU, null);
		Intent menuIntent = shadowOf(main).getNextStartedActivity();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, menuIntent).setup().get();
		menu.findViewById(choice).performClick();
		shadowOf(main).receiveResult(menuIntent, shadowOf(menu).getResultCode(), null);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void menuResultsAndBackTwice() {
		login("demo");
		MainActivity main = main();
		assertEquals(MCommunityActivity.class.getName(), choose(main, R.id.menu_change_community).getComponent().getClassName());
		assertEquals(SettingActivity.class.getName(), choose(main, R.id.menu_setting).getComponent().getClassName());
		// The first back only warns with a toast; the second finishes the screen.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertEquals(main.getString(R.string.tips_exit_again), ShadowToast.getTextOfLatestToast());
		assertTrue(!main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(main.isFinishing());
		// Dialogs are reset so that a second main screen showing no white-list prompt can be
		// checked; exiting from the menu finishes it but keeps the token.
		ShadowAlertDialog.reset();
		MainActivity again = main();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		choose(again, R.id.menu_exit);
		assertTrue(again.isFinishing());
		assertNotNull(DJCacheUtil.readToken());
	}
}
