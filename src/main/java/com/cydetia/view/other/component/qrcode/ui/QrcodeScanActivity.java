/*
 * The camera runs only while the activity is in the foreground: it opens in onResume and closes in
 * onPause before the superclass call. Each decoded text goes to onDecoded, which tries to read it
 * as an MCommand and asks the application's registered IProcessScanListener whether to accept it.
 */
package com.cydetia.view.other.component.qrcode.ui;

import android.content.Intent;
import android.view.View;

import com.cydetia.mobile.android.tools.ToastUtil;
import com.cydetia.mobile.esn.model.command.MCommand;
import com.cydetia.view.feed.util.FeedUtil;
import com.cydetia.view.main.base.BaseTopActivity;
import com.cydetia.view.other.component.qrcode.camera.ScanCamera;
import com.cydetia.view.other.component.qrcode.listener.IProcessScanListener;
import com.drarenor.IMG.DigiFans.R;
import com.google.gson.JsonParseException;

import java.util.Map;

/**
 * 扫码：扫到的文字（MCommand的JSON）交给应用登记的IProcessScanListener，
 * 被接受时以2002返回tenantid、username、password
 */
public class QrcodeScanActivity extends BaseTopActivity implements ScanCamera.DecodeListener {

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_qrcode_scan);
		topbarView.setTitle(getString(R.string.qrcode_scan_title));
		topbarView.setLeftImage(R.drawable.button_back);
	}

	@Override
	protected void findView() {
	}

	@Override
	protected void setListener() {
		topbarView.setLeftClickListener(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		ScanCamera.open(this);
	}

	@Override
	protected void onPause() {
		ScanCamera.close();
		super.onPause();
	}

	@Override
	public void onDecoded(String text) {
		// command stays null when the text is not command JSON, and Gson also returns null for
		// empty text.
		MCommand command = null;
		try {
			command = FeedUtil.gson.fromJson(text, MCommand.class);
		} catch (JsonParseException e) {
			// 不是指令的二维码
		}
		IProcessScanListener listener = mApplication.getScanListener();
		// The scan is refused when parsing failed, no listener is registered, or the listener
		// declines. The toast then shows and the activity stays open.
		if (command != null && listener != null && listener.processScanResult(command)) {
			// Keys missing from params become null extras.
			Map<String, String> params = command.getAction().getParams();
			Intent data = new Intent();
			data.putExtra("tenantid", params.get("tenantid"));
			data.putExtra("username", params.get("username"));
			data.putExtra("password", params.get("password"));
			// Callers recognise a scan login by the code 2002. Leaving through the back arrow
			// returns the default RESULT_CANCELED.
			setResult(2002, data);
			finish();
		} else {
			ToastUtil.showMessage(mContext, getString(R.string.qrcode_refused));
		}
	}

	@Override
	protected void onClickEvent(View v) {
		if (v.getId() == R.id.topbar_left) {
			finish();
		}
	}
}
