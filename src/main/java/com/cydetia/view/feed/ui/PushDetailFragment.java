/*
 * Shows one feed's rich detail page in a web view, with a bottom bar for commenting, favoriting
 * and praising, and keeps the local feed and other screens in step with what the user changes.
 * processLogic takes the feed from the intent or fetches it by ID, builds the detail URL, sets up
 * either a Crosswalk view or a platform WebView, and loads it; setupFeed fills the bottom bar once
 * a feed is known. Favorite and praise taps change mFeed (praise at once, favorite on success) and
 * record change types in broadcastTypeList, which is sent as one "feed" broadcast when the
 * fragment is destroyed. A registered receiver asks the page to refresh its comments after comment
 * events, and share-menu choices lead to report, delete, forward or reload.
 */
package com.cydetia.view.feed.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.def.DefaultDataCallbackHandler;
import com.cydetia.mobile.android.tools.ToastUtil;
import com.cydetia.mobile.android.tools.log.MLogger;
import com.cydetia.mobile.esn.model.common.MError;
import com.cydetia.mobile.esn.model.feed.MActionPerson;
import com.cydetia.mobile.esn.model.feed.MFeed;
import com.cydetia.mobile.esn.model.feed.MFeedAction;
import com.cydetia.view.app.widget.MXWebSettings;
import com.cydetia.view.app.widget.MXWebView;
import com.cydetia.view.feed.model.TransformCard;
import com.cydetia.view.feed.service.FavoriteService;
import com.cydetia.view.feed.service.FeedService;
import com.cydetia.view.main.service.ServiceFactory;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.main.util.ShareManager;
import com.cydetia.view.main.util.VisitorCommunityUtil;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.webview.manager.def.DJJavascriptImpl;
import com.cydetia.view.other.component.webview.manager.def.DJJavascriptImplOriginal;
import com.cydetia.view.other.component.webview.manager.def.DefaultInJavaScript;
import com.cydetia.view.other.component.webview.manager.def.DefaultWebInJavaScript;
import com.cydetia.view.other.component.webview.model.TipoffParam;
import com.cydetia.view.other.component.webview.model.WebViewCydeTiaParam;
import com.cydetia.view.other.component.webview.model.WebViewUserAgent;
import com.cydetia.view.other.component.webview.model.js.JSFeedParam;
import com.cydetia.view.other.component.webview.model.js.JSShowOptMenuParam;
import com.cydetia.view.other.component.webview.ui.BaseXwalkFragment;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.cydetia.view.other.component.webview.util.DefaultWebChromeClient;
import com.cydetia.view.other.component.webview.util.DefaultWebViewClient;
import com.cydetia.view.other.component.webview.util.DefaultXwalkViewClient;
import com.cydetia.view.other.util.DJToastUtil;
import com.cydetia.view.other.widget.IconView;
import com.cydetia.view.share.model.ShareMessage;
import com.cydetia.view.share.ui.ShareUtils;
import com.qiniu.android.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

/**
 * Implements ShareUtils.IShare so the hosting share menu can ask this fragment for share content
 * through getShareMessage and hand back the chosen menu action through shareOperate.
 */
public class PushDetailFragment extends BaseXwalkFragment implements ShareUtils.IShare {
    public static String TAG = "PushDetailFragment";

    private View bottom;
    private TextView bottom_comment_text;
    private IconView bottom_fav_icon;
    private IconView bottom_praise_icon;
    private View push_content;
    private MXWebView web_wv;
    private ProgressBar web_pb;
    private View web_error;
    /**
     * Fixed in processLogic, from the passed feed or from the "feedID" extra; together with
     * communityID it builds the detail URL, drives getFeed and is the reference for the JS
     * bridge's community check.
     */
    private String mFeedID;

    private FeedService feedService;
    private MFeed mFeed;
    /**
     * Written only by the injs bridge, from the page's description meta, or '' when the page has
     * none.
     */
    private String webDesc;
    private String communityID;
    private CommentReceiver commentReceiver;
    private String webUrl;
    /**
     * Updated from the page title by whichever title callback is installed in settingWebView.
     */
    private String webTitle;
    /**
     * Change types reported by exit(). A favorite success swaps its entry for the opposite one, so
     * only the latest favorite state is reported; each praise tap adds another "feed_praise"; a
     * delete clears the list and leaves only "feed_delete".
     */
    private List<String> broadcastTypeList = new ArrayList<String>();
    /**
     * Set true once a page load finishes in either view type and handed to the view client through
     * isLoadFinished(); nothing shown here sets it back to false.
     */
    private boolean isLoadFinished = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Kept for the praise and delete calls; the favorite and fetch paths ask ServiceFactory
        // for a fresh instance each time.
        feedService = ServiceFactory.getFeedService(this.mContext);

        // Registered here and unregistered in onDestroy, so the page gets comment refreshes for
        // the whole life of the fragment; onDestroy nulls the field so the receiver is not
        // unregistered twice.
        commentReceiver = new CommentReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("comment");
        intentFilter.addAction("feed");
        mContext.registerReceiver(commentReceiver, intentFilter);
    }

    @Override
    protected void findView() {

        bottom = findViewById(R.id.bottom);
        push_content = findViewById(com.drarenor.IMG.DigiFans.R.id.push_content);
        web_wv = (MXWebView) findViewById(com.drarenor.IMG.DigiFans.R.id.MXWebView);
        // The error overlay is looked up inside push_content rather than the whole layout.
        web_error = push_content.findViewById(com.drarenor.IMG.DigiFans.R.id.webErrorView);
        // Consuming every touch on the error overlay stops taps from reaching the web view
        // underneath while the overlay is shown.
        web_error.setOnTouchListener(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        web_pb = (ProgressBar) findViewById(com.drarenor.IMG.DigiFans.R.id.webProgressView);
        // Stays invisible until a load finishes: onPageFinished, or onPageLoadStopped with
        // FINISHED, shows it and hides the progress bar.
        web_wv.setVisibility(View.INVISIBLE);

        bottom_comment_text = (TextView) findViewById(com.drarenor.IMG.DigiFans.R.id.bottom_comment_text);
        bottom_fav_icon = (IconView) findViewById(com.drarenor.IMG.DigiFans.R.id.bottom_fav_icon);
        bottom_praise_icon = (IconView) findViewById(com.drarenor.IMG.DigiFans.R.id.bottom_praise_icon);
    }

    @Override
    protected void setListener() {
        // Only the comment text gets a listener here; setupFeed attaches the comment and favorite
        // listeners again once a feed is known, and setPraise gives the praise icon its own
        // listener.
        bottom_comment_text.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        // The comment and favorite cases both do nothing when the visitor check returns true or
        // the feed has not loaded yet.
        switch (v.getId()) {
            case com.drarenor.IMG.DigiFans.R.id.bottom_comment_text:
                if (!VisitorCommunityUtil.isVisitorNeedAccess(mContext)) {
                    if (mFeed == null) {
                        return;
                    }
                    // The comment screen gets the whole feed plus a CATEGORY of 0.
                    Intent intent = new Intent(mContext, CommentActivity.class);
                    intent.putExtra("CATEGORY", 0);
                    intent.putExtra("mFeed", mFeed);
                    mContext.startActivity(intent);
                }
                break;
            case com.drarenor.IMG.DigiFans.R.id.bottom_fav_icon:
                if (!VisitorCommunityUtil.isVisitorNeedAccess(mContext)) {
                    if (mFeed == null) {
                        return;
                    }
                    final FavoriteService favoriteService = ServiceFactory.getFavoriteService(mContext);
                    // collStatus 1 is the favorited state, so the tap cancels; null or any other
                    // value adds. In either callback collectionNum is the new collection count and is
                    // stored on the feed.
                    if (mFeed.getCollStatus() != null && 1 == mFeed.getCollStatus().intValue()) {
                        progressShow(mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.push_detail_unfavorite), true);// 正在取消收藏...
                        // The arguments are the feed ID, the fixed type "1" and the cached
                        // community ID; onHandleFinal hides the progress dialog whatever the
                        // outcome.
                        favoriteService.cancel(mFeed.getFeedID(), "1", DJCacheUtil.readCommunityID(),
                                new DefaultDataCallbackHandler<Void, Void, Integer>() {

                                    @Override
                                    public void onHandleFinal() {
                                        progressHide();

                                        super.onHandleFinal();
                                    }

                                    @Override
                                    public void onSuccess(Integer collectionNum) {
                                        // Only a successful cancel changes the feed: status 0, the
                                        // server's new count, neutral icon color; updateFeed then
                                        // writes the changed feed back to the cached community
                                        // data.
                                        mFeed.setCollStatus(0);
                                        mFeed.setCollectionNum(collectionNum);
                                        bottom_fav_icon.setTextColor(getResources().getColor(com.drarenor.IMG.DigiFans.R.color.color_666666));
                                        // Adding the cancel entry and then removing
                                        // "feed_favorite" means that favoriting and unfavoriting
                                        // in one visit turn [feed_favorite] into
                                        // [feed_favorite_cancel], so only the net change is
                                        // broadcast.
                                        broadcastTypeList.add("feed_favorite_cancel");
                                        broadcastTypeList.remove("feed_favorite");
                                        ServiceFactory.getFeedService(mContext).updateFeed(DJCacheUtil.readCommunityID(),
                                                mFeed);
                                        super.onSuccess(collectionNum);
                                    }

                                    @Override
                                    public void onError(AppException exception) {
                                        // On failure the feed, the icon and the broadcast list
                                        // stay as they were; only a toast appears.
                                        showShortToast(mContext.getResources().getString(
                                                com.drarenor.IMG.DigiFans.R.string.push_detail_unfavorite_failed));// 取消收藏失败
                                        super.onError(exception);
                                    }

                                });
                    } else {
                        progressShow(mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.processing_collecting), true);// 正在收藏...
                        // The analytics event is logged when the request is sent, before the
                        // outcome is known.
                        MLogger.onEvent(mContext, "FeedCollect", "FeedDetail");
                        favoriteService.add(mFeed.getFeedID(), "1", DJCacheUtil.readCommunityID(),
                                new DefaultDataCallbackHandler<Void, Void, Integer>() {

                                    @Override
                                    public void onHandleFinal() {
                                        progressHide();

                                        super.onHandleFinal();
                                    }

                                    @Override
                                    public void onSuccess(Integer collectionNum) {

                                        // Mirrors the cancel path with status 1 and the favorited
                                        // color; from [feed_favorite_cancel] the list becomes
                                        // [feed_favorite].
                                        mFeed.setCollStatus(1);
                                        mFeed.setCollectionNum(collectionNum);
                                        bottom_fav_icon.setTextColor(getResources().getColor(com.drarenor.IMG.DigiFans.R.color.color_ff8833));
                                        broadcastTypeList.remove("feed_favorite_cancel");
                                        broadcastTypeList.add("feed_favorite");
                                        ServiceFactory.getFeedService(mContext).updateFeed(DJCacheUtil.readCommunityID(),
                                                mFeed);
                                        super.onSuccess(collectionNum);
                                    }

                                    @Override
                                    public void onError(AppException exception) {
                                        showShortToast(mContext.getResources()
                                                .getString(com.drarenor.IMG.DigiFans.R.string.push_detail_favorite_failed));// 收藏失败
                                        super.onError(exception);
                                    }

                                });
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void processLogic() {

        // The feed comes from the host activity's intent, either as a whole serialized MFeed or
        // only as an ID.
        Intent intent = mActivity.getIntent();
        mFeed = (MFeed) intent.getSerializableExtra("mFeed");
        // With a passed feed the bottom bar fills at once; with only an ID it fills when the fetch
        // in getFeed succeeds, while the page loads alongside.
        if (mFeed != null) {
            mFeedID = mFeed.getFeedID();
            communityID = mFeed.getCommunityID();
            setupFeed();
        } else {
            mFeedID = intent.getStringExtra("feedID");
            communityID = DJCacheUtil.readCommunityID();
            getFeed();
        }
        // Needs only the ID and community, so the page can start loading before the feed data
        // arrives.
        webUrl = Configuration.getRichFeedDetailUrl(mContext, mFeedID, communityID);
        // Settings, JS bridges and clients must be installed before load so that the first page
        // gets them.
        settingWebView();
        web_wv.load(webUrl, null);
    }

    /**
     * 获取详细信息
     */
    public void getFeed() {
        // Only onSuccess is overridden, so a failed fetch leaves mFeed as it was and the bottom
        // bar untouched. The view clients' retry listeners also call this.
        ServiceFactory.getFeedService(mContext).getFeed(mFeedID, communityID,
                new DefaultDataCallbackHandler<Void, Void, MFeed>() {

                    @Override
                    public void onSuccess(MFeed result) {
                        // Replaces any earlier feed object; the praise listener made by setupFeed
                        // is bound to this new one.
                        mFeed = result;
                        setupFeed();
                    }
                });
    }

    /**
     * 初始化Feed信息（底部）
     */
    private void setupFeed() {
        // With no feed the whole bottom bar is hidden; otherwise the comment text and its enabled
        // state follow isCanComment.
        if (mFeed == null) {
            if (bottom != null) {
                bottom.setVisibility(View.GONE);
            }
        } else {
            if (mFeed.isCanComment()) {
                bottom_comment_text.setText(mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.hint_input_tocomment));
                bottom_comment_text.setEnabled(true);
            } else {
                bottom_comment_text.setText(mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.hint_input_cannot));
                bottom_comment_text.setEnabled(false);
            }

            if (bottom != null) {
                bottom.setVisibility(View.VISIBLE);
            }
            // Listeners are set again each time, so a later getFeed result rebinds them to the new
            // feed.
            bottom_comment_text.setOnClickListener(this);
            bottom_fav_icon.setOnClickListener(this);
            // Same status test and colors as the favorite callbacks: 1 means favorited, null or
            // any other value means not.
            if (mFeed.getCollStatus() != null && mFeed.getCollStatus().intValue() == 1) {
                bottom_fav_icon.setTextColor(getResources().getColor(com.drarenor.IMG.DigiFans.R.color.color_ff8833));
            } else {
                bottom_fav_icon.setTextColor(getResources().getColor(com.drarenor.IMG.DigiFans.R.color.color_666666));
            }

            // The praise icon is handled separately because it depends on the feed's praise action
            // being present.
            setPraise(mFeed);
        }
    }

    /**
     * 隐藏缩放控件
     *
     * @param settings
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void hiddenZoomControls(WebSettings settings) {
        settings.setDisplayZoomControls(false);
    }

    // 设置WebView属性
    @SuppressLint("SetJavaScriptEnabled")
    private void settingWebView() {
        // Zoom, JavaScript and wide viewport are set on the MXWebSettings wrapper, which serves
        // both view types.
        MXWebSettings settings = web_wv.getSettings();

        // 设置可以支持缩放
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        // 设置出现缩放工具
        settings.setBuiltInZoomControls(true);
        // 扩大比例的缩放
        settings.setUseWideViewPort(true);
        // Appends the string form of WebViewUserAgent to the view's current agent string.
        settings.setUserAgentString(settings.getUserAgentString() + new WebViewUserAgent(mContext));

        // A download link is handed to any app that can view its URI, and the view goes back so it
        // leaves the page that started the download.
        web_wv.setDownloadListener(new MXWebView.MXDownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // 跳转到下载页面
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                web_wv.goBack();
            }
        });

        // A non-null Crosswalk view selects the Crosswalk setup; otherwise the platform WebView is
        // set up. Both register the same "injs" and "dj" bridge objects.
        if (web_wv.getxWalkView() != null) {
            setXwalkView();
        } else {
            setWebView();
        }

    }

    /**
     * 设置赞
     *
     * @param feed
     */
    private void setPraise(MFeed feed) {
        // Without a praise action the icon gets no listener and keeps its current color.
        MFeedAction praise = feed.getPraise();
        if (praise != null) {
            // A new listener bound to the given feed replaces any earlier one on each call.
            bottom_praise_icon.setOnClickListener(new PraiseOnClickListener(feed));
            if (praise.isOperated()) {
                // Colors come from skinManager here, while the favorite icon reads them straight
                // from the resources.
                bottom_praise_icon.setTextColor(skinManager.getColorValue(com.drarenor.IMG.DigiFans.R.color.color_fc667f));
            } else {
                bottom_praise_icon.setTextColor(skinManager.getColorValue(com.drarenor.IMG.DigiFans.R.color.color_666666));
            }
        }
    }

    /**
     * Toggles praise at once on the local feed (state, count, person list), redraws the icon, then
     * calls the server; on error it undoes the local change and broadcasts the reverted feed right
     * away.
     */
    class PraiseOnClickListener implements View.OnClickListener {
        private MFeed feed;

        public PraiseOnClickListener(MFeed feed) {
            this.feed = feed;
        }

        @Override
        public void onClick(View v) {
            if (!VisitorCommunityUtil.isVisitorNeedAccess(mContext)) {
                // 用户未登录或访客状态，不允许行为操作
                if (feed.getPraise() == null) {
                    DJToastUtil.showMessage(mContext, mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.push_detail_no_praise));
                    return;
                }

                // Example: not praised with count 5 becomes praised with count 6 and the current
                // user at index 0; tapping again gives count 5 and removes that user.
                boolean isPraise = feed.getPraise().isOperated();
                feed.getPraise().setOperated(!isPraise);
                feed.getPraise().setCount(!isPraise ? feed.getPraise().getCount() + 1 : feed.getPraise().getCount() - 1);
                if (!isPraise) {
                    MActionPerson person = new MActionPerson();
                    person.setPersonID(DJCacheUtil.readPersonID());
                    person.setPersonName(DJCacheUtil.read("personName"));
                    feed.getPraise().getPersonList().add(0, person);
                } else {
                    // Removal takes the first entry whose person ID matches the cached current
                    // person ID and stops there.
                    if (feed.getPraise().getPersonList() != null) {
                        for (int i = 0; i < feed.getPraise().getPersonList().size(); i++) {
                            MActionPerson personTemp = feed.getPraise().getPersonList().get(i);
                            if (personTemp != null && DJCacheUtil.readPersonID().equals(personTemp.getPersonID())) {
                                feed.getPraise().getPersonList().remove(i);
                                break;
                            }
                        }
                    }
                }
                // Recorded on every tap, before the server answers, so exit() reports a praise
                // change even when the request later fails.
                broadcastTypeList.add("feed_praise");
                setPraise(feed);

                if (!isPraise) {
                    MLogger.onEvent(mContext, "FeedPraise", "FeedDetail");
                    feedService.insertPraise(feed.getFeedID(), DJCacheUtil.readCommunityID(),
                            new DataCallbackHandler<Void, Void, Void>() {

                                @Override
                                public void onSuccess(Void result) {
                                    super.onSuccess(result);

                                    // Success only tells the page script to move its shown count
                                    // by +1; the page is not reloaded.
                                    web_wv.load("javascript:web.feedPraise(" + 1 + ");", null);
                                }

                                @Override
                                public void onError(AppException exception) {
                                    super.onError(exception);

                                    // Undoes the tap: count down, not praised, and the entry
                                    // inserted at index 0 by the tap removed.
                                    feed.getPraise().setCount(feed.getPraise().getCount() - 1);
                                    feed.getPraise().setOperated(false);
                                    feed.getPraise().getPersonList().remove(0);

                                    // Sends the reverted feed at once under "feed" with a one-item
                                    // type list, as the exit broadcast only comes later.
                                    Intent intentReceiver = new Intent();
                                    intentReceiver.setAction("feed");
                                    List<String> list = new ArrayList<>();
                                    list.add("feed_praise");
                                    intentReceiver.putExtra("type", (Serializable) list);
                                    intentReceiver.putExtra("feed", feed);
                                    mContext.sendBroadcast(intentReceiver);

                                    setPraise(feed);

                                    DJToastUtil.showMessage(mContext, mContext.getResources()
                                            .getString(com.drarenor.IMG.DigiFans.R.string.push_detail_praise_failed));
                                }

                            });
                } else {
                    feedService.deletePraise(feed.getFeedID(), DJCacheUtil.readCommunityID(),
                            new DataCallbackHandler<Void, Void, Void>() {

                                @Override
                                public void onSuccess(Void result) {
                                    super.onSuccess(result);
                                    // The page script is told -1 so its count drops to match the
                                    // removal.
                                    web_wv.load("javascript:web.feedPraise(" + (-1) + ");", null);
                                }

                                @Override
                                public void onError(AppException exception) {
                                    super.onError(exception);

                                    // Undoes the removal: count up, praised again, and the current
                                    // user put back at index 0, which may not be where the entry
                                    // was before.
                                    feed.getPraise().setCount(feed.getPraise().getCount() + 1);
                                    feed.getPraise().setOperated(true);

                                    MActionPerson person = new MActionPerson();
                                    person.setPersonID(DJCacheUtil.readPersonID());
                                    person.setPersonName(DJCacheUtil.read("personName"));
                                    feed.getPraise().getPersonList().add(0, person);

                                    Intent intentReceiver = new Intent();
                                    intentReceiver.setAction("feed");
                                    List<String> list = new ArrayList<>();
                                    list.add("feed_praise");
                                    intentReceiver.putExtra("type", (Serializable) list);
                                    intentReceiver.putExtra("feed", feed);
                                    mContext.sendBroadcast(intentReceiver);

                                    setPraise(feed);

                                    DJToastUtil.showMessage(mContext, mContext.getResources()
                                            .getString(com.drarenor.IMG.DigiFans.R.string.push_detail_praise_failed));
                                }

                            });
                }
            }

        }
    }

    /**
     * Sends one "feed" broadcast with all recorded change types and the current mFeed; nothing is
     * sent when no change was recorded.
     */
    public void exit() {
        if (!broadcastTypeList.isEmpty()) {
            Intent intentReceiver = new Intent();
            intentReceiver.setAction("feed");
            intentReceiver.putExtra("type", (Serializable) broadcastTypeList);
            intentReceiver.putExtra("feed", mFeed);
            mContext.sendBroadcast(intentReceiver);
        }
    }

    // 销毁Activity
    @Override
    public void onDestroy() {
        // Unregistering before exit() means this fragment's own receiver, which also listens for
        // "feed", does not get the exit broadcast.
        if (commentReceiver != null) {
            mContext.unregisterReceiver(commentReceiver);
            commentReceiver = null;
        }
        // The web view is torn down before the change broadcast goes out.
        destroyWebView(web_wv);
        exit();
        super.onDestroy();
    }

    /**
     * All steps share one try, so an exception at any step skips the remaining ones and is only
     * printed.
     */
    private void destroyWebView(MXWebView webView) {
        try {
            webView.stopLoading();
            webView.clearFormData();
            webView.clearAnimation();
            webView.clearDisappearingChildren();
            // Loading a blank page stops the current page's scripts before history is cleared and
            // the view is destroyed.
            webView.load("about:blank", null);
            webView.clearHistory();
            webView.destroyDrawingCache();
            webView.removeAllViews();
            webView.onDestroy();
            // Only asks the runtime to collect garbage; it does not force it.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getShareMessage(final ShareUtils utils, int from) {
        // The progress dialog stays up until ShareManager reports either onPrepare or onError.
        progressShow(mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.processing_loading), false);
        new ShareManager().shareWeixin(mContext, DJCacheUtil.readToken(), DJCacheUtil.readCommunityID(), mFeed,
                new ShareManager.OnShareListener() {

                    @Override
                    public void onPrepare(String shareTitle, String shareTip, String shareURL, Bitmap shareBitmap,
                                          String defaultImageUrl) {
                        progressHide();
                        // Title and description come from the feed's text when it exists; URL and
                        // image come from what ShareManager prepared, and the bitmap goes straight
                        // to ShareUtils.
                        ShareMessage mShareMessage = new ShareMessage();
                        if (PushDetailFragment.this.mFeed != null && PushDetailFragment.this.mFeed.getText() != null) {
                            mShareMessage.setTitle(PushDetailFragment.this.mFeed.getText().getTitle());
                            mShareMessage.setDescription(PushDetailFragment.this.mFeed.getText().getSummary());
                        }
                        mShareMessage.setUrl(shareURL);
                        mShareMessage.setImageUrl(defaultImageUrl);
                        utils.shareMessage(shareBitmap, mShareMessage);
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        progressHide();
                        // The error toast shows the message from ShareManager as it is.
                        DJToastUtil.showMessage(mContext, message);
                    }
                });
    }

    @Override
    public void shareOperate(int which) {
        switch (which) {
            case 2:
                // Reporting needs a loaded feed; without one a toast is shown and nothing opens.
                if (mFeed == null) {
                    ToastUtil.showMessage(mContext, mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.push_detail_deleted));
                    return;
                }
                Intent intent = new Intent(mContext, WebActivity.class);
                intent.putExtra("category", 14);
                intent.putExtra("web_url", Configuration.getWebUrl(mContext, com.drarenor.IMG.DigiFans.R.string.url_gototipoff));
                intent.putExtra("title", this.mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.btn_tipoff));
                // The report page gets the feed ID with message type "1" and category 14, along
                // with its URL and title.
                TipoffParam param = new TipoffParam();
                param.setTipoffedMsgID(mFeed.getFeedID());
                param.setTipoffedMsgType("1");
                intent.putExtra("tipoff", param);
                startActivity(intent);
                break;
            case 3:// 删除
                // Deleting is allowed only when getMISEXP returns ExpStateNo; any other state
                // shows a hint toast.
                if (Configuration.ExpState.ExpStateNo != Configuration.getMISEXP(mContext)) {
                    DJToastUtil.showHintToast(mContext, mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.prompt_nologin));
                    return;
                }
                showConfirmPrompt(mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.alert_title_propmpt),
                        mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.prompt_push_detail),
                        mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.btn_cancel), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.btn_submit), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                progressShow(mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.processing_deleting), false);
                                // Runs only after the confirm button; the handler is built on the
                                // fragment's errorHandler.
                                feedService.deleteFeed(mFeed.getFeedID(), DJCacheUtil.readCommunityID(),
                                        new DataCallbackHandler<Void, Void, MError>(errorHandler) {

                                            @Override
                                            public void onSuccess(MError data) {
                                                super.onSuccess(data);
                                                progressHide();

                                                // After the server delete the feed is removed from
                                                // the local cache, and the broadcast list is cut
                                                // down to "feed_delete" alone, so earlier favorite
                                                // or praise entries are not reported for a deleted
                                                // feed. finishing the activity leads to onDestroy,
                                                // which sends that broadcast.
                                                ServiceFactory.getFeedService(mContext).removeFeed(DJCacheUtil.readCommunityID(),
                                                        mFeed.getFeedID());
                                                broadcastTypeList.clear();
                                                broadcastTypeList.add("feed_delete");
                                                mActivity.finish();
                                            }

                                            @Override
                                            public void onError(AppException exception) {
                                                super.onError(exception);
                                                progressHide();
                                                showShortToast(mContext.getResources().getString(com.drarenor.IMG.DigiFans.R.string.tips_get_failed));
                                            }

                                        });
                            }
                        });
                break;
            case 4:// 转发
                // Forwarding needs the detail URL. The card uses type 3 with the URL as its data,
                // plus the feed's title and summary when present, and the new screen is started
                // with from 7.
                if (StringUtil.isEmpty(webUrl)) {
                    return;
                }
                MLogger.onEvent(mContext, DJCacheUtil.readCommunityID(), "FeedFWD");
                Intent shareIntent = new Intent(mContext, NewActivity.class);
                TransformCard card = new TransformCard();
                card.setType(3);
                if (this.mFeed != null && this.mFeed.getText() != null) {
                    card.setTitle(this.mFeed.getText().getTitle());
                    card.setDesc(this.mFeed.getText().getSummary());
                }
                card.setData(webUrl);
                shareIntent.putExtra("from", 7);
                shareIntent.putExtra("transformCard", card);
                startActivity(shareIntent);
                break;
            case 6:// 刷新
                // Reloads whatever page the view shows now, which may differ from webUrl after
                // in-page navigation; a blank URL is ignored.
                String url = web_wv.getUrl();
                if (!StringUtil.isBlank(url)) {
                    web_wv.load(url, null);
                }
                break;
        }
    }

    @Override
    public void getShareMessageForWeb(ShareUtils shareUtils, int from, JSShowOptMenuParam param) {

    }

    @Override
    protected int getContentView() {
        return com.drarenor.IMG.DigiFans.R.layout.activity_push_detail;
    }

    @Override
    public String getPageID() {
        return "FeedDetail";
    }

    @Override
    public String getTagName() {
        return "Rich";
    }

    /**
     * Both actions end in the same page script call; only the check that triggers it differs.
     */
    private class CommentReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("comment".equals(action)) {
                // The "comment" action carries its type as a plain string extra.
                String type = intent.getStringExtra("type");
                if ("message_send_success".equals(type)) {// 评论动态成功
                    web_wv.load("javascript:web.refreshComment();", null);
                }
            } else if ("feed".equals(action)) {
                @SuppressWarnings("unchecked")
                List<String> list = (List<String>) intent.getSerializableExtra("type");
                if (list != null && list.contains("comment_delete")) {// 删除评论成功
                    web_wv.load("javascript:web.refreshComment();", null);
                }
            }
        }

    }


    private void setXwalkView() {

        // The "injs" bridge receives the values read by the scripts run in onLoadFinished.
        web_wv.getxWalkView().addJavascriptInterface(new DefaultInJavaScript(mActivity) {

            @Override
            @JavascriptInterface
            public void getWebDesc(String webDesc) {
                PushDetailFragment.this.webDesc = webDesc;
            }

            @Override
            @JavascriptInterface
            public void getWebParam(String webParam) {
                // The parsed param is stored on DetailActivity's share helper; an empty string,
                // which the script sends when the element is missing, clears it. Other host
                // activities ignore it.
                if (mActivity instanceof DetailActivity) {
                    if (StringUtil.isNotEmpty(webParam)) {
                        ((DetailActivity) mActivity).getShareUtils().webParam = JSONUtil.parseJSON(webParam,
                                WebViewCydeTiaParam.class);
                    } else {
                        ((DetailActivity) mActivity).getShareUtils().webParam = null;
                    }

                }
            }
        }, "injs");

        // The "dj" bridge opens native list screens on page request; setupSupportMethod lists the
        // three method names it reports as supported.
        web_wv.getxWalkView().addJavascriptInterface(new DJJavascriptImpl(mActivity, web_wv.getxWalkView()) {

            @Override
            @JavascriptInterface
            public void showReadListIn(JSFeedParam feedParam) {
                // A request for another community is ignored.
                if (!communityID.equals(feedParam.getCommunityID())) {
                    return;// 不是当前社区,直接跳出
                }
                if (mFeed != null) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, FeedReadActionActivity.class);
                    intent.putExtra("feed", mFeed);
                    startActivity(intent);
                }
            }

            @Override
            @JavascriptInterface
            public void showPraiseListIn(JSFeedParam feedParam) {
                if (!communityID.equals(feedParam.getCommunityID())) {
                    return;// 不是当前社区,直接跳出
                }
                // The praise list gets the feed ID from the page, plus the local person list and
                // count only when the loaded feed has a praise action.
                if (feedParam != null) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PraisePersonListActivity.class);
                    intent.putExtra("feedID", feedParam.getFeedID());
                    if (mFeed != null && mFeed.getPraise() != null) {
                        intent.putExtra("personList",
                                (Serializable) mFeed.getPraise().getPersonList());
                        intent.putExtra("praiseCount", mFeed.getPraise().getCount());
                    }
                    startActivity(intent);
                }
            }

            @Override
            @JavascriptInterface
            public void showCommentListIn(JSFeedParam feedParam) {
                if (!communityID.equals(feedParam.getCommunityID())) {
                    return;// 不是当前社区,直接跳出
                }
                if (mFeed != null) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CommentListActivity.class);
                    intent.putExtra("mFeed", mFeed);
                    startActivity(intent);
                }
            }

            @Override
            public void setupSupportMethod() {

                Set<String> methodSet = new HashSet<>();
                methodSet.add("showCommentList");
                methodSet.add("showPraiseList");
                methodSet.add("showReadList");

                addSupportMethods(methodSet);
            }
        }, "dj");

        // The client is given the start URL, the error overlay and a listener that opens new-tab
        // links in WebActivity and reports isLoadFinished.
        DefaultXwalkViewClient mWebViewClient = new DefaultXwalkViewClient(web_wv.getxWalkView(), webUrl, true,
                new DefaultXwalkViewClient.IWebClientListener() {

                    @Override
                    public void onOpenUrlWithNewTab(String url) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("web_url", url);
                        PushDetailFragment.this.startActivity(intent);
                    }

                    @Override
                    public boolean isLoadFinished() {
                        return PushDetailFragment.this.isLoadFinished;
                    }

                    @Override
                    public void windowGoBack() {

                    }
                }, web_error, mContext) {

            @Override
            public void onLoadStarted(XWalkView xWalkView, String url) {
                // Clearing at load start keeps a param from an earlier page from being used for
                // sharing on the new one.
                if (PushDetailFragment.this.mActivity instanceof DetailActivity) { // 当页面开始加载时, 清空JS参数
                    ((DetailActivity) PushDetailFragment.this.mActivity).getShareUtils().webParam = null;
                }
                super.onLoadStarted(xWalkView, url);
            }

            @Override
            public void onLoadFinished(XWalkView xWalkView, String url) {
                // After load, one script reads the description meta and another the element named
                // cydetiaAppParamJson; each catch block passes '' when the element is missing.
                PushDetailFragment.this.isLoadFinished = true;
                web_wv.load("javascript:try{window.injs.getWebDesc(document.getElementsByName('description')[0].content);}catch(e){window.injs.getWebDesc('');}",
                        null);// 获取desc description
                web_wv.load("javascript:try{window.injs.getWebParam(document.getElementsByName('cydetiaAppParamJson')[0].text);}catch(e){window.injs.getWebParam('');}",
                        null);// 获取页面参数
                super.onLoadFinished(xWalkView, url);
            }
        };

        web_wv.getxWalkView().setResourceClient(mWebViewClient);
        // Retry runs getFeed, which refreshes only the feed data for the bottom bar.
        mWebViewClient.setRetryClickListener(new DefaultXwalkViewClient.IRetryClickListener() {

            @Override
            public void onRetryClicked() {
                getFeed();
            }
        });
        // The progress bar shows at load start; the view is shown and the bar hidden only when the
        // load stops with FINISHED, so any other status leaves the bar visible and the view
        // hidden.
        web_wv.getxWalkView().setUIClient(new XWalkUIClient(web_wv.getxWalkView()) {
            @Override
            public void onReceivedTitle(XWalkView view, String title) {
                webTitle = title;
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onPageLoadStarted(XWalkView view, String url) {
                super.onPageLoadStarted(view, url);
                web_pb.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
                super.onPageLoadStopped(view, url, status);
                if (status.equals(XWalkUIClient.LoadStatus.FINISHED)) {
                    web_wv.setVisibility(View.VISIBLE);
                    web_pb.setVisibility(View.GONE);
                }
            }

        });

    }

    /**
     * Same setup as setXwalkView with platform classes; here onPageStarted shows the progress bar
     * and onPageFinished reveals the view without a status check.
     */
    private void setWebView() {

        web_wv.getWebView().addJavascriptInterface(new DefaultWebInJavaScript(mActivity) {

            @Override
            @android.webkit.JavascriptInterface
            public void getWebDesc(String webDesc) {
                PushDetailFragment.this.webDesc = webDesc;
            }

            @Override
            @android.webkit.JavascriptInterface
            public void getWebParam(String webParam) {
                if (mActivity instanceof DetailActivity) {
                    if (StringUtil.isNotEmpty(webParam)) {
                        ((DetailActivity) mActivity).getShareUtils().webParam = JSONUtil.parseJSON(webParam,
                                WebViewCydeTiaParam.class);
                    } else {
                        ((DetailActivity) mActivity).getShareUtils().webParam = null;
                    }

                }
            }
        }, "injs");

        web_wv.getWebView().addJavascriptInterface(new DJJavascriptImplOriginal(mActivity, web_wv.getWebView()) {

            @Override
            @android.webkit.JavascriptInterface
            public void showReadListIn(JSFeedParam feedParam) {
                if (!communityID.equals(feedParam.getCommunityID())) {
                    return;// 不是当前社区,直接跳出
                }
                if (mFeed != null) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, FeedReadActionActivity.class);
                    intent.putExtra("feed", mFeed);
                    startActivity(intent);
                }
            }

            @Override
            @android.webkit.JavascriptInterface
            public void showPraiseListIn(JSFeedParam feedParam) {
                if (!communityID.equals(feedParam.getCommunityID())) {
                    return;// 不是当前社区,直接跳出
                }
                if (feedParam != null) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, PraisePersonListActivity.class);
                    intent.putExtra("feedID", feedParam.getFeedID());
                    if (mFeed != null && mFeed.getPraise() != null) {
                        intent.putExtra("personList",
                                (Serializable) mFeed.getPraise().getPersonList());
                        intent.putExtra("praiseCount", mFeed.getPraise().getCount());
                    }
                    startActivity(intent);
                }
            }

            @Override
            @android.webkit.JavascriptInterface
            public void showCommentListIn(JSFeedParam feedParam) {
                if (!communityID.equals(feedParam.getCommunityID())) {
                    return;// 不是当前社区,直接跳出
                }
                if (mFeed != null) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CommentListActivity.class);
                    intent.putExtra("mFeed", mFeed);
                    startActivity(intent);
                }
            }

            @Override
            public void setupSupportMethod() {

                Set<String> methodSet = new HashSet<>();
                methodSet.add("showCommentList");
                methodSet.add("showPraiseList");
                methodSet.add("showReadList");

                addSupportMethods(methodSet);
            }
        }, "dj");

        DefaultWebViewClient mWebViewClient = new DefaultWebViewClient(web_wv.getWebView(), webUrl, true,
                new DefaultWebViewClient.IWebClientListener() {

                    @Override
                    public void onOpenUrlWithNewTab(String url) {
                        Intent intent = new Intent(mContext, WebActivity.class);
                        intent.putExtra("web_url", url);
                        PushDetailFragment.this.startActivity(intent);
                    }

                    @Override
                    public boolean isLoadFinished() {
                        return PushDetailFragment.this.isLoadFinished;
                    }

                    @Override
                    public void windowGoBack() {

                    }
                }, web_error, mContext) {

            @Override
            public void onPageFinished(WebView view, String url) {
                // Reveals the view and hides the progress bar on every finished page, before the
                // two read scripts run.
                web_wv.setVisibility(android.view.View.VISIBLE);
                web_pb.setVisibility(android.view.View.GONE);
                PushDetailFragment.this.isLoadFinished = true;
                web_wv.load("javascript:try{window.injs.getWebDesc(document.getElementsByName('description')[0].content);}catch(e){window.injs.getWebDesc('');}",
                        null);// 获取desc description
                web_wv.load("javascript:try{window.injs.getWebParam(document.getElementsByName('cydetiaAppParamJson')[0].text);}catch(e){window.injs.getWebParam('');}",
                        null);// 获取页面参数
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // The progress bar is shown before the share param is cleared and the superclass
                // handles the start.
                web_pb.setVisibility(android.view.View.VISIBLE);
                if (PushDetailFragment.this.mActivity instanceof DetailActivity) {// 当页面开始加载时, 清空JS参数
                    ((DetailActivity) PushDetailFragment.this.mActivity).getShareUtils().webParam = null;
                }
                super.onPageStarted(view, url, favicon);
            }
        };

        // The retry listener is set after the client is installed; it refetches the feed just as
        // in the Crosswalk path.
        web_wv.getWebView().setWebViewClient(mWebViewClient);
        mWebViewClient.setRetryClickListener(new DefaultWebViewClient.IRetryClickListener() {

            @Override
            public void onRetryClicked() {
                getFeed();
            }
        });
        web_wv.getWebView().setWebChromeClient(new DefaultWebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Only the title is captured; the file chooser override does nothing.
                webTitle = title;
                super.onReceivedTitle(view, title);
            }

            @Override
            public void chooseFile(ValueCallback<Uri> uriValueCallback, Intent intent) {

            }
        });
    }
}
