/*
 * Robolectric tests of the feed detail screen. Each test logs in through the login service, opens
 * DetailActivity for feed f1 of community c1, and drives its bottom bar, page bridge and share
 * menu. Outcomes are checked in the UI, in the activity's started intents and "feed" broadcasts,
 * and in the server's own copy of the feed read over HTTP by backend(). That helper also changes
 * server state behind the app's back, so an action the app still thinks valid is refused and its
 * rollback can be observed.
 */
package com.cydetia.view.feed.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.cydetia.BackendTest;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.esn.model.feed.MActionPerson;
import com.cydetia.mobile.esn.model.feed.MFeed;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.view.app.widget.MXWebView;
import com.cydetia.view.feed.model.TransformCard;
import com.cydetia.view.main.service.ServiceFactory;
import com.cydetia.view.other.component.webview.manager.def.DJJavascriptImpl;
import com.cydetia.view.share.model.ShareMessage;
import com.cydetia.view.share.platform.WXShare;
import com.cydetia.view.share.ui.ShareUtils;
import com.drarenor.IMG.DigiFans.R;
import com.drarenor.IMG.DigiFans.wxapi.WXEntryActivity;
import com.drarenor.IMG.DigiFans.wxapi.WXEntryActivityTest;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PushDetailFragmentTest extends BackendTest {

	private ActivityController<DetailActivity> controller;
	private DetailActivity activity;

	/** Logs in as demo (community c1) as LoginActivity does, then opens feed f1 by its id. */
	private void open(Intent intent) {
		// A one-element array lets the anonymous callback set a flag that the await lambda can
		// read.
		boolean[] in = {false};
		ServiceFactory.getLoginService(app).login("demo", "123456", null, null, new DataCallbackHandler<Void, Void, MPersonCard>() {
			@Override
			public void onSuccess(MPersonCard person) {
				in[0] = true;
			}
		});
		// The activity is built only after login has succeeded.
		await(() -> in[0]);
		controller = Robolectric.buildActivity(DetailActivity.class, intent).setup();
		activity = controller.get();
		// A visible bottom bar marks the page as loaded.
		await(() -> activity.findViewById(R.id.bottom).getVisibility() == View.VISIBLE);
		// Each call removes one started intent, so the empty loop drains them all and later checks
		// see only the test's own starts.
		while (shadowOf(activity).getNextStartedActivity() != null) {
			// the ad GlobalApplication may show on coming to the foreground
		}
	}

	private void open() {
		open(new Intent(app, DetailActivity.class).putExtra("feedID", "f1"));
	}

	private TextView view(int id) {
		return activity.findViewById(id);
	}

	private ShadowWebView web() {
		return shadowOf(((MXWebView) activity.findViewById(R.id.MXWebView)).getWebView());
	}

	/** Feed f1 as the stand-in holds it for demo, or the HTTP status; "praise/add" etc. act behind the app's back. */
	private String backend(String path) throws Exception {
		// The path goes under /feed/ with the fixed ids; for example, backend("praise/delete")
		// requests /feed/praise/delete?feedID=f1&communityID=c1.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/feed/" + path + "?feedID=f1&communityID=c1").openConnection();
		// Uses demo's own access token, so these calls act as the same user the app logged in as.
		c.setRequestProperty("Authorization", "Bearer " + server.users.get("demo").accessToken);
		// A 200 response returns the body, which the praise calls compare with "". Any other
		// status comes back as its number in text, such as "404" once the feed is deleted.
		return c.getResponseCode() == 200 ? new String(c.getInputStream().readAllBytes()) : "" + c.getResponseCode();
	}

	private JsonObject feed() throws Exception {
		return JsonParser.parseString(backend("get")).getAsJsonObject();
	}

	private List<Intent> feedBroadcasts() {
		List<Intent> list = new ArrayList<>();
		// Robolectric keeps every broadcast the app sent during the test; only those with action
		// "feed" are counted here.
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("feed".equals(intent.getAction())) {
				list.add(intent);
			}
		}
		return list;
	}

	private void close() {
		activity.findViewById(R.id.topbar_left).performClick();
		assertTrue(activity.isFinishing());
		// The lifecycle is driven to destroy before callers count broadcasts.
		controller.pause().stop().destroy();
	}

	private void menu(int item) {
		view(R.id.topbar_right_icon).performClick();
		// item is a dialog position, not a choice code. Positions 0 to 4 match their codes, so
		// menu(3) deletes and menu(4) forwards.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
	}

	@Test
	public void feedIdLoadsRichPageAndBottomBar() {
		open();
		// The page loaded is the server's detail page for f1 in c1.
		assertEquals("http://127.0.0.1:" + server.port() + "/feed/detail.html?feedID=f1&communityID=c1", web().getLastLoadedUrl());
		assertEquals(activity.getString(R.string.hint_input_tocomment), view(R.id.bottom_comment_text).getText().toString());
		// 0xff666666 is the not-favourited colour; favouriting turns it to 0xffff8833 below.
		assertEquals(0xff666666, view(R.id.bottom_fav_icon).getCurrentTextColor());
		view(R.id.bottom_comment_text).performClick();
		Intent comment = shadowOf(activity).getNextStartedActivity();
		assertEquals(CommentActivity.class.getName(), comment.getComponent().getClassName());
		// The comment screen receives the whole MFeed, identified here by its id.
		assertEquals("f1", ((MFeed) comment.getSerializableExtra("mFeed")).getFeedID());
		close();
		// Opening and closing without a change sends no feed broadcast.
		assertTrue(feedBroadcasts().isEmpty());

		// When opened with a bare MFeed instead of a feedID, the comment entry shows the
		// cannot-comment hint and is disabled.
		MFeed feed = new MFeed();
		feed.setFeedID("f1");
		feed.setCommunityID("c1");
		open(new Intent(app, DetailActivity.class).putExtra("mFeed", feed));
		assertEquals(activity.getString(R.string.hint_input_cannot), view(R.id.bottom_comment_text).getText().toString());
		assertFalse(view(R.id.bottom_comment_text).isEnabled());
	}

	@Test
	public void favouriteAndUnfavouriteBroadcastLatestStateOnClose() throws Exception {
		open();
		view(R.id.bottom_fav_icon).performClick();
		// Waits until the icon shows the favourited colour, then checks that the server counted
		// the favourite.
		await(() -> view(R.id.bottom_fav_icon).getCurrentTextColor() == 0xffff8833);
		assertEquals(1, feed().get("collectionNum").getAsInt());
		assertEquals(1, feed().get("collStatus").getAsInt());
		view(R.id.bottom_fav_icon).performClick();
		await(() -> view(R.id.bottom_fav_icon).getCurrentTextColor() == 0xff666666);
		assertEquals(0, feed().get("collectionNum").getAsInt());
		close();
		// Two changes send one broadcast on close, and it carries only the latest state.
		assertEquals(1, feedBroadcasts().size());
		assertEquals(List.of("feed_favorite_cancel"), feedBroadcasts().get(0).getSerializableExtra("type"));
	}

	/** Between taps the stand-in's praise is changed behind the app's back, so it refuses (409) the next one. */
	@Test
	public void praiseUnpraiseAndRefusalsRollBack() throws Exception {
		open();
		TextView praise = view(R.id.bottom_praise_icon);
		praise.performClick();
		// Success shows as the page script web.feedPraise(1) and as the server count rising to 2.
		await(() -> "web.feedPraise(1);".equals(web().getLastEvaluatedJavascript()));
		assertEquals(0xfffc667f, praise.getCurrentTextColor());
		assertEquals(2, feed().getAsJsonObject("praise").get("count").getAsInt());

		// Removing the praise on the server while the app still shows it as praised makes the
		// app's unpraise tap be refused.
		assertEquals("", backend("praise/delete"));
		praise.performClick();
		await(() -> feedBroadcasts().size() == 1);
		// The refused tap is rolled back. The broadcast feed holds the pre-tap praise (count 2,
		// operated, p1 first), the icon keeps its colour, and a failure toast shows.
		MFeed rolledBack = (MFeed) feedBroadcasts().get(0).getSerializableExtra("feed");
		assertEquals(2, rolledBack.getPraise().getCount());
		assertTrue(rolledBack.getPraise().isOperated());
		assertEquals("p1", rolledBack.getPraise().getPersonList().get(0).getPersonID());
		assertEquals(0xfffc667f, praise.getCurrentTextColor());
		assertEquals(activity.getString(R.string.push_detail_praise_failed), ShadowToast.getTextOfLatestToast());

		// Re-adding brings both sides back to praised, so this unpraise succeeds and the count
		// drops to 1.
		assertEquals("", backend("praise/add"));
		praise.performClick();
		await(() -> "web.feedPraise(-1);".equals(web().getLastEvaluatedJavascript()));
		assertEquals(0xff666666, praise.getCurrentTextColor());
		assertEquals(1, feed().getAsJsonObject("praise").get("count").getAsInt());

		// The server now has a praise the app does not show, so the praise tap is refused.
		assertEquals("", backend("praise/add"));
		praise.performClick();
		await(() -> feedBroadcasts().size() == 2);
		rolledBack = (MFeed) feedBroadcasts().get(1).getSerializableExtra("feed");
		assertEquals(1, rolledBack.getPraise().getCount());
		assertFalse(rolledBack.getPraise().isOperated());
		assertEquals("p2", rolledBack.getPraise().getPersonList().get(0).getPersonID());
		assertEquals(0xff666666, praise.getCurrentTextColor());
		// No new script ran for the refused tap; the last one is still the earlier -1.
		assertEquals("web.feedPraise(-1);", web().getLastEvaluatedJavascript());
	}

	@Test
	public void pagePraiseListOpensOnlyForThisCommunity() {
		open();
		// The page's JavaScript bridge is registered under the name dj.
		DJJavascriptImpl dj = (DJJavascriptImpl) web().getJavascriptInterface("dj");
		dj.showPraiseList("{\"communityID\":\"c2\",\"feedID\":\"f1\"}");
		// A praise list for another community opens nothing.
		assertNull(shadowOf(activity).getNextStartedActivity());
		dj.showPraiseList("{\"communityID\":\"c1\",\"feedID\":\"f1\"}");
		Intent list = shadowOf(activity).getNextStartedActivity();
		assertEquals(PraisePersonListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals("f1", list.getStringExtra("feedID"));
		// The list receives the feed's id, its praise count and its person list from the loaded
		// feed.
		assertEquals(1, list.getIntExtra("praiseCount", 0));
		assertEquals("Newbie", ((List<MActionPerson>) list.getSerializableExtra("personList")).get(0).getPersonName());
		// a feed that could not be fetched still opens its praise list
		activity = Robolectric.buildActivity(DetailActivity.class, new Intent(app, DetailActivity.class).putExtra("feedID", "f9")).setup().get();
		((DJJavascriptImpl) web().getJavascriptInterface("dj")).showPraiseList("{\"communityID\":\"c1\",\"feedID\":\"f9\"}");
		// web() reads the newly assigned activity, so this call went through f9's bridge.
		assertEquals("f9", shadowOf(activity).getNextStartedActivity().getStringExtra("feedID"));
	}

	@Test
	public void shareMenuForwardsAndDeletes() throws Exception {
		open();
		menu(4);
		// Forwarding opens NewActivity with from 7 and a type-3 TransformCard. The card's title is
		// the feed's title and its data is the page URL.
		Intent forward = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewActivity.class.getName(), forward.getComponent().getClassName());
		assertEquals(7, forward.getIntExtra("from", 0));
		TransformCard card = (TransformCard) forward.getSerializableExtra("transformCard");
		assertEquals(3, card.getType());
		assertEquals("Welcome", card.getTitle());
		assertEquals(web().getLastLoadedUrl(), card.getData());

		menu(3);
		// Deleting asks for confirmation first. The activity finishes after the server delete, so
		// a later get answers 404.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await(activity::isFinishing);
		assertEquals("404", backend("get"));
		controller.pause().stop().destroy();
		assertEquals(1, feedBroadcasts().size());
		// Delete sends a single feed_delete broadcast by the time the activity is destroyed.
		assertEquals(List.of("feed_delete"), feedBroadcasts().get(0).getSerializableExtra("type"));
	}

	@Test
	public void weChatShareReportsResultAndTakesUrlFromShareUrl() {
		open();
		// Cleared so the wait below sees only the listener this share installs.
		WXShare.shareListener = null;
		menu(0);
		// ShareUtils sets the listener only after its WeChat-installed check passes, so this wait
		// also shows that the send was reached.
		await(() -> WXShare.shareListener != null);
		// WeChat's share result comes back through WXEntryActivity.
		WXEntryActivityTest.deliver(WXEntryActivity.class, new BaseResp(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX), BaseResp.ErrCode.ERR_OK);
		// The ERR_OK result reached ShareUtils' listener, which toasts share_success.
		assertEquals(activity.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
		ShareMessage[] sent = {null};
		// Overriding shareMessage captures the message instead of sending it. No IShare is needed,
		// since the fragment's getShareMessage is called directly.
		ShareUtils utils = new ShareUtils(activity, null) {
			@Override
			public void shareMessage(Bitmap bitmap, ShareMessage message) {
				sent[0] = message;
			}
		};
		((PushDetailFragment) activity.getSupportFragmentManager().findFragmentByTag(PushDetailFragment.TAG)).getShareMessage(utils, 0);
		await(() -> sent[0] != null);
		// The shared URL is the detail page's URL, sent with the feed's title.
		assertEquals("http://127.0.0.1:" + server.port() + "/feed/detail.html?feedID=f1&communityID=c1", sent[0].getUrl());
		assertEquals("Welcome", sent[0].getTitle());
	}
}
