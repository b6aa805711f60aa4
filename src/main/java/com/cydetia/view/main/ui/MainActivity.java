/*
 * Hosts the app's main screen: a bottom tab bar whose fragments share one content area, with a
 * full-screen loading cover drawn while the current community's configuration is fetched.
 * processLogic builds the tabs at once from cached bottom menus, or shows a single placeholder tab
 * and builds the real ones when getCommunityComplate succeeds. In both cases afterProcessLogic
 * then registers the broadcast receiver, loads topic presets and routes the launch intent.
 * Notification taps, either at launch or through onNewIntent, go through processAppFrom, which may
 * switch community, select a tab or open detail and web pages. The unread count from
 * NotificationDao feeds both the tab badge and the launcher shortcut badge.
 */
package com.cydetia.view.main.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.JSONUtil;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.BaseConfiguration;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.DJUtil;
import com.cydetia.mobile.android.framework.activity.BaseActivity;
import com.cydetia.mobile.android.framework.component.dialog.DialogUtil;
import com.cydetia.mobile.android.framework.component.imageloader.ImageLoader;
import com.cydetia.mobile.android.framework.handler.DataCallbackHandler;
import com.cydetia.mobile.android.framework.handler.def.DefaultDataCallbackHandler;
import com.cydetia.mobile.android.framework.model.MNativeLocation;
import com.cydetia.mobile.android.framework.service.LocationService;
import com.cydetia.mobile.android.tools.PermissionUtil;
import com.cydetia.mobile.android.tools.log.Logger;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.mobile.esn.model.community.MCommunity;
import com.cydetia.mobile.esn.model.community.MCommunityComplate;
import com.cydetia.mobile.esn.model.feed.MLocation;
import com.cydetia.mobile.esn.model.personInfo.MBadgePerson;
import com.cydetia.mobile.esn.model.personInfo.MContactPerson;
import com.cydetia.mobile.esn.model.personInfo.MPersonBasic;
import com.cydetia.mobile.esn.model.personInfo.MPersonCommon;
import com.cydetia.mobile.esn.model.topic.MPresetMenuMini;
import com.cydetia.view.app.model.PresetMenu;
import com.cydetia.view.app.view.NotifyErrorView;
import com.cydetia.view.contact.ui.MCommunityActivity;
import com.cydetia.view.feed.model.TopicPreset;
import com.cydetia.view.feed.ui.DetailActivity;
import com.cydetia.view.feed.util.FeedUtil;
import com.cydetia.view.im.util.NormalUtils;
import com.cydetia.view.login.ui.LoginActivity;
import com.cydetia.view.main.anim.SimpleAnimationListener;
import com.cydetia.view.main.base.BaseFragment;
import com.cydetia.view.main.base.CydetiaBaseActivity;
import com.cydetia.view.main.callback.SoundManager;
import com.cydetia.view.main.model.MyMNotification;
import com.cydetia.view.main.model.NotificationBean;
import com.cydetia.view.main.model.TabModel;
import com.cydetia.view.main.provider.ProviderFactory;
import com.cydetia.view.main.service.CarLocationUtils;
import com.cydetia.view.main.service.NotificationService;
import com.cydetia.view.main.service.ServiceFactory;
import com.cydetia.view.main.util.ConfigManager;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.main.util.PresetMenuCacheUtil;
import com.cydetia.view.main.view.FirstLoginPromptView;
import com.cydetia.view.main.view.MyFragmentTabHost;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.net.UrlUtil;
import com.cydetia.view.other.component.push.MPushMessageUtil;
import com.cydetia.view.other.component.skin.ThemeEngine;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.cydetia.view.other.component.webview.ui.WebParentFragment;
import com.cydetia.view.other.db.NotificationDao;
import com.cydetia.view.other.db.TopicPresetDao;
import com.cydetia.view.other.shortcut.AppShortCutUtil;
import com.cydetia.view.other.util.DJToastUtil;
import com.cydetia.view.other.util.IntentUtil;
import com.cydetia.view.other.util.ObjUtil;
import com.cydetia.view.other.util.PhoneUtil;
import com.cydetia.view.other.util.Utils;
import com.cydetia.view.other.view.CydetiaRootView;
import com.cydetia.view.other.widget.CircleWithCirqueImageView;
import com.cydetia.view.setting.ui.SettingActivity;
import com.drarenor.IMG.DigiFans.R;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MainActivity extends CydetiaBaseActivity {

    /**
     * Static so other classes can read it without a reference to this activity; it holds the width
     * in pixels measured by the most recent loadLayout.
     */
    public static int screenwidth;

    /**
     * Time in milliseconds of the last "press again to exit" toast. Starting at 0 makes the first
     * back press always show the toast rather than exit.
     */
    private long exitTime = 0;
    private String mUserID;
    private MyFragmentTabHost mTabHost;
    private RelativeLayout community_load;
    private LinearLayout community_info;
    private CircleWithCirqueImageView community_icon;
    private TextView community_name;

    private LinearLayout contentLL;
    private ImageView loadingIV;
    private RelativeLayout notifyView;
    private NotifyErrorView notifyErrorView;

    /**
     * Read from the cache key "mobile.enter.type", and -1 when missing. onKeyDown treats the value
     * 1 as a reason to keep the double-press exit even when no token is stored.
     */
    private int enterType;
    /**
     * The experience-user popup. Every dismissal also sets it to null, so a null or hidden popup
     * means the next click_reg tap creates a new one.
     */
    private PopupWindow mPopupWindow;
    private SoundManager mSoundManager;

    /**
     * Registered in afterProcessLogic and unregistered in onDestroy. afterProcessLogic also
     * unregisters any earlier instance before it creates a new one.
     */
    private MyReceiver receiver;
    /**
     * Registered for the "person" action on every onResume and unregistered on every onPause, so
     * it only receives while this screen is in the foreground.
     */
    private MyReceiver personReceiver;
    /**
     * Kept so stopNotificationService can stop the same service component that
     * startNotificationService started. It stays null until a start has happened.
     */
    private Intent notificationService;
    private Button click_reg;
    private CydetiaRootView dRootView;
    private int failTag;

    Runnable gifRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * The launch intent is not replaced here: the new intent goes straight to processAppFrom, so a
     * notification tap can be routed even while this activity is already running.
     */
    @Override
    protected void onNewIntent(final Intent newIntent) {
        super.onNewIntent(newIntent);
        processAppFrom(newIntent);
    }

    @Override
    protected void loadLayout() {
        // The layout must be set before the findViewById calls in findView can resolve any view.
        setContentView(R.layout.activity_main);
        setSwipeBackEnable(false);
        enterType = CacheAppData.readInt(mContext, "mobile.enter.type", -1);
        // A failTag extra that is missing defaults to -1, and showCommunityFailDialog shows
        // nothing for that value.
        showCommunityFailDialog(getIntent().getIntExtra("failTag", -1));
        // The width is measured once per layout load. Rotation or a later display change does not
        // update screenwidth unless the layout is loaded again.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenwidth = dm.widthPixels;
    }

    @Override
    protected void findView() {
        dRootView = (CydetiaRootView) findViewById(R.id.dRootView);
        mTabHost = (MyFragmentTabHost) findViewById(R.id.tabhost);
        // Binds the tab host to the fragment manager, so each tab's fragment is placed into the
        // contentFL container and can later be found by its tab tag.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.contentFL);
        mTabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        contentLL = (LinearLayout) findViewById(R.id.contentLL);
        community_load = (RelativeLayout) findViewById(R.id.community_load);
        community_info = (LinearLayout) findViewById(R.id.community_info);
        community_icon = (CircleWithCirqueImageView) findViewById(R.id.community_icon);
        community_name = (TextView) findViewById(R.id.community_name);
        loadingIV = (ImageView) findViewById(R.id.loadingIV);
        // When the portal transition animation is enabled, the loading cover is hidden at once.
        // The fade-out in getCommunityComplate then runs on a view that is already gone.
        if (Configuration.isSupport(mContext, R.string.PortalTransitionAnimation)) {
            community_load.setVisibility(View.GONE);
        }
        notifyView = (RelativeLayout) findViewById(R.id.notifyView);
        notifyErrorView = (NotifyErrorView) findViewById(R.id.notifyErrorView);
    }

    /**
     * failTag 1 shows the "join full" message without a title. failTag 2 shows the auditing title
     * and message. Any other value, including the -1 default, shows nothing. Both dialogs only
     * dismiss when confirmed.
     */
    private void showCommunityFailDialog(int failTag) {
        if (failTag == 1) {
            showConfirmPrompt(null, mContext.getResources().getString(R.string.text_join_full), null, null,
                    mContext.getResources().getString(R.string.btn_submit), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            di.dismiss();

                        }
                    });
        } else if (failTag == 2) {
            showConfirmPrompt(mContext.getResources().getString(R.string.processing_join_auditing),
                    mContext.getResources().getString(R.string.qrcode_by_audit), null, null, mContext.getResources().getString(R.string.btn_submit),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int which) {
                            di.dismiss();

                        }
                    });
        }
    }

    /**
     * Builds one TabModel per menu, in list order, and hands the whole list to the tab host. A
     * null or empty list leaves the existing tabs untouched. The menu whose code is
     * "header.bottomMenu.topicPreset" also has its content saved under "headerUrl" while the loop
     * runs.
     */
    public void getTabItem(List<PresetMenu> bottoms) {
        if (bottoms != null && bottoms.size() > 0) {
            List<TabModel> tabs = new ArrayList<TabModel>();
            for (PresetMenu bottom : bottoms) {
                if (bottom.getCode().equals("header.bottomMenu.topicPreset")) {
                    DJCacheUtil.keep("headerUrl", bottom.getContent());
                }
                TabModel tm = new TabModel(bottom);
                tabs.add(tm);
            }
            mTabHost.setupTabItem(tabs);
        }
    }

    /**
     * Two start paths. With cached bottom menus, tabs are built at once and the community request
     * runs with refresh false, only to update caches and the theme. Without them, a placeholder
     * loading tab is shown and the request runs with refresh true, so afterProcessLogic is then
     * called from its success callback. Location caching starts in both paths.
     */
    @Override
    protected void processLogic() {
        PresetMenuCacheUtil.clear(); // 清理缓存
        // initData sets mUserID and creates mSoundManager. Both must exist before
        // afterProcessLogic, which reaches processAppFrom and onRefresh.
        initData();

        // 获取企业信息
        ImageLoader.displayImage(UrlUtil.getCommunityAvatarUrl(DJCacheUtil.readCommunityID(), "2"), community_icon);

        List<MPresetMenuMini> bottoms = ConfigManager.readBottoms(mContext);
        if (bottoms != null) {
            // Passing false means the success callback will not call afterProcessLogic, which runs
            // here synchronously instead.
            getCommunityComplate(false);
            afterProcessLogic(ObjUtil.convertPresetMenuMiniToLocal(bottoms));
        } else {
            // 放置等待动画的首页
            List<TabModel> tabs = new ArrayList<TabModel>();
            // A single tab with the loading code fills the bar until real menus arrive. It is
            // replaced when afterProcessLogic calls getTabItem.
            PresetMenu bottom = new PresetMenu();
            bottom.setmID("20000213");
            bottom.setCode("header.bottomMenu.loading");
            TabModel tm = new TabModel(bottom);
            tabs.add(tm);
            mTabHost.setupTabItem(tabs);

            getCommunityComplate(true);
        }
        setLocationCache();
    }

    /**
     * Runs each time real tabs are built. The white-list prompt is offered only until
     * joinWhiteList sets its flag. The earlier receiver is unregistered before a new one is
     * created, so a retry through getCommunityComplate(true) does not leave two instances
     * registered.
     */
    private void afterProcessLogic(List<PresetMenu> bottoms) {
        if (!CacheAppData.readBoolean(this, "joinWhiteListed", false)) {
            joinWhiteList();
        }
        getTabItem(bottoms);
        contentLL.setVisibility(View.VISIBLE);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        receiver = new MyReceiver();
        // These four actions are all handled by MyReceiver. "person" is left out here because
        // personReceiver handles it, tied to onResume and onPause.
        IntentFilter filters = new IntentFilter();
        filters.addAction("notification");
        filters.addAction("serviceform");
        filters.addAction("LOCATION_CLOCK");
        filters.addAction("notificationPoint");
        // 注册广播
        registerReceiver(receiver, filters);
        if (Configuration.isSupport(mContext, R.string.push_switch)) {
            MPushMessageUtil.setAlias(mContext);
        }

        // 载入发送中心列表
        loadSendCenterList(mContext, mUserID, DJCacheUtil.readCommunityID());
        // Routing the launch intent comes after getTabItem because processAppFrom may select a tab
        // by its code, which needs the tabs to exist.
        processAppFrom(getIntent());
        if (Configuration.isSupport(mContext, R.string.im_switch)) {
            if (StringUtil.isNotEmpty(DJCacheUtil.readToken())) {
            }
        }

        // onRefresh registers the sound listener and checks for a pending person upgrade.
        // doChildStart then starts whichever tab fragment is current after the rebuild.
        onRefresh();
        doChildStart();

        // Only a logged-in user (non-empty token) has the community's user list loaded. The
        // callback does nothing beyond the default handler.
        if (StringUtil.isNotEmpty(DJCacheUtil.readToken())) {
            ServiceFactory.getCommunityService(mContext).getUserFromLocalElseNet(DJCacheUtil.readCommunityID(), null,
                    new DefaultDataCallbackHandler<Void, String, List<MContactPerson>>() {

                        @Override
                        public void onSuccess(List<MContactPerson> result) {
                            super.onSuccess(result);
                        }
                    });
        }
    }

    /**
     * A "from" extra of 1 marks a notification launch. The push must belong to the current person
     * and carry a community id, otherwise nothing happens. Any other intent with data whose path
     * contains "conversationlist" only selects the workQ tab.
     */
    private void processAppFrom(Intent intent) {
        int from = intent.getIntExtra("from", 0);
        if (1 == from) {
            // 0:ToDo；1:All；2:New；3:@；4:Me；5:Fav；6:Receipt
            String notifycommunityid = intent.getStringExtra("notifycommunityid");
            String notifyfeedid = intent.getStringExtra("notifyfeedid");
            String notifycommunityname = intent.getStringExtra("notifycommunityname");
            String type = intent.getStringExtra("notifytype");
            String pID = intent.getStringExtra("notifypID");

            String notificationType = intent.getStringExtra("notificationType");
            String sourceType = intent.getStringExtra("notificationSourceType");
            String subSourceType = intent.getStringExtra("notificationSubSourceType");
            String notificationTitle = intent.getStringExtra("notificationTitle");
            final String messageID = intent.getStringExtra("notificationID");

            String cid = DJCacheUtil.readCommunityID();
            // Relies on mUserID having been set by initData. A push addressed to a different
            // person is ignored.
            if (!mUserID.equals(pID)) {
                return;
            }
            if (StringUtil.isEmpty(notifycommunityid)) {
                return;
            }
            // When the push is for another community, that community's id and name are stored
            // before exitToMainActivity, so the main screen comes back in the new community.
            // Routing below still continues with this intent.
            if (!cid.equals(notifycommunityid)) {
                DJCacheUtil.keepCommunityID(notifycommunityid);
                DJCacheUtil.keep("communityName", notifycommunityname);
                mApplication.exitToMainActivity(MainActivity.this);
            }

            if (!StringUtil.isEmpty(type)) {
                // Types 0, 1, 4 and 5 open the feed detail page, and only when a feed id is
                // present. DetailActivity gets the feed id and from=1 in its extras.
                if ("0".equals(type) || "1".equals(type) || "4".equals(type) || "5".equals(type)) {
                    if (StringUtil.isNotEmpty(notifyfeedid)) {
                        Intent detailIntent = new Intent(mContext, DetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("feedID", notifyfeedid);
                        bundle.putInt("from", 1);
                        detailIntent.putExtras(bundle);
                        mContext.startActivity(detailIntent); // 跳转到详情
                    }
                } else if ("2".equals(type) || "3".equals(type)) {
                    // Within types 2 and 3, only notificationType "201" is handled. Other
                    // notification types fall through without any action.
                    if ("201".equals(notificationType)) {
                        if (StringUtil.isNotBlank(messageID)) {
                            final NotificationDao notificationDao = new NotificationDao(mContext);
                            final NotificationBean nb = notificationDao.findNotificationByNotificationID(DJCacheUtil.readPersonID(), DJCacheUtil.readCommunityID(), messageID, null, null, null);
                            // The notification row may not be stored yet. A one-shot receiver then
                            // waits for the next "notification" broadcast, unregisters itself
                            // first, looks the row up again and opens it. A row that is still
                            // missing is passed as null, and openNotification falls back to the
                            // intent's source types.
                            if (nb == null) {
                                // 通知尚未入库，等待通知广播后再打开
                                BroadcastReceiver br = new BroadcastReceiver() {

                                    @Override
                                    public void onReceive(Context context, Intent intent) {
                                        mContext.unregisterReceiver(this);
                                        if ("notification".equals(intent.getAction())) {
                                            NotificationBean n = notificationDao.findNotificationByNotificationID(DJCacheUtil.readPersonID(), DJCacheUtil.readCommunityID(), messageID, null, null, null);
                                            openNotification(messageID, sourceType, subSourceType, notificationTitle, n);
                                        }
                                    }
                                };
                                mContext.registerReceiver(br, new IntentFilter("notification"));

                            } else {
                                openNotification(messageID, sourceType, subSourceType, notificationTitle, nb);
                            }
                        } else {
                            // With no message id there is no row to mark as read, so the
                            // third-party notification page is opened directly from the intent's
                            // source types and title.
                            Intent notificationMessageIntent = new Intent(mContext, WebActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("web_url", Configuration.getNotificationMessage3partyUrl(mContext, sourceType, subSourceType, notificationTitle));
                            bundle.putInt("category", 21);
                            notificationMessageIntent.putExtra("title", notificationTitle);
                            notificationMessageIntent.putExtras(bundle);
                            mContext.startActivity(notificationMessageIntent);
                        }
                        // The workQ tab is selected after either path, whether the page opened at
                        // once or waits for the broadcast.
                        mTabHost.setCurrentTabByCode("header.bottomMenu.workQ");
                    }
                } else if ("6".equals(type)) {
                    // 打开回执详情
                    Intent receiptsdetailIntent = new Intent(mContext, WebActivity.class);
                    Bundle bundle = new Bundle();
                    // Type 6 builds the receipts page URL from the feed id and opens it in
                    // WebActivity with category 15 and the details title.
                    bundle.putString("web_url", Configuration.getServiceReceiptsShowUrl(mContext, notifyfeedid));
                    bundle.putInt("category", 15);
                    receiptsdetailIntent.putExtra("title", getResources().getString(R.string.btn_details));
                    receiptsdetailIntent.putExtras(bundle);
                    mContext.startActivity(receiptsdetailIntent);
                }
            }
        } else if (intent.getData() != null) {
            if (intent.getData().getPath().contains("conversationlist")) {
                mTabHost.setCurrentTabByCode("header.bottomMenu.workQ");
            }
        }
    }

    /**
     * The register button is shown only for ExpStateNoLogin and is hidden for every other
     * experience state. Its clicks go to expListener.
     */
    private void initExp() {
        click_reg = (Button) findViewById(R.id.click_reg);
        // 体验用户显示
        if (Configuration.ExpState.ExpStateNoLogin == Configuration.getMISEXP(mContext)) {
            click_reg.setVisibility(View.VISIBLE);
            click_reg.setOnClickListener(expListener);
        } else {
            click_reg.setVisibility(View.GONE);
        }
    }

    @Override
    protected void addCutomeViews() {
        // The tab host is passed to addCustomViews before the base implementation runs.
        addCustomViews(mTabHost);
        super.addCutomeViews();
    }

    public void startNotificationService() {
        notificationService = new Intent(mContext, NotificationService.class);
        startService(notificationService);
    }

    public void stopNotificationService() {
        if (notificationService != null) {
            stopService(notificationService);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the current tab's fragment, registers personReceiver, clears isMessagePause and
        // starts the notification service when a token is stored. These steps mirror onPause.
        doChildStart();

        // 注册广播
        personReceiver = new MyReceiver();
        IntentFilter filters = new IntentFilter();
        filters.addAction("person");
        registerReceiver(personReceiver, filters);

        // Set false here and true in onPause, so the flag tells whether this screen is in the
        // foreground.
        DJCacheUtil.keepBoolean(mContext, "isMessagePause", false);

        if (StringUtil.isNotEmpty(DJCacheUtil.readToken())) {
            startNotificationService();
        }
    }

    private void doChildStart() {
        // The current fragment is looked up by the tab tag, because the tab host adds fragments
        // under their tab codes. Fragments that are not BaseFragment, and missing ones, are
        // skipped.
        Fragment f = getSupportFragmentManager().findFragmentByTag(mTabHost.getCurrentTabTag());
        if (f != null && f instanceof BaseFragment) {
            ((BaseFragment) f).onStartFragment();
        }
    }

    @Override
    protected void onPause() {
        // The pause flag is set and personReceiver unregistered before super.onPause. The null
        // check only guards against a pause before any onResume.
        DJCacheUtil.keepBoolean(mContext, "isMessagePause", true);
        if (personReceiver != null) {
            unregisterReceiver(personReceiver);
        }
        super.onPause();
    }

    private void initData() {
        // mUserID is cached here and later compared with the pID of incoming pushes in
        // processAppFrom.
        mUserID = DJCacheUtil.readPersonID();
        community_name.setText(DJCacheUtil.read("communityName"));
        initExp();
        setCanLog(false);
        // mSoundManager is created only here. onRefresh and onStop call it without a null check,
        // so this must run before either of them.
        mSoundManager = new SoundManager(mContext);

    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver from afterProcessLogic. If tabs were never built, the field is
        // still null and there is nothing to remove.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }

        if (StringUtil.isNotEmpty(DJCacheUtil.readToken())) {
            CarLocationUtils.getInstance(mContext).stopLocation();
        }
        super.onDestroy();
    }

    public void setupBg() {
        NormalUtils.setPortalBg(dRootView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
                mPopupWindow = null;
                return true;
            }

            if (!StringUtil.isNotEmpty(DJCacheUtil.readToken()) && enterType != 1) {
                // 未登陆状态下，按返回键，直接退出
                finish();
            } else {
                exit();
            }
            return false;
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            // 菜单处理
            Intent intent = new Intent(mContext, MenuActivity.class);
            startActivityForResult(intent, 1);
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // 切换企业
                if (resultCode == 1) {
                    Intent changeCommunity = new Intent(mContext, MCommunityActivity.class);
                    startActivity(changeCommunity);
                    overridePendingTransition(R.anim.push_up_in, R.anim.hold);
                } else if (resultCode == 2) {
                    Intent intent = new Intent(mContext, SettingActivity.class);
                    startActivity(intent);
                } else if (resultCode == 3) {
                    mApplication.exitApp(null);
                }
                break;
            case 1001:
                if (resultCode == 1002)// 完善通讯录成功
                {
                    Intent changeCommunity = new Intent(mContext, MCommunityActivity.class);
                    changeCommunity.putExtra("force", "force");
                    startActivity(changeCommunity);
                }
            default:
                break;
        }
    }

    /**
     * Exits only on a second press within 2000 ms. Example: a press at 10000 shows the toast and
     * stores 10000. A press at 11500 gives 1500, which is not over 2000, so the app exits. A press
     * at 12500 instead gives 2500, which shows the toast again and moves exitTime to 12500.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            DJToastUtil.showMessage(mContext, getResources().getString(R.string.tips_exit_again));
            exitTime = System.currentTimeMillis();
        } else {
            mApplication.exitApp(null);
        }
    }

    /**
     * The first onStart only sets this flag. Every later onStart, for example after returning from
     * another activity, calls onRefresh.
     */
    boolean isInit = false;

    @Override
    protected void onStart() {
        if (isInit) {
            onRefresh();
        } else {
            isInit = true;
        }
        super.onStart();
    }

    protected void onRefresh() {
        // The key joins person id, community id and "PersonUpgrade" with underlines. A non-blank
        // stored value opens PersonUpgradeActivity with it. The sound listener registered here is
        // unregistered in onStop.
        String notification = DJCacheUtil.read(StringUtil.makeupStringWithUnderline(DJCacheUtil.readPersonID(), DJCacheUtil.readCommunityID(), "PersonUpgrade"));
        if (StringUtil.isNotBlank(notification)) {
            showPersonUpgrade(notification);
        }
        mSoundManager.registerListener();
    }

    @Override
    protected void onStop() {
        mSoundManager.unregisterListener();
        super.onStop();
    }

    /**
     * onPreExecute empties the application's preset list, so presets of an earlier community do
     * not stay. On success, null entries are removed and the list is stored per user and community
     * in TopicPresetDao. The rows read back from the database, not the raw response, are then
     * added to the application list.
     */
    private void loadSendCenterList(Context context, final String userId, final String cid) {
        ServiceFactory.getTopicService(context).getTopicPresetAll(cid, new DefaultDataCallbackHandler<Void, Void, List<TopicPreset>>() {

            @Override
            public boolean onPreExecute() {
                mApplication.getTopicPresetList().clear();
                return super.onPreExecute();
            }

            @Override
            public void onSuccess(List<TopicPreset> list) {
                super.onSuccess(list);
                if (list != null) {
                    // 数据保存入数据库
                    // 节点筛选（去除空及为空节点）
                    if (null != list) {
                        List<TopicPreset> delTemps = new ArrayList<TopicPreset>();
                        for (TopicPreset tp : list) {
                            if (null == tp) {
                                delTemps.add(tp);
                            }
                        }
                        list.removeAll(delTemps);
                    }
                    TopicPresetDao topicPresetDao = new TopicPresetDao(mContext);
                    topicPresetDao.insertIntoTopicPresets(userId, cid, list);
                    List<TopicPreset> tpList = topicPresetDao.getTopicPresets(userId, cid);

                    if (null != list && list.size() >= 0) {
                        mApplication.addTopicPresetList(tpList);
                    }
                } else {
                    Logger.E("预置信息失败");
                }
            }

            @Override
            public void onError(AppException exception) {
                super.onError(exception);
                Logger.E("预置信息失败");
            }
        });
    }

    private void loadIntegral(Context context, String personID) {
        ServiceFactory.getIntegralService(context).getMemberIntegral(personID, new DataCallbackHandler<Void, Void, Void>() {

            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
                Logger.D(TAG, "积分初始化成功！");
            }

            @Override
            public void onError(AppException exception) {
                super.onError(exception);
                Logger.D(TAG, "积分初始化失败！");
            }
        });
    }

    private void loadBadgePerson(Context context, String personID) {
        ServiceFactory.getBadgePersonService(context).getAllBadgePerson(personID,
                new DataCallbackHandler<Void, Void, MReturnData<List<MBadgePerson>>>() {

                    @Override
                    public void onSuccess(MReturnData<List<MBadgePerson>> badgePerson) {
                        super.onSuccess(badgePerson);
                        Logger.D(TAG, "勋章初始化成功！");
                    }

                    @Override
                    public void onError(AppException exception) {
                        super.onError(exception);
                        Logger.D(TAG, "勋章初始化失败！");
                    }
                });
    }

    /**
     * Shows the unread count of the current community on the tab bar. Example: 150 becomes "99+",
     * 7 becomes "7", and 0 passes null. Any exception is printed and swallowed, so a badge failure
     * cannot stop the caller's flow.
     */
    private void initNotificationNum() {
        try {
            Integer n = new NotificationDao(mContext).findUnReadCount(
                    DJCacheUtil.readCommunityID());
            String notificationCount = null;
            if (n > 0) {
                if (n > 99) {
                    notificationCount = "99+";
                } else {
                    notificationCount = n + "";
                }
            }
            // String.valueOf turns a missing setting into "null", which contains no "1", so the
            // numeric badge is the default. Only a value containing "1" switches to the point
            // style.
            if (String.valueOf(CacheAppData.read(mContext, "MsgCornerType")).contains("1")) {
                mTabHost.setNotificationCount_point(notificationCount);
            } else {
                mTabHost.setNotificationCount(notificationCount);
            }

            // The shortcut gets the raw count, not the capped text, so 150 stays "150" there.
            // setIconNum then queries the count again and updates it once more.
            AppShortCutUtil.addNumShortCut(this, MainActivity.class, true, String.valueOf(n), false);

            setIconNum(DJUtil.application());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    protected void showPersonUpgrade(String notification) {
        Intent personUpgrade = new Intent(mContext, PersonUpgradeActivity.class);
        personUpgrade.putExtra("notification", notification);
        startActivity(personUpgrade);
    }

    /**
     * The cover consumes touches while it is visible, so taps during loading do not reach the tabs
     * beneath. Retry on the error view requests the community again with refresh true, which also
     * rebuilds the tabs.
     */
    @Override
    protected void setListener() {
        community_load.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return community_load.getVisibility() == View.VISIBLE ? true : false;
            }
        });
        notifyErrorView.setOnRetryListener(new NotifyErrorView.OnRetryClickListener() {

            @Override
            public void onRetry() {
                getCommunityComplate(true);
            }
        });
        notifyErrorView.setOnBackListener(new NotifyErrorView.OnBackClickListener() {

            @Override
            public void onBack() {
                // ExpStateNo just opens the community list. ExpStateFormal clears the experienced
                // cache, resets the state to ExpStateNo, returns to the main screen and opens both
                // the community list and template list 16. Any other experience state goes to
                // login and finishes this screen.
                if (Configuration.ExpState.ExpStateNo != Configuration.getMISEXP(mContext)) {
                    if (Configuration.ExpState.ExpStateFormal == Configuration.getMISEXP(mContext)) {
                        DJCacheUtil.clear(DJCacheUtil.ClearType.ClearTypeExperienced);
                        Configuration.setMISEXP(mContext, Configuration.ExpState.ExpStateNo);
                        mApplication.exitToMainActivity(mContext);
                        Intent changeCommunity = new Intent(mContext, MCommunityActivity.class);
                        startActivityForResult(changeCommunity, 0);
                        IntentUtil.openTemplateList(mContext, 16);
                    } else {
                        IntentUtil.openIntent(mContext, LoginActivity.class);
                        finish();
                    }
                } else {
                    Intent changeCommunity = new Intent(mContext, MCommunityActivity.class);
                    startActivityForResult(changeCommunity, 0);
                    overridePendingTransition(R.anim.push_up_in, R.anim.hold);
                }
            }
        });
        // Selecting the tab that is already current forces that fragment to refresh. For a change
        // between two tabs, the fragment tagged newTab gets onStopFragment and the one tagged
        // oldTab gets onStartFragment, so their roles depend on the argument order the tab host
        // passes. Nothing happens when oldTab is empty.
        mTabHost.setTabListener(new MyFragmentTabHost.OnTabListener() {

            @Override
            public void onTabChanged(String newTab, String oldTab) {
                if (StringUtil.isNotEmpty(oldTab)) {
                    Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(oldTab);
                    if (oldFragment != null && oldTab.equals(newTab)) {
                        if (oldFragment instanceof BaseFragment) {
                            ((BaseFragment) oldFragment).onForceRefresh();
                        }
                    } else {
                        if (oldFragment != null) {
                            if (StringUtil.isNotEmpty(newTab)) {
                                Fragment newFragment = getSupportFragmentManager().findFragmentByTag(newTab);
                                if (newFragment != null && !newTab.equals(oldTab) && newFragment instanceof BaseFragment) {
                                    ((BaseFragment) newFragment).onStopFragment();
                                }
                            }
                            if (oldFragment instanceof BaseFragment) {
                                ((BaseFragment) oldFragment).onStartFragment();
                            }
                        }
                    }
                }
            }
        });
    }

    public void hideLoadingAnimation() {
    }

    /**
     * Requests the community configuration and checks whether a password change is needed. refresh
     * true means no real tabs exist yet: the community info is shown on the cover and the tabs are
     * built on success. refresh false keeps the info hidden because cached tabs are already shown.
     */
    private void getCommunityComplate(final boolean refresh) {
        changePassWord();
        if (refresh) {
            notifyView.setVisibility(View.INVISIBLE);
            community_info.setVisibility(View.VISIBLE);
        } else {
            notifyView.setVisibility(View.INVISIBLE);
            community_info.setVisibility(View.INVISIBLE);
        }
        if (!Configuration.isSupport(mContext, R.string.PortalProgressAnimation)) {
            // The loading icon turns once around its own center every 500 ms with a linear pace.
            // The turn repeats without end until clearAnimation on success.
            RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lirInterpolator = new LinearInterpolator();
            animation.setDuration(500);
            animation.setFillAfter(true);
            animation.setInterpolator(lirInterpolator);
            animation.setRepeatCount(Animation.INFINITE);
            loadingIV.startAnimation(animation);
        }
        ServiceFactory.getCommunityService(mContext).getCommunityComplate(DJCacheUtil.readCommunityID(),
                new DefaultDataCallbackHandler<Void, Void, MCommunityComplate>(errorHandler) {

                    @Override
                    public void onSuccess(MCommunityComplate result) {
                        // Refreshes the badge before the null check, so it is updated whatever the
                        // result is. It is refreshed again when the fade-out ends.
                        initNotificationNum();
                        if (result != null) {
                            loadingIV.clearAnimation();
                            // The cover fades from opaque to clear over 500 ms. fillAfter keeps it
                            // clear until onAnimationEnd sets it INVISIBLE.
                            AlphaAnimation animation = new AlphaAnimation(1f, 0f);
                            animation.setDuration(500);
                            animation.setFillAfter(true);
                            community_load.startAnimation(animation);
                            animation.setAnimationListener(new SimpleAnimationListener() {
                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    initNotificationNum();
                                    community_load.setVisibility(View.INVISIBLE);

                                    // 是否要进入发送列表
                                    String cID = DJCacheUtil.readCommunityID();
                                    String pID = DJCacheUtil.readPersonID();
                                    String selectTemplateCode = CacheAppData.read(mContext,
                                            "selectTopicPreset_" + cID + "_" + pID);
                                    if (StringUtil.isNotEmpty(selectTemplateCode)) {
                                        String receiveTemplate = CacheAppData.read(mContext,
                                                "receive_" + cID + "_" + pID);
                                        Map<String, PresetMenu> receiveTemplates = FeedUtil.gson.fromJson(receiveTemplate,
                                                new TypeToken<Map<String, PresetMenu>>() {
                                                }.getType());
                                        PresetMenu pm = receiveTemplates.get(selectTemplateCode);

                                        NormalUtils.doEnterActivity(mContext, pm);
                                    }

                                    // The flag is cleared before the prompt is built, so the
                                    // first-login hint on the atMe tab is shown at most once per
                                    // time the flag is set.
                                    if (CacheAppData.readBoolean(mContext, "update_main_show", false)) {
                                        CacheAppData.keepBoolean(mContext, "update_main_show", false);
                                        View tabView = mTabHost.getTabByCode("header.bottomMenu.atMe");
                                        if (tabView != null) {
                                            FirstLoginPromptView view = new FirstLoginPromptView(tabView);
                                            view.addPromptTitle(getResources().getString(R.string.prompt_first_main));
                                            view.show();
                                        }
                                    }

                                    super.onAnimationEnd(animation);
                                }
                            });
                            MCommunity community = result.getCommunity();
                            if (community != null) {
                                // The status key joins community id and person id with no
                                // separator, unlike the underscore-joined keys above.
                                if (community.getStatus() != null) {
                                    DJCacheUtil.keepInt(mContext, "CStatus_" + community.getcID()
                                            + DJCacheUtil.readPersonID(), community.getStatus());
                                }
                                DJCacheUtil.keep("ColInfoFormID_" + community.getcID(),
                                        community.getColInfoFormID());
                                // contactSetType
                                if (community.getContactSetType() == null) {
                                    community.setContactSetType(MCommunity.CONTACTSETTYPE_OPENED);
                                }
                                DJCacheUtil.keepInt(mContext, "ContactSetType_" + community.getcID(),
                                        community.getContactSetType());

                                DJCacheUtil.keep("CName_" + community.getcID(), community.getcName());

                                // The collect form opens only when collection is on (isColInfo 1)
                                // and the form is neither filled nor prompted. A missing filled
                                // flag is stored as 0. The result comes back as request 1001 in
                                // onActivityResult.
                                if (new Integer(1).equals(community.getIsColInfo())
                                        && !new Integer(1).equals(community.getIsFilledCol())
                                        && !new Integer(1).equals(community.getIsPromptedCol())) {
                                    Intent intent = new Intent(mContext, WebActivity.class);
                                    intent.putExtra("web_url", Utils.getClectFormUrl(mContext, community));
                                    intent.putExtra("title", community.getcName());
                                    if (community.getIsFilledCol() != null) {
                                        DJCacheUtil.keepInt(mContext, community.getcID() + "filledcol",
                                                community.getIsFilledCol());
                                    } else {
                                        DJCacheUtil.keepInt(mContext, community.getcID() + "filledcol", 0);
                                    }
                                    intent.putExtra("category", 22);
                                    intent.putExtra("canSkip", true);
                                    startActivityForResult(intent, 1001);
                                }
                            }

                            // Order matters: the theme has to be loaded first, because
                            // setStatusBar reads titleBackGroundColor from the color map that the
                            // theme load fills.
                            ThemeEngine.getInstance().loadThemeColorByJson(JSONUtil.toJSON(result.getPortalTheme()));
                            BaseActivity.setStatusBar(ThemeEngine.currentColorPro.get("titleBackGroundColor"));
                            // The returned menus are stored through ConfigManager. processLogic
                            // builds the tabs at once whenever ConfigManager.readBottoms returns
                            // non-null.
                            ConfigManager.keepBottoms(mContext, result.getButtom());
                            // Only the refresh path builds the tabs here. The other path already
                            // built them from the cache in processLogic.
                            if (refresh) {
                                afterProcessLogic(ObjUtil.convertPresetMenuMiniToLocal(result.getButtom()));
                            }
                            if (StringUtil.isNotEmpty(DJCacheUtil.readToken())) {
                                // Person roles are fetched only with a token, and then saved by
                                // loadPersonMessage.
                                loadPersonMessage();
                            }
                            // 载入预置模板用户使用次数
                            getUserUseTopicpreset(mContext);
                        } else {
                            // A null result is handled like a failure: the cover shows the error
                            // view with its back button, whose handling is set up in setListener.
                            community_info.setVisibility(View.INVISIBLE);
                            notifyView.setVisibility(View.VISIBLE);
                            notifyErrorView.getBackBT().setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(AppException exception) {
                        initNotificationNum();
                        community_info.setVisibility(View.INVISIBLE);
                        notifyView.setVisibility(View.VISIBLE);
                        notifyErrorView.getBackBT().setVisibility(View.VISIBLE);
                        hideLoadingAnimation();
                        super.onError(exception);
                    }

                });
    }

    /**
     * Saves the roles (rTypes) from the person's basic info for the current person and community.
     * If the response or its basic info is null, nothing is stored.
     */
    public void loadPersonMessage() {
        ServiceFactory.getPersonService(mContext).findCommon(DJCacheUtil.readPersonID(), DJCacheUtil.readCommunityID(),
                new DefaultDataCallbackHandler<Void, Void, MPersonCommon>() {
                    @Override
                    public void onSuccess(MPersonCommon personCommon) {
                        if (personCommon != null && personCommon.getBasic() != null) {
                            MPersonBasic basic = personCommon.getBasic();
                            if (basic != null) {
                                List<Integer> listType = basic.getrTypes();
                                // 保存用户角色
                                DJCacheUtil.keepPersonRoles(DJCacheUtil.readPersonID(), DJCacheUtil.readCommunityID(), listType);
                            }
                        }
                        super.onSuccess(personCommon);
                    }
                });
    }

    @Override
    public String getPageID() {
        // Returns the runtime class's simple name, so a subclass reports its own name.
        return getClass().getSimpleName();
    }

    /**
     * One class serves both receivers. Each instance is registered with its own filter, so
     * personReceiver only sees "person" and the other one sees the remaining actions.
     * notificationPoint is checked on its own before the other actions.
     */
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if ("notificationPoint".equals(intent.getAction())) {
                if (intent.getSerializableExtra("NotificationPoint_Info") != null) {
                    try {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> notificationPoint_Info = (Map<String, Object>) intent
                                .getSerializableExtra("NotificationPoint_Info");
                        mTabHost.setNotificationPoint(notificationPoint_Info);
                        setIconNum(context);
                    } catch (Exception e) {
                    }
                }
            }

            if ("notification".equals(intent.getAction())) {
                // 刷新消息未读篇数
                initNotificationNum();
            } else if ("person".equals(intent.getAction())) {
                showPersonUpgrade(intent.getStringExtra("notification"));
            } else if ("serviceform".equals(intent.getAction())) {
                // The flag defaults to true, so the first "serviceform" broadcast adds the guide
                // view and sets it false. Later broadcasts are ignored. The guide sits at the
                // bottom right with 47 dp and 6 dp margins.
                if (DJCacheUtil.readBoolean(mContext, "ServiceFormGuideOpened", true)) {
                    DJCacheUtil.keepBoolean(mContext, "ServiceFormGuideOpened", false);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    layoutParams.bottomMargin = PhoneUtil.dip2px(mContext, 47);
                    layoutParams.rightMargin = PhoneUtil.dip2px(mContext, 6);
                    View view = View.inflate(mContext, R.layout.notify_serviceform, null);
                    dRootView.addServiceFormNotifyView(view, layoutParams);
                }
            } else if ("LOCATION_CLOCK".equals(intent.getAction())) {
            }

        }

    }

    public void refreshWeb() {
        // Only the current tab is refreshed, and only when its fragment is a WebParentFragment.
        String code = mTabHost.getCurrentTabTag();
        Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(code);
        if (oldFragment instanceof WebParentFragment) {
            ((WebParentFragment) oldFragment).refreshWeb();
        }
    }

    /**
     * Shared by the register button and the popup's three buttons. Each action closes the popup
     * first, so the popup never stays open over the page it starts.
     */
    private View.OnClickListener expListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch ((v.getId())) {
                case R.id.btn_consult:
                    // 体验用户咨询或建议
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mPopupWindow = null;
                    }
                    Intent iConsult = new Intent(mContext, WebActivity.class);
                    iConsult.putExtra("category", 6);
                    iConsult.putExtra("title", getResources().getString(R.string.btn_consultation_suggestion));
                    iConsult.putExtra("web_url", BaseConfiguration.getWebHost(mContext) + getString(R.string.form_show)
                            + getString(R.string.exp_lucky_draw));
                    startActivity(iConsult);
                    break;
                case R.id.btn_apply:
                    // 申请
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mPopupWindow = null;
                    }
                    Intent iApply = new Intent(mContext, WebActivity.class);
                    iApply.putExtra("category", 13);
                    iApply.putExtra("title", getResources().getString(R.string.btn_apply_open));
                    iApply.putExtra("web_url", BaseConfiguration.getWebHost(mContext) + getString(R.string.form_show)
                            + getString(R.string.exp_apply));
                    startActivity(iApply);
                    break;
                case R.id.btn_exit:
                    // 退出体验
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mPopupWindow = null;
                    }
                    // Leaving the experience mode clears the static bottoms and the current cache
                    // and resets the state. A user with a token goes back to the main screen.
                    // Otherwise the app exits with a full cache clear and login opens.
                    ConfigManager.bottoms = null;
                    if (Configuration.isSupport(mContext, R.string.im_switch)) {
                    }
                    DJCacheUtil.clear(DJCacheUtil.ClearType.ClearTypeCurrent);
                    Configuration.setMISEXP(mContext, Configuration.ExpState.ExpStateNo);

                    if (StringUtil.isNotEmpty(DJCacheUtil.readToken())) {
                        mApplication.exitToMainActivity(mContext);
                    } else {
                        mApplication.exitApp(DJCacheUtil.ClearType.ClearTypeAll);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.click_reg:
                    // The register button toggles: it closes an open popup, or builds a new one
                    // when none is showing.
                    if (mPopupWindow != null && mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                        mPopupWindow = null;
                    } else {
                        // 点击提示
                        initPopupWindowView();
                    }
                    break;
                default:
                    break;
            }
        }

    };

    private void changePassWord() {
        // The password check is skipped once changePasswordIsSkip is stored as true. Otherwise the
        // server's answer goes to openChangePSPage.
        if (!DJCacheUtil.readBoolean(mContext, "changePasswordIsSkip", false)) {
            ServiceFactory.getLoginService(mContext).isUpdatePassword(DJCacheUtil.readPersonID(),
                    DJCacheUtil.readCommunityID(), new DefaultDataCallbackHandler<Void, Void, Map>() {
                        @Override
                        public void onSuccess(Map result) {
                            super.onSuccess(result);
                            openChangePSPage(result);
                        }
                    });
        }
    }

    private void openChangePSPage(Map result) {

        // The page opens only when changePassword is "1" and contentUrl is non-empty. forceChange
        // "1" adds the two extras that block going back.
        String changePassword = (String) result.get("changePassword");
        String forceChange = (String) result.get("forceChange");
        String contentUrl = (String) result.get("contentUrl");
        if ("1".equals(changePassword) && StringUtil.isNotEmpty(contentUrl)) {
            Intent intent = new Intent(mContext, WebActivity.class);
            intent.putExtra("category", 21);
            if ("1".equals(forceChange)) {
                intent.putExtra("modifyGoBackKey", true);
                intent.putExtra("prohibitGoBack", true);
            }
            intent.putExtra("changePassword", true);
            intent.putExtra("web_url", contentUrl);
            mContext.startActivity(intent);
        }
    }

    private void joinWhiteList() {
        // The flag is stored before the dialog is shown, so the prompt appears only once even when
        // it is cancelled.
        CacheAppData.keepBoolean(MainActivity.this, "joinWhiteListed", true);
        showConfirmPrompt(getResources().getString(R.string.alert_title_propmpt),
                getResources().getString(R.string.prompt_white_list), getResources().getString(R.string.btn_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface di, int which) {
                        di.dismiss();
                    }
                }, getResources().getString(R.string.btn_submit), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // On sony devices an instruction alert is shown instead of calling
                        // Utils.joinWhiteList.
                        if (Build.MANUFACTURER.equalsIgnoreCase("sony")) {
                            DialogUtil.showAlert(mContext, getResources().getString(R.string.alert_title_propmpt),
                                    getResources().getString(R.string.prompt_open_whiteList),
                                    getResources().getString(R.string.btn_submit), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }, null, null, false);
                        } else {
                            Utils.joinWhiteList(mContext);
                        }
                    }
                });
    }

    /**
     * A full-screen popup built from popu_exp_reg. Tapping its background closes it, and its three
     * buttons go to expListener. It is shown at the bottom of the screen with no animation.
     */
    private void initPopupWindowView() {

        View v = getLayoutInflater().inflate(R.layout.popu_exp_reg, null);

        Button applyBtn = (Button) v.findViewById(R.id.btn_apply);
        Button consultBtn = (Button) v.findViewById(R.id.btn_consult);
        Button exitBtn = (Button) v.findViewById(R.id.btn_exit);
        consultBtn.setOnClickListener(expListener);
        exitBtn.setOnClickListener(expListener);

        applyBtn.setOnClickListener(expListener);
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                    mPopupWindow = null;
                }
            }
        });

        mPopupWindow = new PopupWindow(v, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(false);
        mPopupWindow.setAnimationStyle(0);
        mPopupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Marks the notification as read, opens the third-party page and broadcasts "notification"
     * with source types taken from the stored row, or from the intent when the row is missing.
     * That broadcast also makes MyReceiver refresh the badge. A second page opens when the row's
     * JSON content holds a detailUrl.
     */
    private void openNotification(String messageID, String sourceType, String subSourceType, String notificationTitle, NotificationBean nb) {
        NotificationDao notificationDao = new NotificationDao(mContext);
        notificationDao.setReadBySourceType(DJCacheUtil.readCommunityID(), "", "", messageID);

        Intent notificationMessageIntent = new Intent(mContext, WebActivity.class);
        Bundle b = new Bundle();
        b.putString("web_url", Configuration.getNotificationMessage3partyUrl(mContext, sourceType, subSourceType, notificationTitle));
        b.putInt("category", 21);
        notificationMessageIntent.putExtra("title", notificationTitle);
        notificationMessageIntent.putExtras(b);
        mContext.startActivity(notificationMessageIntent);

        if (nb == null) {
            nb = notificationDao.findNotificationByNotificationID(DJCacheUtil.readPersonID(), DJCacheUtil.readCommunityID(), messageID, null, null, null);
        }
        Intent intent = new Intent();
        intent.putExtra("sourceType", nb != null ? nb.getSourceType() : sourceType);
        intent.putExtra("subSourceType", nb != null ? nb.getSubSourceType() : subSourceType);
        intent.setAction("notification");
        mContext.sendBroadcast(intent);
        if (nb != null) {
            String notificationJson = nb.getNotificationJson();
            if (StringUtil.isNotBlank(notificationJson)) {
                MyMNotification mnf = JSONUtil.parseJSON(notificationJson, MyMNotification.class);
                String notificationContent = mnf.getNotificationContent();

                if (StringUtil.isNotBlank(notificationContent)) {
                    Map map = JSONUtil.parseJSON(notificationContent, Map.class);
                    final String url = (String) map.get("detailUrl");
                    if (StringUtil.isNotBlank(url)) {
                        // A relative detailUrl is appended to the web host, then the access token
                        // is added with "?" or "&". Example: "/a" becomes
                        // host+"/a?access_token=T", and "/a?x=1" becomes
                        // host+"/a?x=1&access_token=T".
                        if (!url.startsWith("http")) {

                            String webUrlBefore = Configuration.getWebHost(mContext);
                            String webUrl = webUrlBefore + url;
                            if (webUrl.indexOf("?") != -1) {
                                webUrl = webUrl + "&access_token=" + DJCacheUtil.readToken();
                            } else {
                                webUrl = webUrl + "?access_token=" + DJCacheUtil.readToken();
                            }
                            Intent notificationIntent = new Intent(mContext, WebActivity.class);
                            Bundle b2 = new Bundle();
                            b2.putString("web_url", webUrl);
                            b2.putInt("category", 21);
                            notificationIntent.putExtras(b2);
                            mContext.startActivity(notificationIntent);
                        } else {
                            // An absolute URL needs a middleware token first. The access token is
                            // added, then ${mobile_token} is replaced, or a mobile_token parameter
                            // is appended. Example: "p?x=${mobile_token}" becomes
                            // "p?x=M&access_token=T".
                            ServiceFactory.getPortalService(mContext).getDigiMiddlewareToken(DJCacheUtil.readPersonID(), new DefaultDataCallbackHandler<Void, Void, Map>() {
                                @Override
                                public void onSuccess(Map mapResult) {
                                    if (mapResult != null) {
                                        String urlTemp = url;
                                        String mobileToken = (String) mapResult.get("mobileToken");
                                        if (urlTemp.indexOf("?") != -1) {
                                            urlTemp = urlTemp + "&access_token=" + DJCacheUtil.readToken();
                                        } else {
                                            urlTemp = urlTemp + "?access_token=" + DJCacheUtil.readToken();
                                        }
                                        if (urlTemp.indexOf("${mobile_token}") != -1) {
                                            urlTemp = urlTemp.replace("${mobile_token}", mobileToken);
                                        } else {
                                            urlTemp = urlTemp + "&mobile_token=" + mobileToken;
                                        }
                                        Intent notificationIntent = new Intent(mContext, WebActivity.class);
                                        Bundle b2 = new Bundle();
                                        b2.putString("web_url", urlTemp);
                                        b2.putInt("category", 21);
                                        notificationIntent.putExtras(b2);
                                        mContext.startActivity(notificationIntent);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    private void setLocationCache() {
        // Location is cached only when permission is already granted. Only fixes with error code 0
        // are stored, as MLocation with coordinates, POI name and address.
        if (PermissionUtil.verifyLocationPermissions(this)) {
            LocationService.getInstance().startLocation(true, new LocationService.DJLocationListener() {
                @Override
                public void onLocationChanged(MNativeLocation location) {
                    if (location != null && location.getErrorCode() == 0) {
                        MLocation item = new MLocation();
                        item.setLat(location.getLat());
                        item.setLon(location.getLng());
                        item.setName(location.getPoiName());
                        item.setAddr(location.getAddr());
                        DJCacheUtil.keepLocation(mContext, item);
                    }
                }
            });
        }
    }

    /**
     * Builds a JSON-like string by hand. Nested maps are written recursively and every other value
     * is its string form in quotes. Example: a map of a=1 and b={c=2} gives
     * {"a":"1","b":{"c":"2"}}. Keys and values are written as they are, with no escaping.
     */
    public static String mapToJson(Map<String, Object> map) throws Exception {
        StringBuilder json = new StringBuilder();
        json.append("{");
        Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Map<?, ?>) {
                System.out.println("\n " + "Object Key : " + key);
                String ret = mapToJson((Map<String, Object>) value);
                json.append("\"");
                json.append(key);
                json.append("\":");
                json.append(ret);
            } else {
                // for other value
                System.out.println("key : " + key + " value : " + value);
                json.append("\"");
                json.append(key);
                json.append("\":");
                json.append("\"");
                json.append(value);
                json.append("\"");

            }
            // The second iterator moves in step with the for-each loop over the same entry set, so
            // hasNext is false only at the last entry and no comma follows it.
            it.next();
            if (it.hasNext()) {
                json.append(",");
            }
        }
        json.append("}");
        return json.toString();
    }

    /**
     * Runs the provider call on a background thread through AsyncTask. Exceptions are printed and
     * leave the map null, so nothing is stored. A result is saved as JSON under a key made of
     * personInIAMList_, community id and person id.
     */
    public static void getUserUseTopicpreset(final Context mContext) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                Map map = null;
                try {
                    map = ProviderFactory.getPersonProvider(mContext).getUserUseTopicpreset(
                            DJCacheUtil.readCommunityID(), DJCacheUtil.readPersonID());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (map != null) {
                    DJCacheUtil.Gsonkeep("personInIAMList_" + DJCacheUtil.readCommunityID()
                            + "_" + DJCacheUtil.readPersonID(), map);
                }
                return null;
            }
        }.execute();
    }

    private void setIconNum(Context context) {
        // Counts the unread notifications of the current community and puts that number on the
        // launcher shortcut for this activity's runtime class.
        Integer allUnRead = new NotificationDao(context).findUnReadCount(
                DJCacheUtil.readCommunityID());
        AppShortCutUtil.addNumShortCut(mContext, this.getClass(), true, String.valueOf(allUnRead), false);
    }

    @Override
    protected void onClickEvent(View v) {

    }
}
