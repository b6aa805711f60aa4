/*
 * Keeps process-wide state for the app: a static context, topic and menu presets with a
 * tag-name-to-icon map, listeners and intents handed between screens. onCreate sets up crash
 * reporting, the cache, speech support and the activity lifecycle callbacks. Those callbacks count
 * started activities to tell when the app returns from the background. On return they may show a
 * cached ad screen and re-authenticate with the stored credentials. Failed re-authentication is
 * retried after a delay until a counter reaches 3, and a forced logout follows a changed refresh
 * token or a final failure.
 */
package com.cydetia.view.other.context;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.AccessTokenKeeper;
import com.cydetia.mobile.android.base.cache.BaseApplication;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.component.dialog.DialogUtil;
import com.cydetia.mobile.android.framework.handler.AsyncTask;
import com.cydetia.mobile.android.framework.model.oauth.AccessToken;
import com.cydetia.mobile.android.framework.provider.oauth.OauthProvider;
import com.cydetia.mobile.android.tools.file.FilePathUtil;
import com.cydetia.view.app.model.PresetMenu;
import com.cydetia.view.feed.model.TopicPreset;
import com.cydetia.view.im.util.NormalUtils;
import com.cydetia.view.login.ui.AdShowActivity;
import com.cydetia.view.login.ui.SplashActivity;
import com.cydetia.view.login.util.AdUtil;
import com.cydetia.view.main.provider.ProviderFactory;
import com.cydetia.view.main.ui.MainActivity;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.push.MPushMessageUtil;
import com.cydetia.view.other.component.qrcode.listener.IProcessScanListener;
import com.cydetia.view.other.libs.wxlogin.listener.IWXBindListener;
import com.drarenor.IMG.DigiFans.R;
import com.iflytek.cloud.SpeechUtility;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.chromium.base.ApplicationStatus;
import org.xwalk.core.XWalkPreferences;

public class GlobalApplication extends BaseApplication {

	/**
	 * Set in onCreate, so getContext returns null before the Application has been created.
	 */
	private static Context mContext;
	private List<TopicPreset> topicPresetList;
	private List<PresetMenu> presetMenuList;
	// 根据tagNames找到对应icons
	private Map<String, String> tagNamesToIcons;
	private List<IWXBindListener> wxListeners = new ArrayList<>();
	private IProcessScanListener scanListener = null;
	public static boolean isSharedMode = true;
	private Intent data;
	/**
	 * Started minus stopped activities; 0 means no activity is visible, i.e. the app is in the
	 * background.
	 */
	private int activityCount = 0;
	/**
	 * firstTime marks the last return to foreground and lastTime the last move to background;
	 * their difference is the time spent away.
	 */
	private long firstTime = 0;
	private long lastTime = 0;
	/**
	 * Shared by the delayed retries in the lifecycle callback and by activateTokenAfterDelay;
	 * retrying stops once it equals 3.
	 */
	private int frequency = 0; // 刷新accesstoken次数，每次登录不能超过3次
	/**
	 * Static so the background task can store the last failure code for onPostExecute to read, for
	 * example 401.
	 */
	private static int statusCode; // 登录失败的statusCode
	/**
	 * Milliseconds that activateTokenAfterDelay sleeps before retrying.
	 */
	private int time = 2000;
	private Intent carLocationIntent;

	protected final String TAG = getClass().getSimpleName();

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first because every later init step and all the callbacks use mContext.
		mContext = this;
		CrashHandler.getInstance().init(mContext);
		CrashReport.initCrashReport(getApplicationContext()); //初始化bugly
		DJCacheUtil.init();
		topicPresetList = new ArrayList<TopicPreset>();
		presetMenuList = new ArrayList<PresetMenu>();
		tagNamesToIcons = new HashMap<>();
		Configuration.isSupport(mContext, R.string.im_switch);
		ApplicationStatus.initialize(this);
		registerActivityCallbacks();
		// 设置你申请的应用appid
		SpeechUtility.createUtility(this, "appid=" + mContext.getResources().getString(R.string.IFlyAppId_DJ));
		//读取status_bar_font_color_isBlack的配置
		if( Configuration.isSupport(mContext,R.string.status_bar_font_color_isBlack) ){
			isStatusBarFontColorBlack = true;
		}else{
			isStatusBarFontColorBlack = false;
		}
	}

	public static Context getContext() {
		return mContext;
	}

	public List<TopicPreset> getTopicPresetList() {
		return topicPresetList;
	}

	/**
	 * Replaces the contents instead of appending, and keeps the same list instance so callers
	 * holding getTopicPresetList() see the update; a null argument is ignored.
	 */
	public void addTopicPresetList(List<TopicPreset> topicPresetList) {
		if (this.topicPresetList != null && topicPresetList != null) {
			this.topicPresetList.clear();
			this.topicPresetList.addAll(topicPresetList);
		}
	}

	public List<PresetMenu> getPresetMenuList() {
		return presetMenuList;
	}

	/**
	 * The argument must be non-null. The name-to-icon map is rebuilt from scratch, skipping null
	 * menus or names; with duplicate names the later menu's icon wins.
	 */
	public void addPresetMenuList(List<PresetMenu> presetMenuList) {
		this.presetMenuList.clear();
		this.presetMenuList.addAll(presetMenuList);
		if (tagNamesToIcons == null) {
			tagNamesToIcons = new HashMap<>();
		}
		tagNamesToIcons.clear();
		for (PresetMenu menu : presetMenuList) {
			if (menu != null && menu.getmName() != null) {
				tagNamesToIcons.put(menu.getmName(), menu.getIcon());
			}
		}
	}

	public void exitToMainActivity(Context context) {
		exitToMainActivity(context, null);
	}

	/**
	 * A null clearType exits without clearing any cached data.
	 */
	public void exitApp(DJCacheUtil.ClearType clearType) {
		super.exitApp();
		if (null != clearType) {
			DJCacheUtil.clear(clearType);
		}
	}

	/**
	 * A supplied intent keeps its extras and flags, but its target is always overwritten with
	 * MainActivity.
	 */
	public void exitToMainActivity(Context context, Intent intent) {
		exitApp(null);
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClass(context, MainActivity.class);
		context.startActivity(intent);
	}

	/**
	 * Returns null for a null tag or a tag with no loaded menu.
	 */
	public String getIconByTagNames(String tagName) {
		if (tagNamesToIcons != null && tagName != null) {
			return tagNamesToIcons.get(tagName);
		}
		return null;
	}

	public List<IWXBindListener> getWxListeners() {
		return wxListeners;
	}

	/**
	 * Linear scan returning the first menu whose name matches; an empty or null tag gives null.
	 */
	public PresetMenu menuWithTagName(String tagName) {
		PresetMenu retMenu = null;
		if (StringUtil.isNotEmpty(tagName)) {
			if (presetMenuList == null)
				return null;

			for (PresetMenu menu : presetMenuList) {
				if (menu != null) {
					if (tagName.equals(menu.getmName())) {
						retMenu = menu;
						break;
					}
				}
			}
		}

		return retMenu;
	}

	/**
	 * Same scan as menuWithTagName, but matching on the menu ID.
	 */
	public PresetMenu menuWithTagID(String tagId) {
		PresetMenu retMenu = null;
		if (StringUtil.isNotEmpty(tagId)) {
			if (presetMenuList == null)
				return null;

			for (PresetMenu menu : presetMenuList) {
				if (menu != null) {
					if (tagId.equals(menu.getmID())) {
						retMenu = menu;
						break;
					}
				}
			}
		}

		return retMenu;
	}

	public IProcessScanListener getScanListener() {
		return scanListener;
	}

	public void setScanListener(IProcessScanListener scanListener) {
		this.scanListener = scanListener;
	}

	public Intent getData() {
		return data;
	}

	public void setData(Intent data) {
		this.data = data;
	}

	private void initXwalkView(){
		XWalkPreferences.setValue("support-multiple-windows", false);
		XWalkPreferences.setValue("allow-universal-access-from-file", true);
		XWalkPreferences.setValue("remote-debugging", true);
		XWalkPreferences.setValue("javascript-can-open-window", true);
		XWalkPreferences.setValue("animatable-xwalk-view", false);
	}

	@SuppressWarnings("rawtypes")
	public LinkedList<Activity> getActivityList() {
		return aList;
	}

	private void registerActivityCallbacks() {
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

			@Override
			public void onActivityStopped(Activity activity) {
				// Only the stop that brings the count to 0 records lastTime, so switching between
				// activities does not count as leaving.
				activityCount--;
				if (activityCount == 0) {
					lastTime = System.currentTimeMillis();
				}
			}

			@Override
			public void onActivityStarted(final Activity activity) {
				// Runs only on the 0-to-1 transition. Because lastTime starts at 0, the first
				// non-splash start in a process always exceeds both thresholds below.
				if (activityCount == 0 && !(activity instanceof SplashActivity)) {
					firstTime = System.currentTimeMillis();
					if (StringUtil.isNotBlank(DJCacheUtil.readPersonID())) {
						File file = new File(FilePathUtil.getOpenFolder() + "/ad/" + "adImage.png");
						int interval = CacheAppData.readInt(mContext, "ad_show_interval_cache", 0);
						// The interval is in minutes. With interval 5, the ad screen shows only if
						// the app was away more than 300000 ms and an ad image is cached; an
						// interval of 0 disables it.
						if (file.exists() && interval != 0 && firstTime - lastTime > interval * 60 * 1000) {
							Intent intent = new Intent(mContext, AdShowActivity.class);
							activity.startActivity(intent);
						} else {
							// When the ad is not shown, this call is made so the current ad is
							// available next time.
							AdUtil.getCurrentAd(mContext);
						}
					}

					// The resource string must parse as a number or Long.valueOf throws. It is in
					// seconds, so 600 means re-authenticating after 600000 ms away. This local
					// shadows the field of the same name.
					final long time = Long.valueOf(mContext.getResources().getString(R.string.AuthenticationRefreshTokenTime_DJ));
					final Boolean isSupport = Configuration.isSupport(mContext, R.string.AuthenticationRefreshToken_DJ);
					final AccessToken accessToken = AccessTokenKeeper.read();
					if (null != accessToken && isSupport) {
						if ((firstTime - lastTime) > 1000 * time) {
							// Captured before the task so the original refresh token can be
							// compared with the new one and the credentials can be reused by
							// retries.
							final String refresh_token = accessToken.getRefresh_token();
							final String userName = CacheAppData.read(mContext, "Username");
							final String password = CacheAppData.read(mContext, "Password");
							final String tenantId = CacheAppData.read(mContext, "Tenantid");
							new AsyncTask<Void, Void, AccessToken>() {
								@Override
								protected AccessToken doInBackground(Void... params) {
									AccessToken accessToken = null;
									try {
										String host = Configuration.getAuthHost(mContext);
										OauthProvider oauthProvider = ProviderFactory.getOauthProvider(mContext);
										accessToken = oauthProvider.activate(userName, password, host, tenantId, false);
									} catch (AppException ae) {
										statusCode = ae.getResponseCode();
									}
									return accessToken;
								}

								@Override
								protected void onPostExecute(AccessToken accessToken) {
									Boolean isChanged = false;
									// A new token whose refresh token differs from the stored one
									// means the session was replaced, so the user is asked to log
									// in again.
									if (null != accessToken && null != refresh_token && !refresh_token.equals(accessToken.getRefresh_token())) {
										isChanged = true;
									}
									Boolean isFailure = false;
									// A failure counts only when a stored username existed to
									// retry with.
									if (null == accessToken && null != userName) {
										isFailure = true;
									}
									String message = "";
									if (isChanged) {
										message = mContext.getResources().getString(R.string.prompt_relogin);
									}
									if (isFailure) {
										// A 401 is final and gives no retry. Other failures retry
										// until frequency reaches 3, and then show the network
										// error.
										if (statusCode == 401) {
											message = mContext.getResources().getString(R.string.login_oauth_error);
										} else if (frequency != 3) {
											// The handler binds to the current thread's looper, so
											// the retry result is posted back to the same thread
											// that runs this method.
											final Handler handler = new Handler();
											handler.postDelayed(new Runnable() {
												@Override
												public void run() {
													// 网络请求不在主线程，结果（失败为 null）回到主线程再判断
													new Thread(new Runnable() {
														@Override
														public void run() {
															AccessToken at = null;
															try {
																// 获取授权服务器地址
																String host = Configuration.getAuthHost(mContext);
																// 使用saas授权验证
																OauthProvider oauthProvider = ProviderFactory.getOauthProvider(mContext);
																at = oauthProvider.activate(userName, password, host, tenantId, false);
															} catch (AppException ae) {
																statusCode = ae.getResponseCode();
															}
															// Incremented whether or not the attempt succeeded,
															// so at most three delayed retries run.
															frequency++;
															final AccessToken result = at;
															handler.post(new Runnable() {
																@Override
																public void run() {
																	// Re-enters this same method with the retry result.
																	// Success then ends the loop, and another failure
																	// schedules the next retry or produces a message.
																	onPostExecute(result);
																}
															});
														}
													}).start();
												}
											}, time);
										} else {
											message = mContext.getResources().getString(R.string.login_network_error);
										}
									}
									// 等待重试时 message 为空，不提示
									if ((isFailure || isChanged) && StringUtil.isNotEmpty(message)) {
										DialogUtil.showAlert(activity, mContext.getResources().getString(R.string.alert_title_propmpt), message, null, null,
												mContext.getResources().getString(R.string.btn_submit), new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int which) {
														dialog.dismiss();
														final String communityId = DJCacheUtil.readCommunityID();
														// For this one community ID only, a caught exception
														// is also sent to the crash reporter before logging
														// out.
														if ("695616997026708246142794".equals(communityId)) {
															// 后台进前台刷新token不一致退出登录
															Throwable throwable = new Throwable("后台进入前台刷新token不一致退出登录了");
															CrashReport.postCatchedException(throwable);
														}
														// Logout happens only after the user taps the
														// button, and the dialog is created non-cancelable.
														NormalUtils.doLogout(activity, (GlobalApplication) mContext, true);
													}
												}, false);
									}
									super.onPostExecute(accessToken);
								}
							}.execute();
						}
					}
				}
				// Incremented after the checks so the 0 test above sees the state before this
				// activity started.
				activityCount++;
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {

			}

			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {

			}

		});
	}

	public Intent getCarLocationIntent() {
		return carLocationIntent;
	}

	public void setCarLocationIntent(Intent carLocationIntent) {
		this.carLocationIntent = carLocationIntent;
	}

	/**
	 * push推送，设置为false后大家方案中将不会存在自定义推送push
	 */
	private void initPush() {
		//读取push switch配置
		if( Configuration.ExpState.ExpStateNo !=  Configuration.getMISEXP(mContext) ){
			return;
		}

		if(Configuration.isSupport(mContext,R.string.push_switch)){
			MPushMessageUtil.initPush(getApplicationContext());
		}
		Log.d(TAG, "RegistrationID: " + JPushInterface.getRegistrationID(this));
	}

	/**
	 * Blocks the caller for time ms and then activates synchronously, so it must not be called on
	 * the main thread. frequency rises only on success. The method returns null when activation
	 * throws or when frequency is already 3, and synchronized serializes concurrent callers.
	 */
	public synchronized AccessToken activateTokenAfterDelay(final String userName, final String password, final String tenantId) {
		final AccessToken[] token = new AccessToken[1];
		if (frequency != 3) {
			// 等待 time 毫秒后在调用者的线程里取令牌
			SystemClock.sleep(time);
			new Runnable() {
				@Override
				public void run() {
					try {
						// 获取授权服务器地址
						String host = Configuration.getAuthHost(mContext);
						// 使用saas授权验证
						OauthProvider oauthProvider = ProviderFactory.getOauthProvider(mContext);
						token[0] = oauthProvider.activate(userName, password, host, tenantId, false);
						frequency++;
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}.run();
		}
		return token[0];
	}

}
