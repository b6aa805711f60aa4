/*
 * Drives the login screen's links and secondary controls under Robolectric against the backend
 * from BackendTest, checking which activity each click starts and with which extras. The helpers
 * click a view and take the intent it started, check that an intent opens WebActivity at a given
 * web_url, and wait for an asynchronous login to reach MainActivity. The tests cover three paths.
 * A server is picked in SelectServerIpActivity and then used by login and the register link. The
 * web links, password toggle and clear button are checked. A scanned QR command logs in through
 * the result handed back to the login screen.
 */
package com.cydetia.view.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.cydetia.BackendTest;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.view.main.ui.MainActivity;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.qrcode.camera.ScanCamera;
import com.cydetia.view.other.component.qrcode.ui.QrcodeScanActivity;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.drarenor.IMG.DigiFans.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityLinksTest extends BackendTest {

	/**
	 * Clicks, then removes and returns the next started intent from the shadow queue, so each call
	 * sees only what its own click started; it returns null when the click started nothing, which
	 * the forget2 check relies on.
	 */
	private Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * An intent without a component would throw here rather than fail the assert.
	 */
	private void assertWeb(Intent intent, String url) {
		assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("web_url"));
	}

	/**
	 * Login finishes off the main thread, so this waits until some start is queued before taking
	 * it. The "Username" check ties this helper to logins as demo.
	 */
	private void assertMainAfterLogin(LoginActivity login) {
		await(() -> shadowOf(login).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals("demo", CacheAppData.read(app, "Username"));
	}

	@Test
	public void checkedServerIsWhereLoginGoes() {
		String host = "127.0.0.1:" + server.port();
		CacheAppData.keep(app, "mobile.host", "127.0.0.1:1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(SelectServerIpActivity.class.getName(), click(login, R.id.tv_server).getComponent().getClassName());
		// A fresh SelectServerIpActivity is built rather than one from the started intent.
		SelectServerIpActivity select = Robolectric.buildActivity(SelectServerIpActivity.class).setup().get();
		// A blue title bar of its own height, the form and list below it on screen.
		View bar = select.findViewById(R.id.topbar);
		assertEquals(select.getResources().getDimensionPixelSize(R.dimen.topbar_height), bar.getHeight());
		assertEquals(select.getColor(R.color.topbar_blue), ((ColorDrawable) bar.getBackground()).getColor());
		// getGlobalVisibleRect returns true only when part of the view is on screen, so the add
		// button must lie visibly below the bar.
		assertTrue(select.findViewById(R.id.server_add).getGlobalVisibleRect(new Rect()));
		((EditText) select.findViewById(R.id.server_ip)).setText("127.0.0.1");
		((EditText) select.findViewById(R.id.server_port)).setText(String.valueOf(server.port()));
		select.findViewById(R.id.server_add).performClick();
		// Adding the same ip and port twice must still leave a single list entry.
		select.findViewById(R.id.server_add).performClick();
		ListView list = select.findViewById(R.id.server_list);
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(host, list.getAdapter().getItem(0));
		// Clicking row 0 checks it and keeps its text as mobile.host at once.
		list.performItemClick(null, 0, 0);
		assertEquals(host, CacheAppData.read(app, "mobile.host"));
		// The login page itself turns the checked server into the host.
		CacheAppData.keep(app, "mobile.host", "127.0.0.1:1");
		// The host was reset before this screen was built, so a working register link and login
		// prove the login page reads the checked entry of the kept list itself.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertWeb(click(login, R.id.tv_server_register), host + "/register/register.html");
		((EditText) login.findViewById(R.id.user_name)).setText("demo");
		((EditText) login.findViewById(R.id.user_password)).setText("123456");
		login.findViewById(R.id.login).performClick();
		assertMainAfterLogin(login);
		// A kept list is shown again with its check.
		list = Robolectric.buildActivity(SelectServerIpActivity.class).setup().get().findViewById(R.id.server_list);
		assertEquals(1, list.getAdapter().getCount());
		// Position 0 checked after rebuilding shows the check is kept, not only the entries.
		assertEquals(0, list.getCheckedItemPosition());
	}

	@Test
	public void linksOpenTheirPages() {
		String web = "http://127.0.0.1:" + server.port();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// no server list kept yet
		assertEquals(WebActivity.class.getName(), click(login, R.id.tv_server_register).getComponent().getClassName());
		// Unlike tv_server_register, this button starts the page for a result, with request code 1
		// and a title extra.
		login.findViewById(R.id.register).performClick();
		ShadowActivity.IntentForResult register = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(1, register.requestCode);
		assertWeb(register.intent, web + "/register/register.html");
		assertEquals(login.getString(R.string.btn_reg_new), register.intent.getStringExtra("title"));
		// Building WebActivity from that intent proves the URL reaches the WebView, not just the
		// extra.
		WebActivity page = Robolectric.buildActivity(WebActivity.class, register.intent).setup().get();
		assertEquals(web + "/register/register.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
		// The for-result start also sits in the plain started queue; it is dropped here so the
		// next click() returns the forget intent.
		shadowOf(login).getNextStartedActivity();
		assertWeb(click(login, R.id.forget), web + "/password/forget.html");
		Intent feedback = click(login, R.id.tv_feedback);
		assertWeb(feedback, web + "/feedback/feedback.html");
		assertEquals(login.getString(R.string.title_feedback), feedback.getStringExtra("title"));
		Intent demo = click(login, R.id.nosubmit);
		assertWeb(demo, web + "/template/list.html?category=17");
		// Category 17 is carried both in the URL query and as an int extra.
		assertEquals(17, demo.getIntExtra("category", 0));
		// With mobile.webhost empty, forget2 starts nothing and shows the server_webHost_null
		// toast.
		CacheAppData.keep(app, "mobile.webhost", "");
		assertNull(click(login, R.id.forget2));
		assertEquals(login.getString(R.string.server_webHost_null), ShadowToast.getTextOfLatestToast());
		EditText name = login.findViewById(R.id.user_name), password = login.findViewById(R.id.user_password);
		// text_view toggles visibility: the first click shows the password, the second restores
		// text class plus password variation.
		login.findViewById(R.id.text_view).performClick();
		assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
		login.findViewById(R.id.text_view).performClick();
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, password.getInputType());
		name.setText("demo");
		login.findViewById(R.id.text_clear).performClick();
		assertEquals("", name.getText().toString());
	}

	/**
	 * Builds the JSON of a scanned action command with the given code and fixed tenant, user and
	 * password params; the code is concatenated unescaped, so it must not contain quotes.
	 */
	private static String command(String code) {
		return "{\"commandType\":\"action\",\"action\":{\"code\":\"" + code
				+ "\",\"params\":{\"tenantid\":\"t1\",\"username\":\"demo\",\"password\":\"123456\"}}}";
	}

	@Test
	public void scannedPasswordCommandLogsIn() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.scan_submit).performClick();
		ShadowActivity.IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
		// Drops the same start from the plain queue, as the register check does.
		shadowOf(login).getNextStartedActivity();
		assertEquals(2001, scan.requestCode);
		assertEquals(QrcodeScanActivity.class.getName(), scan.intent.getComponent().getClassName());
		// The login activity registers itself on the application as scan listener before the
		// scanner opens.
		assertSame(login, app.getScanListener());
		QrcodeScanActivity scanner = Robolectric.buildActivity(QrcodeScanActivity.class, scan.intent).setup().get();
		// Plain text and a command with another code are both refused: toast shown, scanner stays
		// open. Resetting toasts each round keeps one round's toast from satisfying the next.
		for (String refused : new String[] { "not a command", command("action.uc.other") }) {
			ShadowToast.reset();
			ScanCamera.decode(refused);
			assertEquals(scanner.getString(R.string.qrcode_refused), ShadowToast.getTextOfLatestToast());
			assertFalse(scanner.isFinishing());
		}
		// Only the password-login code finishes the scanner, with result 2002.
		ScanCamera.decode(command("action.uc.login.by.password"));
		assertTrue(scanner.isFinishing());
		assertEquals(2002, shadowOf(scanner).getResultCode());
		// The result isn't routed between these separately built activities, so it is passed back
		// by hand; login then fills tenant t1 and logs in as demo.
		shadowOf(login).receiveResult(scan.intent, 2002, shadowOf(scanner).getResultIntent());
		assertEquals("t1", ((EditText) login.findViewById(R.id.user_TenantId)).getText().toString());
		assertMainAfterLogin(login);
		assertEquals(server.users.get("demo").accessToken, DJCacheUtil.readToken());
	}
}
