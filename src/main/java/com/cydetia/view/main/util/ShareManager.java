/*
 * Prepares a WeChat share for a feed. In an MAsyncTask's doBackground, the server supplies the
 * title, tip, link and image address, and the image is then downloaded as a thumbnail. The
 * listener's onPrepare receives the texts, the bitmap (possibly null) and the image address.
 * AppException errors reach onError with the share_failed message.
 */
package com.cydetia.view.main.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.MAsyncTask;
import com.cydetia.mobile.esn.model.feed.MFeed;
import com.cydetia.view.feed.provider.FeedProvider;
import com.drarenor.IMG.DigiFans.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Map;

/**
 * 准备分享到微信的内容：向服务器要动态的分享标题、提示、网址和图片，下载图片作缩略图
 */
public class ShareManager {

	/**
	 * 服务器请求带着缓存的 token（即 token 参数）发出
	 */
	public void shareWeixin(final Context context, String token, final String communityID, final MFeed feed,
							final OnShareListener listener) {
		// A null feed fails at once with errorCode 0 and the deleted-post message, and no task is
		// started.
		if (feed == null) {
			listener.onError(0, context.getString(R.string.push_detail_deleted));
			return;
		}
		// A one-element array lets doBackground pass the decoded bitmap to onSuccess, because the
		// anonymous classes can only capture effectively final locals.
		final Bitmap[] shareBitmap = new Bitmap[1];
		new MAsyncTask<Void, Void, Map<String, String>>(new DataCallbackHandler<Void, Void, Map<String, String>>() {

			@Override
			public void onSuccess(Map<String, String> info) {
				listener.onPrepare(info.get("title"), info.get("tip"), info.get("url"), shareBitmap[0], info.get("imageUrl"));
			}

			@Override
			public void onError(AppException exception) {
				listener.onError(exception.getErrorCode(), context.getString(R.string.share_failed));
			}
		}) {
			@Override
			protected Map<String, String> doBackground(Void... params) {
				Map<String, String> info = new FeedProvider(context).getShareInfo(feed.getFeedID(), communityID);
				// A missing or malformed imageUrl throws MalformedURLException, which is an
				// IOException, so it also lands in the catch and the share goes ahead without a
				// thumbnail.
				try (InputStream in = new URL(info.get("imageUrl")).openStream()) {
					shareBitmap[0] = BitmapFactory.decodeStream(in);
				} catch (IOException e) {
					// 没有图片时不带缩略图分享
				}
				return info;
			}
		}.execute();
	}

	public interface OnShareListener {
		void onPrepare(String shareTitle, String shareTip, String shareURL, Bitmap shareBitmap, String defaultImageUrl);

		void onError(int errorCode, String message);
	}
}
