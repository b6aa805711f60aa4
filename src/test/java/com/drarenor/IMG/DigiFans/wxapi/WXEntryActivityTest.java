/*
 * Tests how WXEntryActivity and WXPayEntryActivity route WeChat results to listeners. Auth results
 * go to every listener bound in GlobalApplication, and the list is then emptied. Card results go
 * to the static invoice listener, send-message results to the share listener, and pay results to
 * the pay listener. deliver turns a response into the intent WeChat would send and starts the
 * activity, which must always finish. A single Recorder stands behind every listener interface, so
 * its call list shows which listener got what, in order.
 */
package com.drarenor.IMG.DigiFans.wxapi;

import static com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydetia.view.other.component.webview.util.IWXInvoiceListener;
import com.cydetia.view.other.context.GlobalApplication;
import com.cydetia.view.other.libs.wxlogin.listener.IWXBindListener;
import com.cydetia.view.pay.util.IWXPayListener;
import com.cydetia.view.share.platform.WXShare;
import com.drarenor.IMG.DigiFans.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat callbacks of WXEntryActivity and WXPayEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

	/**
	 * Each callback logs a tag plus its argument. onCancel from the bind and invoice listeners
	 * logs "cancel", and onCancle from the share and pay listeners logs "cancle", so the two
	 * routes can be told apart in one list.
	 */
	static class Recorder implements IWXBindListener, IWXInvoiceListener, WXShare.ShareListener, IWXPayListener {
		final List<String> calls = new ArrayList<>();
		public void onBinded(String code) { calls.add("bind:" + code); }
		public void onCancel() { calls.add("cancel"); }
		public void onSuccess(String cardItemList) { calls.add("ok:" + cardItemList); }
		public void onSuccess() { calls.add("ok"); }
		public void onCancle() { calls.add("cancle"); }
		public void onFail(String message) { calls.add("fail:" + message); }
	}

	/** Starts the activity with the callback intent WeChat sends for resp; true when it closed. */
	public static boolean deliver(Class<? extends Activity> type, BaseResp resp, int errCode) {
		// errCode is set before toBundle so that it travels in the extras.
		resp.errCode = errCode;
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtras(bundle);
		// setup runs create, start and resume, so the callback has been handled by the time
		// isFinishing is read.
		return Robolectric.buildActivity(type, intent).setup().get().isFinishing();
	}

	private final Recorder recorder = new Recorder();
	private final List<IWXBindListener> bound = ((GlobalApplication) RuntimeEnvironment.getApplication()).getWxListeners();
	private final String refused = RuntimeEnvironment.getApplication().getString(R.string.wx_entry_refused);

	@Test
	public void authReachesEachBoundListenerOnce() {
		Recorder other = new Recorder();
		SendAuth.Resp auth = new SendAuth.Resp();
		auth.code = "code1";
		// One ERR_OK delivery reaches both listeners once and empties the list. The second
		// delivery finds no listener, which is why each Recorder shows "bind:code1" only once.
		bound.addAll(asList(recorder, other));
		assertTrue(deliver(WXEntryActivity.class, auth, ERR_OK));
		assertTrue(bound.isEmpty());
		assertTrue(deliver(WXEntryActivity.class, auth, ERR_OK));
		// Cancel and denial both reach onCancel and also empty the list. That is why the recorder
		// is bound again before each of them.
		for (int errCode : new int[] { ERR_USER_CANCEL, ERR_AUTH_DENIED }) {
			bound.add(recorder);
			assertTrue(deliver(WXEntryActivity.class, auth, errCode));
			assertTrue(bound.isEmpty());
		}
		assertEquals(asList("bind:code1", "cancel", "cancel"), recorder.calls);
		assertEquals(asList("bind:code1"), other.calls);
	}

	@Test
	public void cardResultsReachInvoiceListenerOthersShareListener() {
		int[] errCodes = { ERR_OK, ERR_USER_CANCEL, ERR_AUTH_DENIED };
		// The recorder is also bound for auth, yet card results never reach onBinded; no "bind:"
		// entry appears.
		bound.add(recorder);
		ChooseCardFromWXCardPackage.Resp card = new ChooseCardFromWXCardPackage.Resp();
		card.cardItemList = "[{\"card_id\":\"i1\"}]";
		WXEntryActivity.wxInvoiceListener = recorder;
		WXShare.shareListener = null;
		// With the invoice listener set, OK, cancel and denial give "ok:" plus the card list,
		// "cancle", and "fail:" plus the refused text.
		for (int errCode : errCodes) {
			assertTrue(deliver(WXEntryActivity.class, card, errCode));
		}
		WXEntryActivity.wxInvoiceListener = null;
		WXShare.shareListener = recorder;
		// Nine deliveries but only three new entries: with no invoice listener, card results reach
		// no one, while send-message results reach the share listener as "ok", "cancle" and
		// "fail:" plus the refused text.
		for (int errCode : errCodes) {
			assertTrue(deliver(WXEntryActivity.class, card, errCode));
			assertTrue(deliver(WXEntryActivity.class, new BaseResp(ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX), errCode));
		}
		assertEquals(asList("ok:" + card.cardItemList, "cancle", "fail:" + refused, "ok", "cancle", "fail:" + refused), recorder.calls);
	}

	@Test
	public void payResultsReachPayListener() {
		WXPayEntryActivity.wxPayListener = recorder;
		PayResp pay = new PayResp();
		pay.errStr = "balance too low";
		// -1 is neither ERR_OK nor ERR_USER_CANCEL, so it goes to onFail with the response's
		// errStr.
		for (int errCode : new int[] { ERR_OK, ERR_USER_CANCEL, -1 }) {
			assertTrue(deliver(WXPayEntryActivity.class, pay, errCode));
		}
		// An auth response delivered to the pay activity adds nothing to the calls, yet the
		// activity still finishes.
		assertTrue(deliver(WXPayEntryActivity.class, new SendAuth.Resp(), ERR_OK));
		// A pay callback without an error code is no payment.
		Intent noCode = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class)
				.putExtra(ConstantsAPI.COMMAND_TYPE, ConstantsAPI.COMMAND_PAY_BY_WX);
		// This intent carries the pay command but no error code or errStr, which is recorded as
		// "fail:null".
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, noCode).setup().get().isFinishing());
		assertEquals(asList("ok", "cancle", "fail:balance too low", "fail:null"), recorder.calls);
	}
}
