/*
 * Robolectric tests of the ad shown on start-up. Logging in caches the ad and downloads its image.
 * Each AdShowActivity, built as if launched from the splash screen, is then closed by its 4-second
 * timer, by skip, or by a tap on the ad, and the server counts one show, skip or click report for
 * each. An ad without a URL ignores taps.
 */
package com.cydetia.view.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.cydetia.BackendTest;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.tools.file.FilePathUtil;
import com.cydetia.view.main.service.ServiceFactory;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.drarenor.IMG.DigiFans.R;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdShowActivityTest extends BackendTest {

	/** Logs in as the program does; the login fetches the ad, its image comes last. */
	private void loginAndAwaitAd() {
		// The handler's callbacks are not needed; the image file appears once login's ad work is
		// done.
		ServiceFactory.getLoginService(app).login("demo", "123456", null, null, new DataCallbackHandler<>());
		File image = new File(FilePathUtil.getOpenFolder() + "/ad/adImage.png");
		await(() -> image.length() > 0);
	}

	private AdShowActivity show() {
		return Robolectric.buildActivity(AdShowActivity.class, new Intent().putExtra("source_from_splashActivity", true)).setup().get();
	}

	@Test
	public void loginKeepsAdAndSkipClickTimerEachCloseAndAreCounted() {
		loginAndAwaitAd();
		assertTrue(CacheAppData.read(app, "ad_native_cache").contains("\"ad1\""));
		// Ad id ad1 is cached, and the show interval is stored as 1.
		assertEquals(1, CacheAppData.readInt(app, "ad_show_interval_cache", 0));

		AdShowActivity ad = show();
		assertNotNull(ad.findViewById(R.id.iv_ad_view).getBackground());
		ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ad.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The back key does not close the ad.
		assertFalse(ad.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertFalse(ad.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The ad closes between 3900 and 4000 ms of looper time.
		assertTrue(ad.isFinishing());
		// Closing by the timer reports one show.
		await(() -> server.adApi.count("show") == 1);

		ad = show();
		ad.findViewById(R.id.tbgb_skip).performClick();
		assertTrue(ad.isFinishing());
		await(() -> server.adApi.count("skip") == 1);

		ad = show();
		ad.findViewById(R.id.iv_ad_view).performClick();
		Intent web = shadowOf(ad).getNextStartedActivity();
		assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
		// A tap opens WebActivity at the ad's adUrl and closes the ad.
		assertEquals(server.adApi.ad.get("adUrl"), web.getStringExtra("web_url"));
		assertTrue(ad.isFinishing());
		await(() -> server.adApi.count("click") == 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000)); // skip and click stopped their timers
		// Half a second of real time lets any late report reach the server before the show count
		// is checked again.
		long until = System.currentTimeMillis() + 500;
		await(() -> System.currentTimeMillis() > until);
		assertEquals(1, server.adApi.count("show"));
	}

	@Test
	public void adWithoutUrlIgnoresTaps() {
		// Removed before login so the cached ad has no adUrl.
		server.adApi.ad.remove("adUrl");
		loginAndAwaitAd();
		AdShowActivity ad = show();
		shadowOf(ad).clearNextStartedActivities(); // the app's first start (no stop before) opened an ad of its own
		ad.findViewById(R.id.iv_ad_view).performClick();
		assertFalse(ad.isFinishing());
		// Without a URL, the tap neither closes the ad nor starts an activity.
		assertNull(shadowOf(ad).getNextStartedActivity());
	}
}
