/*
 * Refreshes the cached ad that the splash screen and AdShowActivity rely on. getCurrentAd fetches
 * the current ad on a new thread, caches the whole reply as JSON along with the show interval,
 * then either downloads the ad image to the open folder's ad/adImage.png or deletes that file.
 * SplashActivity shows an ad only when that file exists, so the delete is what turns ads off.
 */
package com.cydetia.view.login.util;

import android.content.Context;

import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.tools.file.FilePathUtil;
import com.cydetia.mobile.esn.model.advertisement.MAdModel;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.view.login.provider.AdProvider;
import com.cydetia.view.main.provider.ProviderFactory;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.net.UrlUtil;

import java.io.File;

/**
 * 广告：缓存当前广告、展示间隔和广告图片，供 AdShowActivity 展示
 */
public class AdUtil {

	/**
	 * 在后台线程获取当前广告：广告存为 "ad_native_cache"，展示间隔（分钟）存为 "ad_show_interval_cache"，
	 * 图片下载到 <open folder>/ad/adImage.png；没有广告图片时删除旧图片
	 */
	public static void getCurrentAd(final Context context) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Any failure, including a null reply or a failed download, is only printed, so
				// the cache may be left partly updated.
				try {
					MReturnData<MAdModel> adData = new AdProvider(context).getCurrentAd();
					MAdModel adModel = adData.getContent();
					CacheAppData.keep(context, "ad_native_cache", JSONUtil.toJSON(adData));
					// When there is no ad, the interval is stored as 0.
					CacheAppData.keepInt(context, "ad_show_interval_cache", adModel == null ? 0 : adModel.getShowInterval());
					// 广告Url图片，否则广告id图片
					String imageUrl = null;
					// A direct URL takes priority; otherwise the image ID becomes a download URL
					// for the current community, with "3" passed as UrlUtil's last argument.
					if (adModel != null && StringUtil.isNotEmpty(adModel.getAdImageUrl())) {
						imageUrl = adModel.getAdImageUrl();
					} else if (adModel != null && StringUtil.isNotEmpty(adModel.getAdImageID())) {
						imageUrl = UrlUtil.getPictureDownloadUrl(DJCacheUtil.readCommunityID(), adModel.getAdImageID(), "3");
					}
					File adImageDir = new File(FilePathUtil.getOpenFolder() + "/ad");
					// mkdirs ensures the directory exists for both the delete and the download;
					// its result is not checked.
					adImageDir.mkdirs();
					if (imageUrl == null) {
						new File(adImageDir, "adImage.png").delete();
					} else {
						// The download overwrites adImage.png, which SplashActivity checks on the
						// next launch.
						ProviderFactory.getFileProvider(context).downloadFile(imageUrl, adImageDir.getAbsolutePath(), "adImage.png");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
