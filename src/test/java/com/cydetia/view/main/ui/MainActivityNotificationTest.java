/*
 * Tests notification handling on the main screen. NotificationService fetches notifications from
 * the backend into storage, a "notification" broadcast refreshes the unread count on tab CODES[1]
 * and a badge broadcast carries the count. Tap intents passed to onNewIntent open the page for
 * their notifytype. MainScreenTest supplies login, main, tabs and CODES; main is set per test and
 * read by count and started.
 */
package com.cydetia.view.main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cydetia.view.feed.ui.DetailActivity;
import com.cydetia.view.main.model.NotificationBean;
import com.cydetia.view.main.service.NotificationService;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.cydetia.view.other.db.NotificationDao;
import com.drarenor.IMG.DigiFans.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityNotificationTest extends MainScreenTest {

	private MainActivity main;

	private TextView count() {
		return tabs(main).getTabByCode(CODES[1]).findViewById(R.id.tab_count);
	}

	private void runService() {
		// Creates the service and starts it once, with flags 0 and start id 1.
		Robolectric.buildService(NotificationService.class).create().startCommand(0, 1);
	}

	/** A notification tap for p1 in c1; extras given as name, value pairs override. */
	private static Intent tap(String type, String... extras) {
		Intent tap = new Intent().putExtra("from", 1).putExtra("notifytype", type).putExtra("notifypID", "p1")
				.putExtra("notifycommunityid", "c1").putExtra("notificationType", "201");
		// Extras are read in name, value pairs; an odd number of them throws.
		for (int i = 0; i < extras.length; i += 2) {
			tap.putExtra(extras[i], extras[i + 1]);
		}
		return tap;
	}

	/**
	 * Removes and returns the next start; null when there is none.
	 */
	private Intent started() {
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void serviceStoresNotificationsAndTabShowsUnreadCount() {
		login("demo");
		main = main();
		runService();
		// The server holds two unread notifications for demo, so the count shows 2.
		await(() -> "2".equals(count().getText().toString()));
		assertEquals(View.VISIBLE, count().getVisibility());
		// Takes the last badge broadcast; get() throws if none was sent.
		Intent badge = shadowOf(app).getBroadcastIntents().stream().filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction()))
				.reduce((a, b) -> b).get();
		assertEquals(2, badge.getIntExtra("badge_count", -1));
		List<NotificationBean> many = new ArrayList<>();
		// One hundred more stored for p1 in c1 push the count past 99, which shows as "99+".
		for (int i = 0; i < 100; i++) {
			NotificationBean nb = new NotificationBean();
			nb.setNotificationID("x" + i);
			nb.setPersonID("p1");
			nb.setCommunityID("c1");
			many.add(nb);
		}
		new NotificationDao(app).saveNotifications(many);
		app.sendBroadcast(new Intent("notification"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("99+", count().getText().toString());
	}

	@Test
	public void openingNotificationsMarksThemReadAndOpensTheirPages() {
		login("demo");
		main = main();
		// n1 isn't stored yet, so the tap opens nothing until the service has run and stored it.
		main.onNewIntent(tap("2", "notificationID", "n1", "notificationSourceType", "2", "notificationSubSourceType", "21", "notificationTitle", "审批通知"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(started());
		runService();
		await(() -> shadowOf(main).peekNextStartedActivity() != null);
		String token = DJCacheUtil.readToken();
		// After the service runs, the notice page opens first with the kept token, then the
		// message page with its source types; the tab moves to CODES[1] and the count drops to 1.
		assertEquals("http://127.0.0.1:" + server.port() + "/notice/page?id=n1&access_token=" + token, started().getStringExtra("web_url"));
		Intent message = started();
		assertEquals(WebActivity.class.getName(), message.getComponent().getClassName());
		assertTrue(message.getStringExtra("web_url").contains("sourceType=2&subSourceType=21"));
		assertEquals(CODES[1], tabs(main).getCurrentTabTag());
		await(() -> "1".equals(count().getText().toString()));
		main.onNewIntent(tap("3", "notificationID", "n2"));
		// Type 3 opens an https task page; its mobile_token is matched as 36 hex digits and
		// dashes, and the count is hidden once none are unread.
		await(() -> shadowOf(main).peekNextStartedActivity() != null && shadowOf(main).peekNextStartedActivity().getStringExtra("web_url").startsWith("https"));
		String url = started().getStringExtra("web_url");
		assertTrue(url, url.matches("https://middleware.example/task\\?id=n2&mobile_token=[-0-9a-f]{36}&access_token=" + token));
		await(() -> count().getVisibility() == View.GONE);
	}

	@Test
	public void notificationIntentsOpenTheirScreens() {
		login("demo");
		main = main();
		// Type 0 opens DetailActivity for the feed with from 1; type 6 opens category 15 ending in
		// ?feedID=f1.
		main.onNewIntent(tap("0", "notifyfeedid", "f1"));
		Intent detail = started();
		assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertTrue("f1".equals(detail.getStringExtra("feedID")) && detail.getIntExtra("from", 0) == 1);
		main.onNewIntent(tap("6", "notifyfeedid", "f1"));
		Intent receipts = started();
		assertEquals(15, receipts.getIntExtra("category", 0));
		assertTrue(receipts.getStringExtra("web_url").endsWith("?feedID=f1"));
		// A tap for another person or with an empty community opens nothing.
		main.onNewIntent(tap("0", "notifyfeedid", "f1", "notifypID", "p2"));
		main.onNewIntent(tap("0", "notifyfeedid", "f1", "notifycommunityid", ""));
		assertNull(started());
		ViewGroup root = main.findViewById(R.id.dRootView);
		int views = root.getChildCount();
		// Two "serviceform" broadcasts add only one view to the root; the "person" broadcast
		// starts PersonUpgradeActivity with its notification extra.
		app.sendBroadcast(new Intent("serviceform"));
		app.sendBroadcast(new Intent("serviceform"));
		app.sendBroadcast(new Intent("person").putExtra("notification", "up"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(views + 1, root.getChildCount());
		Intent upgrade = started();
		assertEquals(PersonUpgradeActivity.class.getName(), upgrade.getComponent().getClassName());
		assertEquals("up", upgrade.getStringExtra("notification"));
		// a notification still not stored when the next ones come in opens its message page all the same
		main.onNewIntent(tap("2", "notificationID", "n9", "notificationTitle", "t"));
		app.sendBroadcast(new Intent("notification"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(WebActivity.class.getName(), started().getComponent().getClassName());
	}
}
