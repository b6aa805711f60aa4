/*
 * Runs the login flow end to end against the fake backend: each test builds a LoginActivity, fills
 * tenant, user and password, clicks login, then waits for the screen it starts, a dialog or a
 * toast, since the request completes off the main thread. The tests check what DJCacheUtil and
 * CacheAppData keep on success and the message each kind of failure gives. They check how a
 * communityID/needAdd intent routes after login according to the community's join rule. They also
 * cover phone verification-code login with its resend countdown.
 */
package com.cydetia.view.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.cydetia.BackendTest;
import com.cydetia.android.base.exception.ErrorCode;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.view.contact.ui.CommunityCategoryActivity;
import com.cydetia.view.main.ui.MainActivity;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.cydetia.view.other.widget.TrackBackGroundButton;
import com.drarenor.IMG.DigiFans.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends BackendTest {

	/**
	 * Tenant is always t1; the intent lets a test pass the community to enter after login.
	 */
	private LoginActivity login(Intent intent, String username, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		((EditText) login.findViewById(R.id.user_TenantId)).setText("t1");
		((EditText) login.findViewById(R.id.user_name)).setText(username);
		((EditText) login.findViewById(R.id.user_password)).setText(password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	/**
	 * Waits for a start, then removes it and returns its class name.
	 */
	private String started(LoginActivity login) {
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		return shadowOf(login).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * Waits until the latest alert dialog carries exactly this message; String.valueOf turns a
	 * null message into "null", so a dialog without one never matches and never throws.
	 */
	private AlertDialog awaitDialog(String message) {
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Only the latest toast counts, so a test that must tell two toasts apart has to see a
	 * different text in between.
	 */
	private void awaitToast(String text) {
		await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void rightPasswordLogsInAndKeepsAccount() {
		// demo is expected to log in as person p1 in community c1, with tenant, user and password
		// all kept.
		assertEquals(MainActivity.class.getName(), started(login(new Intent(), "demo", "123456")));
		assertNotNull(DJCacheUtil.readToken());
		assertEquals(server.users.get("demo").accessToken, DJCacheUtil.readToken());
		assertEquals("p1", DJCacheUtil.readPersonID());
		assertEquals("c1", DJCacheUtil.readCommunityID());
		assertEquals("demo", CacheAppData.read(app, "Username"));
		assertEquals("t1", CacheAppData.read(app, "Tenantid"));
		assertEquals("123456", CacheAppData.read(app, "Password"));
		// A user without a community chooses one first.
		assertEquals(CommunityCategoryActivity.class.getName(), started(login(new Intent(), "newbie", "123456")));
		assertEquals("p2", DJCacheUtil.readPersonID());
		// newbie has person p2 and no community, so none is kept.
		assertNull(DJCacheUtil.readCommunityID());
	}

	@Test
	public void failedLoginsGiveTheirMessageAndKeepNoToken() {
		BackendServer.User demo = server.users.get("demo");
		// A deviceResult on the user makes the server answer login with it: result 1 gives a
		// prompt dialog with its info text, result 2 the e9000 toast, and null a normal login.
		demo.deviceResult = Map.of("result", "1", "info", "change your password");
		login(new Intent(), "demo", "123456");
		assertEquals(app.getString(R.string.alert_title_propmpt), shadowOf(awaitDialog("change your password")).getTitle().toString());
		demo.deviceResult = Map.of("result", "2");
		login(new Intent(), "demo", "123456");
		awaitToast(ErrorCode.e9000.desc());
		demo.deviceResult = null;
		// A wrong password ends in the serverUpdate toast.
		login(new Intent(), "demo", "wrong");
		awaitToast(app.getString(R.string.serverUpdate));
		// An empty password is refused before any request, so the toast is read at once without
		// waiting.
		login(new Intent(), "demo", "");
		assertEquals(app.getString(R.string.login_not_null), ShadowToast.getTextOfLatestToast());
		// With no active network, login stops at the check-net toast; idling the looper first lets
		// any queued work run, so the null start below is a real absence.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		LoginActivity offline = login(new Intent(), "demo", "123456");
		assertEquals(app.getString(R.string.login_check_net), ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(offline).getNextStartedActivity());
		// No failure above kept a token, and the server never issued one to demo.
		assertNull(DJCacheUtil.readToken());
		assertNull(demo.accessToken);
	}

	/**
	 * Extras LoginActivity reads after login to choose a community to enter.
	 */
	private Intent enter(String communityID, boolean needAdd) {
		return new Intent().putExtra("communityID", communityID).putExtra("needAdd", needAdd);
	}

	@Test
	public void loginEntersTheGivenCommunity() {
		// A community that wants its collect form filled first opens the form.
		LoginActivity form = login(enter("c4", true), "newbie", "123456");
		// Waits for a first start and drops it, then reads the for-result start, which must be
		// WebActivity with code 1001 and category 22.
		await(() -> shadowOf(form).peekNextStartedActivity() != null);
		shadowOf(form).getNextStartedActivity();
		ShadowActivity.IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
		assertEquals(1001, started.requestCode);
		assertEquals(WebActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(22, started.intent.getIntExtra("category", 0));
		// Open community: joined at once, then the main screen.
		assertEquals(MainActivity.class.getName(), started(login(enter("c1", true), "newbie", "123456")));
		assertEquals("c1", server.users.get("newbie").cID);
		assertEquals(0, CacheAppData.readInt(app, "CStatus_c1p2", -1));
		// Community that audits joins: its prompt, then back with the community kept.
		LoginActivity audit = login(enter("c2", false), "demo", "123456");
		AlertDialog dialog = awaitDialog(app.getString(R.string.qrcode_by_audit));
		assertEquals(app.getString(R.string.processing_join_auditing), shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(audit.isFinishing());
		assertEquals("c2", DJCacheUtil.readCommunityID());
		// Full community: its prompt.
		login(enter("c3", true), "newbie", "123456");
		awaitDialog(app.getString(R.string.text_join_full));
	}

	@Test
	public void verificationCodeLogsInAsPhoneUser() throws Exception {
		// Phone users are stored on the server under the number with a _vCode suffix.
		server.addUser(new BackendServer.User("p9", "13800000000_vCode", "pw", "Phone", "c1"));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The private login_switch field is set to 1 by reflection and loginSwitch(1) is then
		// called, putting the form into phone and code mode.
		Field loginSwitch = LoginActivity.class.getDeclaredField("login_switch");
		loginSwitch.setAccessible(true);
		loginSwitch.setInt(login, 1);
		login.loginSwitch(1);
		EditText phone = login.findViewById(R.id.user_name), code = login.findViewById(R.id.user_password);
		TrackBackGroundButton vcode = login.findViewById(R.id.vcode_view);
		// An empty entry, ten digits, and ten digits plus a letter each give the phone hint toast
		// and leave the button enabled.
		for (String wrong : new String[] { "", "1380000000", "1380000000a" }) {
			ShadowToast.reset();
			phone.setText(wrong);
			vcode.performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(app.getString(R.string.hint_input_phone), ShadowToast.getTextOfLatestToast());
			assertTrue(vcode.isEnabled());
		}
		phone.setText("13800000000");
		vcode.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The code request is asynchronous; this waits until the server has recorded a code for
		// the number.
		await(() -> server.loginApi.lastCode("13800000000") != null);
		assertFalse(vcode.isEnabled());
		// Right after the click the label counts down from 59 and the button is disabled.
		assertEquals("59" + app.getString(R.string.login_vcode_count), vcode.getRightText().getText().toString());
		// Sixty seconds of looper time run the countdown out, enabling the button and restoring
		// its label.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertTrue(vcode.isEnabled());
		assertEquals(app.getString(R.string.login_vcode), vcode.getRightText().getText().toString());
		String right = server.loginApi.lastCode("13800000000");
		// Picks a wrong code sure to differ: 111111 when the right one is 000000, otherwise
		// 000000.
		code.setText(right.equals("000000") ? "111111" : "000000");
		login.findViewById(R.id.login).performClick();
		awaitToast(app.getString(R.string.login_vcode_failed_errorCode));
		assertNull(DJCacheUtil.readToken());
		code.setText(right);
		login.findViewById(R.id.login).performClick();
		// The right code logs in; the kept user name is the bare number, without the suffix.
		assertEquals(MainActivity.class.getName(), started(login));
		assertEquals(server.users.get("13800000000_vCode").accessToken, DJCacheUtil.readToken());
		assertEquals("p9", DJCacheUtil.readPersonID());
		assertEquals("13800000000", CacheAppData.read(app, "Username"));
	}
}
