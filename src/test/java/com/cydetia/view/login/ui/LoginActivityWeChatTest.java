/*
 * Checks WeChat login from the login screen: clicking wx_login waits for an auth answer, which
 * authorize fakes by delivering a SendAuth response through WXEntryActivity, and the fake server
 * maps each code to a bound user or none. One test shows an unbound code failing and a bound one
 * reaching MainActivity; the other shows that coming back without an answer offers a retry.
 */
package com.cydetia.view.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.cydetia.BackendTest;
import com.cydetia.view.main.ui.MainActivity;
import com.drarenor.IMG.DigiFans.R;
import com.drarenor.IMG.DigiFans.wxapi.WXEntryActivity;
import com.drarenor.IMG.DigiFans.wxapi.WXEntryActivityTest;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityWeChatTest extends BackendTest {

	/** WeChat's auth callback with this code, as the WeChat app sends it to WXEntryActivity. */
	private void authorize(String code) {
		SendAuth.Resp auth = new SendAuth.Resp();
		auth.code = code;
		WXEntryActivityTest.deliver(WXEntryActivity.class, auth, BaseResp.ErrCode.ERR_OK);
	}

	@Test
	public void weChatLoginLogsBoundUserIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.wx_login).performClick();
		// No user is bound to "unbound", so the failed toast shows.
		authorize("unbound");
		await(() -> login.getString(R.string.login_wechat_failed).equals(ShadowToast.getTextOfLatestToast()));
		// Binding is added after the first try; each code needs its own click so the screen waits
		// for an answer again.
		server.wxApi.bind("code1", "demo");
		login.findViewById(R.id.wx_login).performClick();
		authorize("code1");
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noAnswerFromWeChatOffersToTryAgain() {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = controller.get();
		login.findViewById(R.id.wx_login).performClick();
		// WeChat comes to the front, then the user comes back without answering it
		controller.pause().stop().restart().resume();
		// Twenty seconds of looper time let any timed wait for the answer run out before the
		// prompt is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(login.getString(R.string.login_wechat_failed), shadowOf(prompt).getMessage().toString());
		// The positive button retries: the progress dialog of waiting for WeChat shows again.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Trying again waits for WeChat once more.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
