/*
 * Builds image URLs on the auth host, not the web host, so they follow the server chosen at login.
 */
package com.cydetia.view.other.component.net;

import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.context.GlobalApplication;

/**
 * 服务器上的图片地址
 */
public class UrlUtil {

	/**
	 * 企业圈头像，size 为尺寸档
	 */
	public static String getCommunityAvatarUrl(String communityID, String size) {
		return Configuration.getAuthHost(GlobalApplication.getContext()) + "/community/avatar?communityID=" + communityID + "&size=" + size;
	}

	public static String getPictureDownloadUrl(String communityID, String pictureID, String size) {
		return Configuration.getAuthHost(GlobalApplication.getContext()) + "/picture/download?communityID=" + communityID + "&pictureID=" + pictureID
				+ "&size=" + size;
	}
}
