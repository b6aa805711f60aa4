/*
 * Receives WeChat SDK results for login, card-package selection and sharing, and hands each one to
 * the listener waiting for it. onCreate builds the API object and passes the launch intent to
 * handleIntent, which calls back onResp. onResp branches first on the error code and then on the
 * response type. Login codes go to the bind listener list held by mApplication, which is emptied
 * after each result; card results go to the static wxInvoiceListener, and all other types go to
 * WXShare.shareListener. onResp always ends by finishing the activity.
 */
package com.drarenor.IMG.DigiFans.wxapi;

import android.os.Bundle;
import android.view.View;

import com.cydetia.view.main.base.CydetiaBaseActivity;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.component.webview.util.IWXInvoiceListener;
import com.cydetia.view.other.libs.wxlogin.listener.IWXBindListener;
import com.cydetia.view.share.platform.WXShare;
import com.drarenor.IMG.DigiFans.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.ChooseCardFromWXCardPackage;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WXEntryActivity extends CydetiaBaseActivity implements IWXAPIEventHandler {

	/**
	 * Created in onCreate and used only there, to parse the launch intent.
	 */
	private IWXAPI api;

	/**
	 * Static, so the invoice flow has to set it before a card request returns; a card result that
	 * finds it unset is dropped.
	 */
	public static IWXInvoiceListener wxInvoiceListener;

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
	public void onClickEvent(View view) {
	}

	@Override
	public String getPageID() {
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The false flag tells the SDK not to check the app signature; the app id is whatever
		// Configuration.getWeChat returns.
		api = WXAPIFactory.createWXAPI(this, Configuration.getWeChat(mContext), false);
		api.handleIntent(getIntent(), this);
		setCanLog(false);
	}

	@Override
	public void onResp(BaseResp resp) {
		// A null response skips every branch but still reaches the finish call at the end.
		if (resp != null) {
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:

				if (resp instanceof SendAuth.Resp) {

					String code = ((SendAuth.Resp) resp).code;
					// The authorization code goes to every registered bind listener in order, and
					// the list is then cleared so each listener gets exactly one result.
					List<IWXBindListener> wxListeners = mApplication.getWxListeners();
					if (wxListeners != null) {
						for (int i = 0; i < wxListeners.size(); i++) {
							wxListeners.get(i).onBinded(code);
						}
						wxListeners.clear();
						finish();
					}
				}
				else if (resp instanceof ChooseCardFromWXCardPackage.Resp){
					// cardItemList is passed on as the SDK gives it, without parsing.
					String cardItemList = ((ChooseCardFromWXCardPackage.Resp) resp).cardItemList;
					if (wxInvoiceListener != null) {
						wxInvoiceListener.onSuccess(cardItemList);
					}

				}
				else {
					// Every other successful response type is treated as a share result.
					if (WXShare.shareListener!=null){
						WXShare.shareListener.onSuccess();
					}

				}

				break;

			// On cancel, login listeners get onCancel through wxFail, while card and share
			// listeners get onCancle.
			case BaseResp.ErrCode.ERR_USER_CANCEL:

				if (resp instanceof SendAuth.Resp) {
					wxFail();
				}
				else if (resp instanceof ChooseCardFromWXCardPackage.Resp){
					if (wxInvoiceListener != null) {
						wxInvoiceListener.onCancle();
					}
				}
				else {
					if (WXShare.shareListener!=null){
						WXShare.shareListener.onCancle();
					}
				}
				break;

			// Denied auth and every other error code share this branch: card and share listeners
			// get the refusal text from resources, and login listeners get the same onCancel as a
			// user cancel.
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
			default:

				if (resp instanceof SendAuth.Resp) {
					wxFail();
				}
				else if (resp instanceof ChooseCardFromWXCardPackage.Resp){
					if (wxInvoiceListener != null) {
						wxInvoiceListener.onFail(getResources().getString(R.string.wx_entry_refused));
					}
				}
				else {
					if (WXShare.shareListener!=null){
						WXShare.shareListener.onFail(getResources().getString(R.string.wx_entry_refused));

					}
				}

				break;

			}
		}

		// Reached for every response, null included, so the activity closes after any result.
		finish();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * Sends onCancel to each waiting bind listener, then clears the list so a later login does not
	 * notify old listeners.
	 */
	private void wxFail() {
		List<IWXBindListener> wxListeners = mApplication.getWxListeners();
		if (wxListeners != null) {
			for (int i = 0; i < wxListeners.size(); i++) {
				wxListeners.get(i).onCancel();
			}
			wxListeners.clear();
		}
	}
}
