/*
 * Robolectric tests of what GlobalApplication does when the app returns to the foreground. After
 * the ad's showInterval it starts AdShowActivity, and on every return it fetches the ad again.
 * After a longer absence it renews the login and shows a dialog when that fails or the token was
 * replaced. returnAfter drives each case: it pauses and stops a SettingActivity, moves the clock
 * forward, brings the activity back, and reads what the return started. server, app and await come
 * from BackendTest.
 */
package com.cydetia.view.other.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.cydetia.BackendTest;
import com.cydetia.mobile.android.base.cache.AccessTokenKeeper;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.tools.file.FilePathUtil;
import com.cydetia.view.login.ui.AdShowActivity;
import com.cydetia.view.login.ui.LoginActivity;
import com.cydetia.view.main.service.ServiceFactory;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.setting.ui.SettingActivity;
import com.drarenor.IMG.DigiFans.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/** GlobalApplication is instrumented so that the System.currentTimeMillis it reads follows Robolectric's clock. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.cydetia.view.other.context")
public class GlobalApplicationTest extends BackendTest {

	private ActivityController<SettingActivity> screen;

	/** Opens a screen, then logs in as LoginActivity does, keeping the account; the login also fetches the ad. */
	private void login() {
		// The activity is built before the login, so returnAfter always has a screen to stop and
		// bring back.
		screen = Robolectric.buildActivity(SettingActivity.class).setup();
		ServiceFactory.getLoginService(app).login("demo", "123456", null, null, new DataCallbackHandler<>());
		CacheAppData.keep(app, "Username", "demo");
		CacheAppData.keep(app, "Password", "123456");
		// Both the person ID and the cached ad must be present before the tests go on, because the
		// ad is fetched after the login.
		await(() -> DJCacheUtil.readPersonID() != null && CacheAppData.read(app, "ad_native_cache") != null);
	}

	/** Leaves the app and comes back after the given seconds; answers what the return started. */
	private Intent returnAfter(long seconds) {
		screen.pause().stop();
		// Robolectric's clock is what the instrumented application reads. For example, 61 seconds
		// is past the server's one-minute showInterval and 59 seconds is not.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
		screen.restart().resume();
		return shadowOf(screen.get()).getNextStartedActivity();
	}

	private String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	@Test
	public void returnAfterAdIntervalShowsAdBeforeRefreshesIt() {
		login();
		File image = new File(FilePathUtil.getOpenFolder() + "/ad/adImage.png");
		await(() -> image.length() > 0);
		// Activities started during login and setup are dropped, so the next read returns only
		// what the return itself started.
		shadowOf(screen.get()).clearNextStartedActivities();
		assertEquals(AdShowActivity.class.getName(), returnAfter(61).getComponent().getClassName());
		// Changing the ad ID lets the test see a refetch. A 59-second return starts no activity,
		// yet ad2 still reaches the cache, which shows that the ad is refreshed on every return.
		server.adApi.ad.put("adID", "ad2");
		assertNull(returnAfter(59));
		await(() -> CacheAppData.read(app, "ad_native_cache").contains("\"ad2\""));
	}

	@Test
	public void returnAfterRefreshTimePromptsWhenPasswordChangedOrTokenReplaced() {
		// With no ad there is no AdShowActivity on return, so the only visible effects are the
		// cached ad and the dialogs.
		server.adApi.ad.clear();
		login();
		// password changed on the backend; returning before the time only refreshes the ad
		server.users.get("demo").password = "changed";
		// Putting only adID into the empty map makes the ad non-empty again, so the next fetch
		// caches a content that holds "ad2".
		server.adApi.ad.put("adID", "ad2");
		// 1799 seconds is just under the renewal time and 1801 just over it. Only the longer
		// return tries the kept password, which the server now refuses with invalid_grant, and
		// that leads to login_oauth_error.
		returnAfter(1799);
		await(() -> CacheAppData.read(app, "ad_native_cache").contains("\"ad2\""));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		returnAfter(1801);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog failure = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.login_oauth_error), message(failure));

		// logged in elsewhere
		server.users.get("demo").password = "123456";
		// New tokens on the server mean the access token the app holds no longer names the
		// account. With the password correct again, the next renewal ends in the re-login prompt
		// instead of the error.
		server.issueTokens(server.users.get("demo"));
		returnAfter(1801);
		// The wait ends only when a dialog other than the earlier failure is shown.
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != failure);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(app.getString(R.string.prompt_relogin), message(prompt));
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work the click posts before the started activity, the
		// finishing state and the cleared token are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LoginActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.get().isFinishing());
		assertNull(AccessTokenKeeper.read());
		// had the return before the time asked, its prompt would be a third
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		// the account's token, fetched by the calling thread after the retry delay
		assertEquals(server.users.get("demo").accessToken, app.activateTokenAfterDelay("demo", "123456", null).getAccess_token());
	}

	@Test
	public void refreshWithoutServerRetriesThenTellsOnce() {
		login();
		// Nothing listens on port 1 of the loopback address, so every renewal request fails to
		// connect and exhausts its retries.
		CacheAppData.keep(app, "mobile.host", "127.0.0.1:1");
		returnAfter(1801);
		await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the retries' delays
			return ShadowAlertDialog.getLatestAlertDialog() != null;
		});
		assertEquals(app.getString(R.string.login_network_error), message(ShadowAlertDialog.getLatestAlertDialog()));
		// One dialog in all shows that the retries before it raised no dialogs of their own.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}
}
