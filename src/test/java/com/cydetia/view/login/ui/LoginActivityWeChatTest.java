package com.cydetia.view.login.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydetia.BackendTest;
import com.cydetia.view.main.ui.MainActivity;
import com.drarenor.IMG.DigiFans.R;
import com.drarenor.IMG.DigiFans.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityWeChatTest extends BackendTest {

	@Test
	public void weChatLoginLogsBoundUserIn() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		View button = login.findViewById(R.id.wx_login);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertEquals(login.getString(R.string.login_nonsupport_wechat), ShadowToast.getTextOfLatestToast());
		// What the button does once WeChat is installed: bind the page and send the auth request.
		Method wxLogin = LoginActivity.class.getDeclaredMethod("wxLogin");
		wxLogin.setAccessible(true);
		wxLogin.invoke(login);
		login.onBinded("unbound");
		await(() -> login.getString(R.string.login_wechat_failed).equals(ShadowToast.getTextOfLatestToast()));
		server.wxApi.bind("code1", "demo");
		SendAuth.Resp auth = new SendAuth.Resp();
		auth.code = "code1";
		Bundle bundle = new Bundle();
		auth.toBundle(bundle);
		Robolectric.buildActivity(WXEntryActivity.class, new Intent(app, WXEntryActivity.class).putExtras(bundle)).setup();
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
