/*
 * Shows a full-screen ad whose data comes from the JSON cached under ad_native_cache and whose
 * image is the file ad/adImage.png in the open folder. A delayed handler message records a show
 * and closes the page after four seconds. Tapping the image (when the ad has a URL) or the skip
 * button records a click or a skip, cancels that message and closes the page. Each recorded action
 * goes to AdService with the ad ID, person ID and custom ID. When the page was not opened from the
 * splash screen, it also asks AdUtil for the current ad.
 */
package com.cydetia.view.login.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.tools.file.FilePathUtil;
import com.cydetia.mobile.android.tools.log.Logger;
import com.cydetia.mobile.esn.model.advertisement.MAdModel;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.view.login.service.AdService;
import com.cydetia.view.login.util.AdUtil;
import com.cydetia.view.main.base.CydetiaBaseActivity;
import com.cydetia.view.main.provider.ProviderFactory;
import com.cydetia.view.main.service.ServiceFactory;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.net.UrlUtil;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.cydetia.view.other.widget.TrackBackGroundButton;
import com.drarenor.IMG.DigiFans.R;
import com.google.gson.reflect.TypeToken;

import java.io.File;

/**
 *  广告展示页
 */
public class AdShowActivity extends CydetiaBaseActivity {

    private TrackBackGroundButton tbgb_skip;
    private ImageView iv_ad_view;
    /**
     * Message code for the timed close; click and skip remove it so that the show record and the
     * timed finish do not also happen.
     */
    private static final int SKIP_DELAY = 1;
    private AdService adService;
    private MAdModel adModel;

    /**
     * Built along with the activity, so its messages are handled on the main thread, where
     * finish() may be called.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SKIP_DELAY:
                    if (adModel != null) {
                        statisticsAd(adModel.getAdID(), "show");
                    }
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_ad_show);
        setSwipeBackEnable(false);

        // Must be set before any statisticsAd call, which every close path makes when an ad is
        // loaded.
        adService = ServiceFactory.getAdService(mContext);
    }

    @Override
    protected void findView() {
        iv_ad_view = (ImageView) findViewById(R.id.iv_ad_view);
        tbgb_skip = (TrackBackGroundButton) findViewById(R.id.tbgb_skip);
    }

    @Override
    protected void processLogic() {
        String content = CacheAppData.read(mContext, "ad_native_cache");
        MReturnData<MAdModel> adModelReturnData = JSONUtil.parseJSON(content, new TypeToken<MReturnData<MAdModel>>() {
        }.getType());
        // Every close path checks adModel for null before recording, so the page still closes when
        // the cache holds no content.
        adModel = adModelReturnData.getContent();
        // Reads the same path that downLoadAdImage writes to; a missing file gives a null drawable
        // and leaves the view blank.
        iv_ad_view.setBackgroundDrawable(Drawable.createFromPath(FilePathUtil.getOpenFolder() + "/ad/adImage.png"));
        mHandler.sendEmptyMessageDelayed(SKIP_DELAY, 4000);

        //是不是SplashActivity跳转过来的
        boolean isFromSplash = getIntent().getBooleanExtra("source_from_splashActivity", false);
        if (!isFromSplash) {
            AdUtil.getCurrentAd(mContext);
        }
    }

    /**
     * 统计广告点击信息
     * 1.skip  跳过
     * 2.click 点击
     * 3.show 展示
     */
    private void statisticsAd(String adID, String action) {
        // The call does not wait on the outcome: both callbacks only defer to the base handler, so
        // neither success nor failure changes the page.
        adService.recordVisitAd(adID, DJCacheUtil.readPersonID(), Configuration.getCustomID(mContext), action, new DataCallbackHandler<Void, Void, MReturnData<String>>() {
            @Override
            public void onSuccess(MReturnData<String> data) {
                super.onSuccess(data);
            }

            @Override
            public void onError(AppException e) {
                super.onError(e);
            }
        });


    }

    @Override
    protected void setListener() {
        iv_ad_view.setOnClickListener(this);
        tbgb_skip.setOnClickListener(this);
    }

    @Override
    protected void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_ad_view:
                // Without a URL a tap does nothing and the four-second timer keeps running.
                if (adModel != null && StringUtil.isNotEmpty(adModel.getAdUrl())) {
                    Intent intent = new Intent(mContext, WebActivity.class);
                    intent.putExtra("category", 15);
                    intent.putExtra("web_url", adModel.getAdUrl());
                    mContext.startActivity(intent);
                    statisticsAd(adModel.getAdID(), "click");
                    mHandler.removeMessages(SKIP_DELAY);
                    finish();
                }
                break;
            case R.id.tbgb_skip:
                if (adModel != null) {
                    statisticsAd(adModel.getAdID(), "skip");
                }
                mHandler.removeMessages(SKIP_DELAY);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Returning false without calling super skips the base back-key handling, so back
                // does not close the ad; only the timer, skip or a click do.
                return false;
            default:
                return super.onKeyDown(keyCode, event);
        }

    }

    /**
     * Creates the ad folder if needed, then downloads on a new thread into adImage.png, the file
     * processLogic shows. An image URL wins over an image ID, which is turned into a picture URL
     * with the cached community ID. With neither, nothing is fetched.
     */
    private void downLoadAdImage(final MAdModel adModel) {
        final File adImageDir = new File(FilePathUtil.getOpenFolder() + "/ad");
        if (!adImageDir.exists()) {
            adImageDir.mkdirs();
        }

        //广告Url图片
        if (StringUtil.isNotEmpty(adModel.getAdImageUrl())) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ProviderFactory.getFileProvider(mContext).downloadFile(adModel.getAdImageUrl(), adImageDir
                            .getAbsolutePath(), "adImage.png");
                }
            }).start();
        } else if (StringUtil.isNotEmpty(adModel.getAdImageID())) {
            //广告id图片
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Logger.D("djsq", "url == " + UrlUtil.getPictureDownloadUrl(DJCacheUtil.readCommunityID(), adModel
                            .getAdImageID(), "3"));

                    ProviderFactory.getFileProvider(mContext).downloadFile(UrlUtil.getPictureDownloadUrl(DJCacheUtil.readCommunityID(), adModel
                            .getAdImageID(), "3"), adImageDir.getAbsolutePath(), "adImage.png");
                }
            }).start();
        }


    }

    @Override
    public String getPageID() {
        return null;
    }
}
