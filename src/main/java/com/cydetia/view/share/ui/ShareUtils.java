/*
 * Builds the share dialog and routes each pick. Codes 0 and 1 become a WeChat webpage message sent
 * to a friend chat or to the timeline; any higher code goes to IShare.shareOperate. choose stores
 * the scene in wxScene and shareMessage reads it, so shareMessage must follow a choose call,
 * possibly much later when IShare supplies the message. Each send installs a new
 * WXShare.shareListener that toasts success or the failure text.
 */
package com.cydetia.view.share.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.component.webview.model.WebViewCydeTiaParam;
import com.cydetia.view.other.component.webview.model.js.JSShowOptMenuParam;
import com.cydetia.view.other.util.DJToastUtil;
import com.cydetia.view.share.model.ShareMessage;
import com.cydetia.view.share.platform.WXShare;
import com.drarenor.IMG.DigiFans.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 分享菜单。选项：0 微信好友、1 微信朋友圈（内容取页面声明的 webParam，没有时向 IShare.getShareMessage
 * 要），2 举报、3 删除、4 转发、6 刷新（交给 IShare.shareOperate）。
 */
public class ShareUtils {

	/**
	 * Parallel to CHOICE_NAMES: a dialog position maps to a choice code, so position 5 yields code
	 * 6 and code 5 is never offered.
	 */
	private static final int[] CHOICES = {0, 1, 2, 3, 4, 6};
	private static final int[] CHOICE_NAMES = {R.string.share_wx_session, R.string.share_wx_timeline, R.string.btn_tipoff,
			R.string.share_delete, R.string.share_forward, R.string.share_refresh};

	/**
	 * 当前页面声明的分享参数（cydetiaAppParamJson），没有时为 null
	 */
	public WebViewCydeTiaParam webParam;
	private Activity mActivity;
	private IShare iShare;
	private int wxScene;

	public ShareUtils(Activity activity, IShare iShare) {
		this.mActivity = activity;
		this.iShare = iShare;
	}

	public void showShareMenu() {
		String[] names = new String[CHOICES.length];
		for (int i = 0; i < names.length; i++) {
			names[i] = mActivity.getString(CHOICE_NAMES[i]);
		}
		new AlertDialog.Builder(mActivity).setItems(names, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				choose(CHOICES[which]);
			}
		}).show();
	}

	public void choose(int which) {
		// Any code above 1, such as 3 or 6, skips WeChat and leaves wxScene unchanged.
		if (which > 1) {
			iShare.shareOperate(which);
			return;
		}
		wxScene = which == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		// Without page parameters the message comes from IShare, which calls shareMessage back.
		// With page parameters, no thumbnail is sent.
		if (webParam == null) {
			iShare.getShareMessage(this, which);
		} else {
			ShareMessage message = new ShareMessage();
			message.setTitle(webParam.getTitle());
			message.setDescription(webParam.getDescription());
			message.setUrl(webParam.getUrl());
			message.setImageUrl(webParam.getImageUrl());
			shareMessage(null, message);
		}
	}

	/**
	 * 把网页消息发到微信（好友或朋友圈，看所选项）；bitmap 为缩略图，可为 null
	 */
	public void shareMessage(Bitmap bitmap, ShareMessage message) {
		// A new API object is created and registered on every share, using the app id from
		// Configuration.
		IWXAPI api = WXAPIFactory.createWXAPI(mActivity, Configuration.getWeChat(mActivity), false);
		api.registerApp(Configuration.getWeChat(mActivity));
		// Returns before building the message or setting a listener, so a missing WeChat app only
		// shows a toast.
		if (!api.isWXAppInstalled()) {
			DJToastUtil.showMessage(mActivity, mActivity.getString(R.string.share_wx_not_installed));
			return;
		}
		WXMediaMessage wxMessage = new WXMediaMessage(new WXWebpageObject(message.getUrl()));
		wxMessage.title = message.getTitle();
		wxMessage.description = message.getDescription();
		if (bitmap != null) {
			ByteArrayOutputStream thumb = new ByteArrayOutputStream();
			// The thumbnail is stretched to 150 x 150 px whatever its aspect ratio, then stored as
			// JPEG at quality 85.
			Bitmap.createScaledBitmap(bitmap, 150, 150, true).compress(Bitmap.CompressFormat.JPEG, 85, thumb);
			wxMessage.thumbData = thumb.toByteArray();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.message = wxMessage;
		req.scene = wxScene;
		// Set before sendReq so that the result delivered later finds it; a cancellation shows
		// nothing.
		WXShare.shareListener = new WXShare.ShareListener() {

			@Override
			public void onSuccess() {
				DJToastUtil.showMessage(mActivity, mActivity.getString(R.string.share_success));
			}

			@Override
			public void onCancle() {
			}

			@Override
			public void onFail(String message) {
				DJToastUtil.showMessage(mActivity, message);
			}
		};
		api.sendReq(req);
	}

	public interface IShare {
		/**
		 * 准备好要分享的消息后调用 utils.shareMessage；from 为所选项（0 好友、1 朋友圈）
		 */
		void getShareMessage(ShareUtils utils, int from);

		void shareOperate(int which);

		void getShareMessageForWeb(ShareUtils shareUtils, int from, JSShowOptMenuParam param);
	}
}
