/*
 * Holds one static ShareListener at a time; ShareUtils.shareMessage replaces it before every send.
 */
package com.cydetia.view.share.platform;

/**
 * 微信分享：分享结果经 WXEntryActivity 交给 shareListener
 */
public class WXShare {

	public interface ShareListener {

		void onSuccess();

		void onCancle();

		void onFail(String message);
	}

	public static ShareListener shareListener;
}
