/*
 * Receives WeChat payment results and reports them to the static wxPayListener. Both onCreate and
 * onNewIntent pass their intent to the SDK's handleIntent, which calls onResp. Only pay-type
 * responses are mapped, by error code, to onSuccess, onCancle or onFail with the SDK's error text.
 * The activity finishes after each response.
 */
package com.drarenor.IMG.DigiFans.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cydetia.view.main.base.CydetiaBaseActivity;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.pay.util.IWXPayListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends CydetiaBaseActivity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";

	private IWXAPI api;
	// 微信支付回调
	public static IWXPayListener wxPayListener;

	@Override
	protected void loadLayout() {
	}

	@Override
	protected void findView() {
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void onClickEvent(View v) {
	}

	@Override
	public String getPageID() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, Configuration.getWeChat(mContext), false);
		api.handleIntent(getIntent(), this);
		setCanLog(false);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent, which is the one handed to the
		// SDK.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

		if (resp != null) {
			// Responses of any other type trigger no callback, only the finish below.
			if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
				PayResp payResp = (PayResp) resp;
				switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					
					if (wxPayListener != null) {
						wxPayListener.onSuccess();
					}
					break;

				case BaseResp.ErrCode.ERR_USER_CANCEL:
					
					if (wxPayListener != null) {
						wxPayListener.onCancle();
					}
					break;

				// Every code other than OK and user cancel lands here and reports the SDK's
				// errStr.
				default:
					// 支付失败
					if (wxPayListener != null) {
						wxPayListener.onFail(payResp.errStr);
					}
					break;
				}
			}
		}
		finish();

	}

}
