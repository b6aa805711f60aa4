/*
 * Runs the sign-in screen: it picks a layout and a server host from cached settings, fills the
 * account fields from the launching Intent or the cache, and sends credentials through the login
 * service. Sign-in takes one of three paths: a password, a phone number plus a one-time code when
 * the login_switch resource is 1, or WeChat auth whose code comes back through onBinded. After a
 * successful login, toLogin sends the user to community selection, to the main screen, or to
 * doEnterCommunity, which joins a community and acts on its fail tag and status. InputHandler runs
 * on the main looper and drives three jobs that share fields: layout swaps when the keyboard opens
 * or closes, the code countdown in count, and the WeChat wait in wxcount. loadLayout, findView,
 * setListener and processLogic must run in that order, because each step uses views or fields that
 * the earlier ones set.
 */
package com.cydetia.view.login.ui;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydetia.android.base.exception.AppException;
import com.cydetia.android.base.exception.ErrorCode;
import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.base.cache.CacheAppData;
import com.cydetia.mobile.android.framework.activity.ProgressLoading;
import com.cydetia.mobile.android.framework.component.dialog.DialogUtil;
import com.cydetia.mobile.android.framework.handler.def.DefaultDataCallbackHandler;
import com.cydetia.mobile.android.tools.PermissionUtil;
import com.cydetia.mobile.android.tools.ToastUtil;
import com.cydetia.mobile.esn.model.command.MCommand;
import com.cydetia.mobile.esn.model.common.MReturnData;
import com.cydetia.mobile.esn.model.community.MCommunity;
import com.cydetia.mobile.esn.model.community.MCommunityInfo;
import com.cydetia.mobile.esn.model.personInfo.MPersonCard;
import com.cydetia.view.contact.ui.CommunityCategoryActivity;
import com.cydetia.view.contact.ui.MCommunityActivity;
import com.cydetia.view.feed.util.FeedUtil;
import com.cydetia.view.login.model.MReturnWXUser;
import com.cydetia.view.login.model.ServerBean;
import com.cydetia.view.login.model.WXUserInfo;
import com.cydetia.view.main.base.BaseTopActivity;
import com.cydetia.view.main.service.ServiceFactory;
import com.cydetia.view.main.ui.MainActivity;
import com.cydetia.view.main.util.Configuration;
import com.cydetia.view.other.cache.DJCacheUtil;
import com.cydetia.view.other.component.net.NetUtil;
import com.cydetia.view.other.component.qrcode.listener.IProcessScanListener;
import com.cydetia.view.other.component.qrcode.ui.QrcodeScanActivity;
import com.cydetia.view.other.component.skin.ThemeEngine;
import com.cydetia.view.other.component.webview.ui.WebActivity;
import com.cydetia.view.other.libs.wxlogin.listener.IWXBindListener;
import com.cydetia.view.other.util.DJToastUtil;
import com.cydetia.view.other.util.FeedbackPageUtil;
import com.cydetia.view.other.util.IntentUtil;
import com.cydetia.view.other.util.ScreenUtil;
import com.cydetia.view.other.util.Utils;
import com.cydetia.view.other.widget.IconView;
import com.cydetia.view.other.widget.ResizeLayout;
import com.cydetia.view.other.widget.TrackBackGroundButton;
import com.cydetia.view.share.tools.SystemShareUtil;
import com.drarenor.IMG.DigiFans.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseTopActivity implements IWXBindListener, IProcessScanListener {
	
	/**
	 * What code for the verification-code countdown tick. It differs from MSG_RESIZE so both kinds
	 * of message can queue on mHandler.
	 */
	private static final int VCODE_COUNT_DOWN = 101;

	/**
	 * What code for the WeChat wait tick. onStop removes it and onStart queues it again while a
	 * WeChat login is pending.
	 */
	private static final int WXLOGIN_COUNT_DOWN = 102;

	private InputMethodManager inputManager;

	private TextView forget;

	private TextView forget2;

	private RelativeLayout wx_login;

	private View wx_login_line;

	private View register_line;

	/**
	 * Built in processLogic from Configuration.getWeChat. A wx_login click dereferences it, so
	 * processLogic must have run first.
	 */
	private IWXAPI wx_api;

	/**
	 * A MSG_RESIZE message carries BIGGER or SMALLER in arg1, and InputHandler swaps the layout on
	 * that value.
	 */
	private static final int MSG_RESIZE = 1;

	private static final int SMALLER = 2;

	private static final int BIGGER = 1;

	private ResizeLayout resize_layout;

	private RelativeLayout input_rl;

	private RelativeLayout logo_small;

	private RelativeLayout logo_big;

	private RelativeLayout bottom;

	/**
	 * Created at field initialisation, on the thread that builds the activity, so its messages are
	 * handled on that thread's looper and can touch views.
	 */
	private InputHandler mHandler = new InputHandler();

	private EditText user_name;

	private EditText user_password;

	private View nosubmit;

	private TextView tv_feedback;

	private IconView mSelect_serverIp;

	/**
	 * Taken from the "from" extra, or -1 when the extra is absent. A value of 2 allows auto-login
	 * and makes toLogin forward the share bundle.
	 */
	private int mFrom;

	private String mUsername;
	
	private String mTenantId;

	private String mPassword;

	private String mCommunityID;

	private TextView register;

	private View login;

	private View scan_submit;

	/**
	 * When true, a login without a community skips the category page, and doEnterCommunity gets
	 * isComeback true, so it exits to the main activity instead of finishing.
	 */
	private boolean needAdd;

	private String mCommunityName;

	/**
	 * When true, a login without a community does not open CommunityCategoryActivity and goes on
	 * to the community-id routing instead.
	 */
	private boolean visited;

	/**
	 * Set to the request state by wxLogin and cleared by onCancel. onBinded ignores any code that
	 * arrives while it is empty.
	 */
	private String wxLoginParam;

	private boolean autoLogin;

	/**
	 * Cached "mobile.enter.type", default 0. A value of 0 marks this as the entry screen: the top
	 * bar is hidden and scan login may show. Any other value hides scan and may hide nosubmit.
	 */
	private int enterType;
	
	private boolean isPasswordView = false;
	
	/**
	 * When true, processLogin logs in with a null community so the user picks one afterwards.
	 */
	private boolean fromChoose;

	/**
	 * userName, userPassword and userTenantId are copied from the inputs on a click. sendVcode
	 * reads userName after the vcode click has set it.
	 */
	private String userName;
	
	private String userPassword;
	
    private String userTenantId;
	
    /**
     * Set by wxLogin. onStart uses it to resume the wait ticker after the app returns from WeChat.
     */
    private boolean isWXLoginIng = false;
    
    private TrackBackGroundButton vcode_view;
    
    /**
     * Background height in pixels: the screen width divided by the width-to-height ratio of the
     * big logo image.
     */
    private float mShouldHeight;
    
    private TextView tv_server_register;
    private ImageView text_clear;
    
	private ImageView text_idclear;

	private ImageView text_view;
	
	/**
	 * Seconds left on the code countdown. It starts at 60 and InputHandler decrements it once per
	 * tick.
	 */
	private int count;

	/**
	 * Ticks since the WeChat request was sent. At 20 the wait gives up and offers a retry.
	 */
	private int wxcount;
	private EditText user_TenantId;
	/**
	 * Parsed from R.string.login_switch in processLogic. A value of 1 selects code login in
	 * loginSwitch and processLogin.
	 */
	private int login_switch = 0;
	private RelativeLayout reten;
	private View line;
	private TextView tv_server;
	
	@Override
	protected void loadLayout() {
		// The same OldLoginPage_DJ flag is checked in findView and InputHandler, so the logo swaps
		// match the layout inflated here.
		if (Configuration.isSupport(mContext, R.string.OldLoginPage_DJ)) {
			setContentView(R.layout.activity_login_old);
		} else {
			setContentView(R.layout.activity_login);
		}

		// 禁止滑动返回
		setSwipeBackEnable(false);

		mFrom = getIntent().getIntExtra("from", -1);
		autoLogin = getIntent().getBooleanExtra("autoLogin", false);
		// Read from the app cache rather than from the Intent, so the entry type outlives this
		// activity.
		enterType = CacheAppData.readInt(mContext, "mobile.enter.type", 0);
		
		fromChoose = getIntent().getBooleanExtra("fromChoose", false);

		topbarView.setTitle(mContext.getResources().getString(R.string.btn_login));
		topbarView.setLeftImage(R.drawable.button_back);
		user_TenantId = (EditText)findViewById(R.id.user_TenantId);
		reten = (RelativeLayout)findViewById(R.id.reten);
		line = findViewById(R.id.line);
		tv_server = (TextView)findViewById(R.id.tv_server);
		tv_server_register = (TextView)findViewById(R.id.tv_server_register);
		if(Configuration.isSupport(mContext,R.string.cloud_register) ){
			tv_server_register.setVisibility(View.VISIBLE);
		}
		// 若是作为入口 隐藏返回箭头
		if (enterType == 0) {
			// As the entry screen there is nothing to go back to, so the whole top bar is removed.
			topbarView.setVisibility(View.GONE);
		}

		tv_feedback = (TextView) findViewById(R.id.tv_feedback);
		if (Configuration.isSupport(mContext, R.string.feedback_switch)) {
			tv_feedback.setVisibility(View.VISIBLE);
			tv_feedback.setOnClickListener(this);
		}
		// 按选中的服务器设置连接地址
		String json = CacheAppData.read(LoginActivity.this, "ip");
		if(!StringUtil.isEmpty(json)){
			Gson gson = FeedUtil.gson;
			TypeToken<ArrayList<ServerBean>> typeToken = new TypeToken<ArrayList<ServerBean>>() {
			};
			List<ServerBean> list = gson.fromJson(json, typeToken.getType());
			for (ServerBean server : list) {
				if (server.getChecked()) {
					if(StringUtil.isEmpty(server.getPort())){
						CacheAppData.keep(LoginActivity.this, "mobile.host", server.getIp());
					}else{
						CacheAppData.keep(LoginActivity.this, "mobile.host", server.getIp() + ":" + server.getPort());
					}
				}
			}
		}
		// The tenant row (reten) and its divider show only for public-cloud deployment. onResume
		// repeats this check so that returning from server selection refreshes them.
		Boolean deployOnPublicCloud = CacheAppData.readBoolean(LoginActivity.this, "deployOnPublicCloud", false);
		reten.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		if(deployOnPublicCloud){
			reten.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void findView() {
		resize_layout = (ResizeLayout) findViewById(R.id.resize_layout);
		user_name = (EditText) findViewById(R.id.user_name);
		user_password = (EditText) findViewById(R.id.user_password);

		login = findViewById(R.id.login);

		logo_small = (RelativeLayout) findViewById(R.id.activity_login_logo_small);
		logo_big = (RelativeLayout) findViewById(R.id.activity_login_logo_big);

		input_rl = (RelativeLayout) findViewById(R.id.input_rl);
		nosubmit = findViewById(R.id.nosubmit);

		scan_submit = findViewById(R.id.scan_submit);

		// Off the entry screen, scan login is always hidden, and nosubmit stays only when the
		// tiyan_switch customization is on.
		if (enterType != 0) {

			boolean isTiyanSwitch = Configuration.isCustomizationSupport(mContext, R.string.tiyan_switch);

			if (!isTiyanSwitch) {
				nosubmit.setVisibility(View.GONE);
			}

			scan_submit.setVisibility(View.GONE);

			findViewById(R.id.v_null).setVisibility(View.VISIBLE);
		}

		register_line = findViewById(R.id.register_line);

		register = (TextView) findViewById(R.id.register);
		forget = (TextView) findViewById(R.id.forget);

		bottom = (RelativeLayout) findViewById(R.id.bottom);

		forget2 = (TextView) findViewById(R.id.forget2);

		wx_login_line = findViewById(R.id.wx_login_line);

		wx_login = (RelativeLayout) findViewById(R.id.wx_login);
		
		text_clear=(ImageView)findViewById(R.id.text_clear);
		
		text_idclear=(ImageView)findViewById(R.id.text_idclear);
		
		text_view=(ImageView)findViewById(R.id.text_view);
		
		vcode_view = (TrackBackGroundButton)findViewById(R.id.vcode_view);
		// Used by the resize_layout click to dismiss the keyboard.
		inputManager = (InputMethodManager) user_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

		// 定制
		boolean isRegisterSwitch = Configuration.isCustomizationSupport(mContext, R.string.register_switch);
		
		boolean isWxLogin = Configuration.isWXLoginSupport(mContext, R.string.regWeixin_switch);

		boolean isForgetPwdSwitch = Configuration.isSupport(mContext, R.string.modipassword_switch);

		// Separators follow their buttons: register_line needs both register and forget-password
		// enabled, and wx_login_line goes when neither is enabled.
		if (!isWxLogin) {
			wx_login.setVisibility(View.GONE);
			wx_login_line.setVisibility(View.GONE);
		}

		if (!isRegisterSwitch) {
			register.setVisibility(View.GONE);
			register_line.setVisibility(View.GONE);
		}

		if (!isForgetPwdSwitch) {
			forget.setVisibility(View.GONE);
			forget2.setVisibility(View.GONE);
			register_line.setVisibility(View.GONE);
		}

		if (!isRegisterSwitch && !isForgetPwdSwitch) {
			wx_login_line.setVisibility(View.GONE);
		}

		// Scan login needs QR support and the entry screen. This repeats the enterType check made
		// above.
		if (!Configuration.isQRLoginSupport(mContext, R.string.qrcode_login_switch) || enterType != 0) {
			scan_submit.setVisibility(View.GONE);
		}

		if (Configuration.isCustomization(mContext) && !Configuration.isCustomizationSupport(mContext, R.string.tiyan_switch)) {
			nosubmit.setVisibility(View.GONE);
		}

		mSelect_serverIp = (IconView) findViewById(R.id.select_serverIp);
		// The server selector stays hidden but is still themed, and setTitleBarPadding reads its
		// layout params.
		mSelect_serverIp.setVisibility(View.GONE);
		mSelect_serverIp.setTextColor(ThemeEngine.getInstance().getColor("titleBackGroundColor", R.color.color_00ace6));
		// 旧样式适配
		if (Configuration.isSupport(mContext, R.string.OldLoginPage_DJ)) {
			ImageView iv = (ImageView) findViewById(R.id.log_big_iv);
			iv.setImageResource(R.drawable.login_logo_small);
		} else {
			// 把背景图的实际高度放到界面上
			logo_big.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					// Removes itself first, so the background is sized and decoded only once,
					// after the first layout pass.
					if (logo_big.getViewTreeObserver().isAlive()) {
						logo_big.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					}

					int mScreenWidth = ScreenUtil.getScreenWidth(mContext);
					int mScreenHeight = ScreenUtil.getScreenHeight(mContext);

					int expectHeight = 0;
					int mInSampleSize = 1;

					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;

					// 获取当前图片
					int id = R.drawable.login_logo_big;
					
					// 只读取图片尺寸
					BitmapFactory.decodeResource(mContext.getResources(), id, options);

					// Fallback width-to-height ratio, kept when the bounds decode reports a height
					// of 0, so the division below never divides by zero.
					float mRatio = 1.6f;

					if (options.outHeight != 0) {
						mRatio = ((float) options.outWidth) / options.outHeight;
					}

					// Example: a 1080x675 image gives a ratio of 1.6, so on a 720 px wide screen
					// the background is 450 px tall.
					mShouldHeight = mScreenWidth / mRatio;
					expectHeight = (int) mShouldHeight;
					logo_big.getLayoutParams().height = expectHeight;
					// 设置背景

					int widthRatio = options.outWidth / mScreenWidth;
					int heightRatio = options.outHeight / mScreenHeight;

					// 筛选 选出最大的
					if (widthRatio < heightRatio) {
						if (heightRatio > 1) {
							mInSampleSize = heightRatio;
						}
					} else if (widthRatio > heightRatio) {
						if (widthRatio > 1) {
							mInSampleSize = widthRatio;
						}
					}

					options.inJustDecodeBounds = false;
					options.inSampleSize = mInSampleSize;
					// Setting the target density to the source density stops the decoder from
					// scaling by density on top of the sample size.
					options.inTargetDensity = options.inDensity;
					Bitmap result = BitmapFactory.decodeResource(mContext.getResources(), id, options);
					BitmapDrawable d = new BitmapDrawable(result);
					logo_big.setBackground(d);
				}
			});
		}

	}

	@Override
	protected void setListener() {
		// ResizeLayout reports height changes. A drop means the keyboard opened; a rise beyond the
		// softkey_valve dimension means it closed.
		resize_layout.setOnResizeListener(new ResizeLayout.OnResizeListener() {
			//View布局发生变化时调用
			@Override
			public void OnResize(int w, int h, int oldw, int oldh) {
				int change = BIGGER;
				// Only one message is sent per resize: when the height drops, h - oldh is negative
				// and the second check cannot pass.
				if (h < oldh) {
					change = SMALLER;
					Message msg = new Message();
					msg.what = MSG_RESIZE;
					msg.arg1 = SMALLER;
					mHandler.sendMessage(msg);
				}
				// Here change is still BIGGER, because it is only set to SMALLER when the height
				// dropped. Growth below the threshold sends nothing.
				if (h - oldh > getResources().getDimension(R.dimen.softkey_valve)) {
					Message msg = new Message();
					msg.what = MSG_RESIZE;
					msg.arg1 = change;
					mHandler.sendMessage(msg);
				}
			}
		});
		topbarView.setLeftClickListener(this);
		login.setOnClickListener(this);
		register.setOnClickListener(this);
		forget.setOnClickListener(this);
		forget2.setOnClickListener(this);
		wx_login.setOnClickListener(this);

		nosubmit.setOnClickListener(this);

		scan_submit.setOnClickListener(this);

		resize_layout.setOnClickListener(this);
		text_clear.setOnClickListener(this);
		text_view.setOnClickListener(this);
		text_idclear.setOnClickListener(this);
		tv_server.setOnClickListener(this);
		tv_server_register.setOnClickListener(this);

		// hasFocus is ignored, so these run on both gaining and losing focus. The icons always
		// reflect the last field whose focus changed, and the login button is set to the active
		// colour.
		user_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			//文本框获取焦点变化
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				
				text_idclear.setVisibility(View.GONE);
				
				text_clear.setVisibility(View.VISIBLE);

				login.setBackgroundColor(mContext.getResources().getColor(R.color.color_00ace6));
			}
		});
		
		user_TenantId.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			//文本框获取焦点变化
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				text_clear.setVisibility(View.GONE);
				text_idclear.setVisibility(View.VISIBLE);
				login.setBackgroundColor(mContext.getResources().getColor(R.color.color_00ace6));
			}
		});
		
		user_password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			//密码框获取焦点变化
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
					text_view.setVisibility(View.VISIBLE);
					text_clear.setVisibility(View.GONE);
					text_idclear.setVisibility(View.GONE);
					login.setBackgroundColor(mContext.getResources().getColor(R.color.color_00ace6));
			}
		});

	}

	@Override
	public void onClickEvent(View v) {
		// One dispatcher for every view registered with this activity as click listener, including
		// vcode_view, which loginSwitch registers only in code mode.
		switch (v.getId()) {
		//点击服务器ip文本
		case R.id.tv_server:
			Intent intent = new Intent(mContext, SelectServerIpActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim);
			
			break;
		// Code sending needs an 11-digit number. count is set to 60 and the first tick is sent at
		// once so the button disables immediately. sendVcode re-enables it if the request fails.
		case R.id.vcode_view:
			userName = user_name.getText().toString();
			userPassword = user_password.getText().toString();
			userTenantId = user_TenantId.getText().toString();
			if (!StringUtil.isEmpty(userName)) {
				if (userName.length() == 11 && TextUtils.isDigitsOnly(userName)) {
					count = 60;
					mHandler.sendEmptyMessage(VCODE_COUNT_DOWN);
		    		sendVcode();
				} else {
					DJToastUtil.showMessage(mContext, getResources().getString(R.string.hint_input_phone));
					return;
				}
			} else {
				DJToastUtil.showMessage(mContext, getResources().getString(R.string.hint_input_phone));
				return;
			}
			break;
		case R.id.tv_server_register:
			// The register page URL is the last checked server, joined as ip:port, followed by the
			// register path.
			String json = CacheAppData.read(LoginActivity.this, "ip");
			Gson gson = FeedUtil.gson;
			TypeToken<ArrayList<ServerBean>> typeToken = new TypeToken<ArrayList<ServerBean>>() {
			};
			List<ServerBean> list = gson.fromJson(json, typeToken.getType());
			String checkedServer = null;
			if (list != null) {
				for (ServerBean server : list) {
					if (server.getChecked()) {
						checkedServer = server.getIp() + ":" + server.getPort();
					}
				}
			}
			Intent serverRegisterIntent = new Intent();
			serverRegisterIntent.setClass(LoginActivity.this, WebActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("web_url", checkedServer + "/register/register.html");
			serverRegisterIntent.putExtras(bundle);
			startActivity(serverRegisterIntent);
			break;
		case R.id.topbar_left:
			finish();
			break;
		case R.id.tv_feedback:
			FeedbackPageUtil.goFeedbackPage(this, false);
			break;
		case R.id.text_clear://点击清空输入文字
			user_name.setText("");
			break;
		// Changing the input type resets the cursor, so the selection is moved to the end of the
		// text.
		case R.id.text_view://点击切换显示或隐藏密文按钮
			isPasswordView = !isPasswordView;
			if (isPasswordView) {
				user_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				text_view.setImageResource(R.drawable.text_pressed);
			} else {
				user_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				text_view.setImageResource(R.drawable.text_normal);
			}
			Editable text = user_password.getEditableText();
			Selection.setSelection(text, text.length());
			break;
		// 单击忘记密码
		case R.id.forget:
		case R.id.forget2:
			// URL: web host plus the ForgetPasswordURL_DJ path, with "?customID=<id>" added when a
			// custom id is set. Without a web host only a toast is shown.
			String customName = Configuration.getCustomID(mContext);
			String domain = Configuration.getWebHost(mContext);
			if (StringUtil.isNotEmpty(domain)) {
				if (StringUtil.isBlank(customName)) {
					IntentUtil.openWeb(mContext, domain + mContext.getResources().getString(R.string.ForgetPasswordURL_DJ));
				} else {
					IntentUtil.openWeb(mContext, domain + mContext.getResources().getString(R.string.ForgetPasswordURL_DJ) + "?" + "customID" + "="
							+ customName);
				}
			} else {
				DJToastUtil.showMessage(mContext, mContext.getResources().getString(R.string.server_webHost_null));
			}
			break;
		// 单击微信登录
		case R.id.wx_login:
			// WeChat must be installed. If a username is cached and "wxLogined" is false, the user
			// confirms first; confirming sets wxLogined, so the prompt appears at most once.
			if (!wx_api.isWXAppInstalled()) {
				// 未安装微信时提示安装
				DJToastUtil.showMessage(mContext, getResources().getString(R.string.login_nonsupport_wechat));
				return;
			}

			boolean wxbind = cacheApp.readBoolean(mContext, "wxLogined", false);
			mUsername = cacheApp.read(mContext, "Username");
			mTenantId = cacheApp.read(mContext, "Tenantid");

			if (!(StringUtil.isEmpty(mUsername)) && wxbind == false) {
				DialogUtil.showAlert(mContext, getResources().getString(R.string.prompt_login_wechat),
						getResources().getString(R.string.login_return_login), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}, getResources().getString(R.string.btn_login_wechat), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

								wxLogin();
								cacheApp.keepBoolean(mContext, "wxLogined", true);
								dialog.dismiss();

							}
						}, true);
			} else {
				wxLogin();
			}

			break;

		case R.id.login:
			// A blank tenant becomes "" so later code gets a non-null tenant id. The name and
			// password are cached before any validation, even if the login is then rejected.
			if(StringUtil.isNotEmpty(user_TenantId.getText().toString())){
			    userTenantId = user_TenantId.getText().toString();
			    }else{
			    	userTenantId = "";
			    }
			userName = user_name.getText().toString();
			CacheAppData.keep(this, "userName", userName);
			userPassword = user_password.getText().toString();
			CacheAppData.keep(this, "userPassword", userPassword);
			//校验公有云登陆数据不为空否则无法登陆
			Boolean deployOnPublicCloud = CacheAppData.readBoolean(LoginActivity.this, "deployOnPublicCloud", false);
			// Public cloud needs tenant, name and password. The generic check below needs only
			// name and password.
			if(deployOnPublicCloud){
				if(StringUtil.isEmpty(userName) || StringUtil.isEmpty(userPassword) || StringUtil.isEmpty(userTenantId)){
					DJToastUtil.showMessage(mContext, getResources().getString(R.string.login_not_null));
					return;
				}
			}
			// 本地账号密码为空时 提示输入
			if (!StringUtil.isEmpty(userName) && !StringUtil.isEmpty(userPassword)) {

				if (!NetUtil.hasNetwork(mContext)) {
					DJToastUtil.showMessage(mContext, getResources().getString(R.string.login_check_net));
					return;
				}
				// The login goes ahead only when the phone-state permission check returns true.
				if(PermissionUtil.verifyPhoneStatePermission(this, true)){
							processLogin(userName, userPassword, userTenantId, false);	
				}
			} else {
				DJToastUtil.showMessage(mContext, getResources().getString(R.string.login_not_null));
				return;
			}

			break;
		case R.id.register:
			// Request code 1 sends the register page's result to the shared case in
			// onActivityResult, which can fill the fields and log in.
			Intent registerIntent = new Intent(mContext, WebActivity.class);
			registerIntent.putExtra("category", 1);
			registerIntent.putExtra("title", getResources().getString(R.string.btn_reg_new));
			String customID = Configuration.getCustomID(mContext);
			if (StringUtil.isBlank(customID)) {
				registerIntent.putExtra("web_url", Configuration.getWebUrl(mContext, R.string.register));
			} else {
				registerIntent.putExtra("web_url", Configuration.getWebUrl(mContext, R.string.register) + "?" + "customID" + "=" + customID);
			}
			startActivityForResult(registerIntent, 1);
			break;
			
		case R.id.nosubmit:
			// 单击演示
			IntentUtil.openTemplateList(mContext, 17);
			break;
		case R.id.scan_submit:
			// 扫描登陆
			Intent scanIntent = new Intent(this, QrcodeScanActivity.class);
			// The scan listener is registered before starting the scanner so processScanResult can
			// see its command. Request code 2001 joins the register result handling.
			mApplication.setScanListener(this);
			startActivityForResult(scanIntent, 2001);
			break;
		case R.id.resize_layout:
			//失去焦点隐藏输入框
			inputManager.hideSoftInputFromWindow(user_name.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			break;
		default:
			break;
		}
	}

	@Override
	protected void processLogic() {
		wx_api = WXAPIFactory.createWXAPI(this, Configuration.getWeChat(mContext));

		Intent intent = getIntent();
		mUsername = intent.getStringExtra("Username");
		mTenantId = intent.getStringExtra("Tenantid");

		// Intent values win. If the Intent has no username, both username and tenant fall back to
		// the cache.
		if (StringUtil.isEmpty(mUsername)) {
			mUsername = cacheApp.read(mContext, "Username");
			mTenantId = cacheApp.read(mContext, "Tenantid");
		}

		mPassword = intent.getStringExtra("Password");

		mCommunityID = intent.getStringExtra("communityID");

		needAdd = intent.getBooleanExtra("needAdd", false);
		mCommunityName = intent.getStringExtra("communityName");
		visited = intent.getBooleanExtra("visited", false);

		if (!StringUtil.isEmpty(mUsername)) {
			user_name.setText(mUsername);
			user_TenantId.setText(mTenantId);
		}

		if (!StringUtil.isEmpty(mPassword)) {
			user_password.setText(mPassword);
		}

		// 账号和密码都已带入时自动登录
		if (mFrom == 2 || autoLogin) {
			// Auto-login simulates a login click, so it goes through the same cloud, network and
			// permission checks as a tap.
			if (!StringUtil.isEmpty(mUsername) && !StringUtil.isEmpty(mPassword)) {
				onClickEvent(findViewById(R.id.login));
			}
		}

    	final String loginSwitch = getString(R.string.login_switch);
    	
    	if (loginSwitch != null) {
        	try {
        		// A non-numeric resource leaves login_switch at 0 and skips loginSwitch, so the
        		// inflated field setup stays unchanged.
        		login_switch = Integer.parseInt(loginSwitch);
        		loginSwitch(login_switch);
        	} catch(Exception e) {
        	}
    	}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Request 1001 comes from the form page started by doEnterCommunity. Result 1002 exits to
		// the main activity; result 1001 with a community that has an id retries the join.
		case 1001:
			if (1002 == resultCode) {
				// POP多级Activity
				mApplication.exitToMainActivity(mContext);
				super.onActivityResult(requestCode, resultCode, data);
				return;
			}
			if (1001 == resultCode) {
				MCommunity community = (MCommunity) data.getSerializableExtra("community");
				if (community != null && StringUtil.isNotEmpty(community.getcID())) {
					doEnterCommunity(community.getcID(), community, false);
				}
			}

			super.onActivityResult(requestCode, resultCode, data);
			return;
		// Register (1) and scan (2001) share this handling and accept either result code 1 or
		// 2002. A returned password triggers an immediate login.
		case 1:
		case 2001:
			// 从注册页或扫码页返回后带入账号信息
			if ((1 == resultCode || 2002 == resultCode) && null != data) {

				String tenantID = data.getStringExtra("tenantid");
				String username = data.getStringExtra("username");
				String password = data.getStringExtra("password");

				if (!StringUtil.isEmpty(username)) {			    
				    user_TenantId.setText(tenantID);
					user_name.setText(username);
				    
					if (!StringUtil.isEmpty(password)) {
						user_password.setText(password);
						onClickEvent(findViewById(R.id.login));
					}
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
			return;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			return;
		}
	}

	private void processLogin(final String username, final String password, String tenantId, final boolean isWXLogin) {
		
		//动态密码登陆
		 if(login_switch == 1 && !isWXLogin){
			 
			 ServiceFactory.getLoginService(mContext).regByVcode(password, username, new DefaultDataCallbackHandler<Void, Void, MReturnData<String>>(errorHandler) {
				 
					@Override
					public boolean onPreExecute() {
						progressShow(getResources().getString(R.string.processing_logining), false);
						return super.onPreExecute();
					}

					@Override
					public void onSuccess(MReturnData<String> obj) {
					    super.onSuccess(obj);
						if (obj.isSuccess()) {
							toLogin(username + "_vCode", obj.getContent(), DJCacheUtil.readCommunityID(), tenantId, isWXLogin, true);
						} else {
						    if(obj.getFailType()== -1){
						     ToastUtil.showMessage(mContext, getResources().getString(R.string.login_vcode_failed_errorCode));
						    }else if(obj.getFailType()== -2){
						    	ToastUtil.showMessage(mContext, getResources().getString(R.string.login_vcode_failed_invaliduser));
						    }else{
						    	ToastUtil.showMessage(mContext, getResources().getString(R.string.prompt_failure));
						    }
						}
					}

				});

		} else {
			// A community id from the Intent wins over the cached "enterCommunityID".
			String communityID = CacheAppData.read(mContext, "enterCommunityID");
			if (!fromChoose) {
				toLogin(username, password, StringUtil.isEmpty(mCommunityID) ? communityID : mCommunityID, tenantId, isWXLogin, false);
			} else {
				// 登录到选择社区
				toLogin(username, password, null, tenantId, isWXLogin, false);
			}

		}
	}

	private void toLogin(final String username, final String pwd, String communityID, String tenantId, final boolean isWXLogin, final boolean isVCodeLogin) {

		// MISEXP is set to ExpStateNo before the request, and set again on both failure paths.
		Configuration.setMISEXP(mContext, Configuration.ExpState.ExpStateNo);
		ServiceFactory.getLoginService(mContext).login(username, pwd, communityID, tenantId, new DefaultDataCallbackHandler<Void, Void, MPersonCard>(errorHandler) {
			@Override
			public boolean onPreExecute() {
				progressShow(getResources().getString(R.string.processing_logining), false);
				return super.onPreExecute();
			}

			@Override
			public void onSuccess(MPersonCard person) {
				super.onSuccess(person);

				if (Configuration.isSupport(mContext, R.string.im_switch)) {
					String data = DJCacheUtil.readToken();
					StringUtil.isNotEmpty(data);
				}

				// The "_vCode" suffix is stripped so the cache holds the plain number, e.g.
				// "13800000000_vCode" is stored as "13800000000". The password is kept only for
				// password logins; WeChat logins store nothing here.
				if (!isWXLogin) {
					// 缓存用户名
				    CacheAppData.keep(mContext, "Username", username.replaceAll("_vCode", ""));
				    CacheAppData.keep(mContext, "Tenantid", tenantId.replaceAll("_vCode", ""));
					if (!isVCodeLogin) {
						// 缓存用户密码
						CacheAppData.keep(mContext, "Password", pwd);
					}
				}
				
				// The hasCommunity flag follows the person's community id. A null person leaves it
				// unchanged.
				if (person != null && StringUtil.isEmpty(person.getcID())) {
					DJCacheUtil.keepBoolean(mContext, "hasCommunity", false);
				} else if (person != null && StringUtil.isNotEmpty(person.getcID())) {
					DJCacheUtil.keepBoolean(mContext, "hasCommunity", true);
				}

				// A usable result needs a person id and a non-null name; otherwise error e3000 is
				// shown.
				if (person != null && !StringUtil.isEmpty(person.getpID()) && person.getpName() != null) {

					// No community and no needAdd: unless visited, go to category selection. With
					// cached enter type 1 the Intent is returned as result 0x3301 instead of being
					// started.
					if (StringUtil.isEmpty(person.getcID()) && !needAdd) {
						if (!visited) {
							Intent intent = new Intent();
							intent.setClass(mContext, CommunityCategoryActivity.class);
							intent.putExtra("from", mFrom);
							intent.putExtra("category", 1);
							if (mFrom == 2) {
								SystemShareUtil.transShareBundle(intent, getIntent());
							}
							// 判断是否是从外部调用
							if (CacheAppData.readInt(mContext, "mobile.enter.type", -1) == 1) {
								setResult(0x3301, intent);
								finish();
							} else {
								startActivity(intent);
							}
							return;
						}
					} else if (StringUtil.isNotEmpty(communityID)) {
						// 存储企业圈id
						DJCacheUtil.keepCommunityID(mCommunityID);
						DJCacheUtil.keep("communityName", mCommunityName);
					}

					// No community to join: open MainActivity, or MCommunityActivity when mFrom is
					// 2, with the share extras copied from the incoming Intent.
					if (StringUtil.isEmpty(communityID)) {

						Intent intent = new Intent();
						intent.setClass(mContext, MainActivity.class);
						if (mFrom == 2) {
							intent.setClass(mContext, MCommunityActivity.class);
							if (mFrom == 2) {
								// 获取从外部appshare进入时传递过来的值
								SystemShareUtil.transShareBundle(intent, getIntent());
							} else {
								intent.putExtra("from", 5);
							}
						}
						startActivity(intent);
						finish();

					} else {
						// Otherwise the community id is cached and joined. needAdd becomes
						// isComeback, which decides between exitToMainActivity and finish.
						DJCacheUtil.keepCommunityID(communityID);
						if (needAdd) {
							doEnterCommunity(communityID, null, true);
						} else {
							doEnterCommunity(communityID, null, false);
						}
					}

				} else {
					Configuration.setMISEXP(mContext, Configuration.ExpState.ExpStateNo);
					DJToastUtil.showMessage(mContext, ErrorCode.e3000.desc());
					return;
				}
			}

			@Override
			public void onError(AppException exception) {
				Configuration.setMISEXP(mContext, Configuration.ExpState.ExpStateNo);
				// The login button goes back to the lighter idle colour.
				login.setBackgroundColor(mContext.getResources().getColor(R.color.color_b3e6f8));
				progressHide();
				// Code 9001 shows the cached "deviceInfo" text in a dialog and code 9002 shows the
				// server-update message. Every other code falls to the default error handler.
				if (exception.getErrorCode() == 9001) {

					String deviceInfo = DJCacheUtil.read("deviceInfo");
					DialogUtil.showAlert(mContext, mContext.getString(R.string.alert_title_propmpt), deviceInfo, null, null, mContext.getResources().getString(
							R.string.btn_submit), new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}

					}, false);
				} else if (exception.getErrorCode() == 9002) {
					// 服务器维护中
					DJToastUtil.showMessage(mContext, mContext.getString(R.string.serverUpdate));
				} else {
					super.onError(exception);
				}
			}

			@Override
			public void onHandleFinal() {
				super.onHandleFinal();
				// The progress dialog is also hidden here, so it closes whatever branch the result
				// took.
				progressHide();
			}

		});
	}

	private void doEnterCommunity(String communityID, MCommunity nextCommunity, boolean isComeback) {

		// Joins with the cached person id. Fail tag 1 shows the full notice, fail tag 6 opens the
		// form page, and otherwise status 0 means joined while any other status means pending
		// audit.
		ServiceFactory.getCommunityService(mContext).joinCommunity(DJCacheUtil.readPersonID(), communityID,
				new DefaultDataCallbackHandler<Void, Void, MCommunityInfo>(errorHandler) {
					@Override
					public boolean onPreExecute() {
						progressShow(getResources().getString(R.string.processing_loading), false);
						return super.onPreExecute();
					}

					@Override
					public void onSuccess(MCommunityInfo info) {
						super.onSuccess(info);

						if (info != null) {
							final MCommunity community = info.getCommunity();

							Intent intent = new Intent();

							// Integer.valueOf(1).equals(...) avoids unboxing, so a null fail tag
							// falls through to the other branches.
							if (Integer.valueOf(1).equals(info.getFailTag())) {
								showConfirmPrompt(null, mContext.getResources().getString(R.string.text_join_full), null, null, mContext.getResources().getString(
										R.string.btn_submit), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										dialog.dismiss();
										// 存储企业圈id
										DJCacheUtil.keepCommunityID(community.getcID());
										DJCacheUtil.keep("communityName", community.getcName());
										DJCacheUtil.keep("communityShortChain", community.getShortChain());
										if (isComeback) {
											mApplication.exitToMainActivity(mContext);
										} else {
											finish();
										}

									}
								});
							} else if (Integer.valueOf(6).equals(info.getFailTag())) {
								if (community.getIsFilledCol() != null) {
									// The form flag is stored under the community id +
									// "filledcol", e.g. "42filledcol".
									DJCacheUtil.keepInt(mContext, community.getcID() + "filledcol", community.getIsFilledCol());
								}
								intent.setClass(mContext, WebActivity.class);
								intent.putExtra("category", 22);
								intent.putExtra("canSkip", false);
								intent.putExtra("web_url", Utils.getAddClectFormUrl(mContext, community));
								intent.putExtra("community", community);
								intent.putExtra("title", community.getcName());
								// Request 1001 brings the form result back to onActivityResult,
								// which can call this method again.
								startActivityForResult(intent, 1001);
							} else if (community != null && community.getStatus() != null) {

								if (community.getStatus() == 0) {

									// A successful join forces hasCommunity to true and stores
									// status 0.
									if (!DJCacheUtil.readBoolean(mContext, "hasCommunity", false)) {
										DJCacheUtil.keepBoolean(mContext, "hasCommunity", true);
									}
									DJCacheUtil.keepStatusInt(mContext, 0);
									if (isComeback) {
										mApplication.exitToMainActivity(mContext);
									} else {
										// 回发结果
										setResult(0x4102);
										finish();
									}
								} else {
									// 加入申请审核中
									showConfirmPrompt(mContext.getResources().getString(R.string.processing_join_auditing), mContext.getResources().getString(
											R.string.qrcode_by_audit), null, null, mContext.getResources().getString(R.string.btn_submit),
											new DialogInterface.OnClickListener() {

												@Override
												public void onClick(DialogInterface dialog, int which) {
													dialog.dismiss();
													// 存储企业圈id
													DJCacheUtil.keepCommunityID(community.getcID());
													DJCacheUtil.keep("communityName", community.getcName());
													DJCacheUtil.keep("communityShortChain", community.getShortChain());
													if (isComeback) {
														mApplication.exitToMainActivity(mContext);
													} else {
														finish();
													}
												}
											});
								}
							}

						}
					}

					@Override
					public void onError(AppException exception) {
						super.onError(exception);
					}
				});
	}

	private void wxLogin() {

		// Registers as WeChat listener so onBinded and onCancel are called. It resets wxcount and
		// sends the first wait tick at once, and records the request state so onBinded will accept
		// the returned code.
		isWXLoginIng = true;
		mApplication.getWxListeners().add(this);
		progressShow(getResources().getString(R.string.processing_waiting), false);
		wxcount = 0;
		mHandler.sendEmptyMessage(WXLOGIN_COUNT_DOWN);
		final SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "login";
		wxLoginParam = req.state;
		wx_api.sendReq(req);
	}

	@Override
	protected void onStart() {
		// 强制选择服务器
		if (Configuration.isCustomizationSupport(mContext, R.string.key_enter_selectServerPage_first)) {
			// 判断是否选择了服务器
			if (CacheAppData.read(this, "ip") == null) {
				// No cached "ip" value means no server was ever chosen, so server selection opens
				// on top.
				Intent intent = new Intent(mContext, SelectServerIpActivity.class);
				startActivity(intent);
			}
			// 若点击了返回键 应该取消掉微信 登陆 显示
			if (isWXLoginIng) {
				progressHide();
				isWXLoginIng = false;
			}
		}
		// 仍在等微信应答：继续 onStop 停下的倒计时
		if (isWXLoginIng) {
			mHandler.sendEmptyMessageDelayed(WXLOGIN_COUNT_DOWN, 1000);
		}
		super.onStart();
	}

	@Override
	protected void onStop() {
		// Stopping the ticker while hidden means the 20-tick limit counts only time the screen is
		// visible.
		mHandler.removeMessages(WXLOGIN_COUNT_DOWN);
		super.onStop();
	}

	@Override
	public void onBinded(String code) {
		// Needs both a code and a pending request state. The code is exchanged for a WeChat user's
		// username and password.
		if (StringUtil.isNotEmpty(code) && StringUtil.isNotEmpty(wxLoginParam)) {

			ServiceFactory.getWXLoginInfoService(mContext).getWXLoginInfo(code,
					new DefaultDataCallbackHandler<Void, Void, MReturnWXUser<WXUserInfo>>(errorHandler) {

						@Override
						public boolean onPreExecute() {
							// The spinner is skipped once the activity is destroyed. isDestroyed
							// exists only from API 17 onward.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								if (!LoginActivity.activity.isDestroyed()) {
									ProgressLoading.progressShow(mContext, getResources().getString(R.string.processing_logining), false);
								}
							}
							return super.onPreExecute();
						}

						@Override
						public void onSuccess(MReturnWXUser<WXUserInfo> result) {

							super.onSuccess(result);

							if (result.isSuccess()) {

								WXUserInfo user = result.getContent();
								if (user != null) {
									// Calls processLogin with isWXLogin true and an empty tenant,
									// so it always takes the password path and toLogin caches
									// nothing.
									processLogin(user.getUsername(), user.getPassword(), "", true);
								}
								// 记录微信已经登陆一次
								cacheApp.keepBoolean(mContext, "wxLogined", true);
							} else {
								ToastUtil.showMessage(mContext, getResources().getString(R.string.login_wechat_failed));

							}
						}

					});
		}

	}

	@Override
	public void onCancel() {
		// Clearing wxLoginParam makes onBinded ignore a code that arrives after cancelling.
		progressHide();
		wxLoginParam = "";
	}

	@SuppressLint("HandlerLeak")
	class InputHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// BIGGER (keyboard closed) restores the big logo on the old layout, nosubmit on the
			// entry screen and the bottom bar, and hides the inline forget link. SMALLER does the
			// reverse so the inputs stay visible.
			case MSG_RESIZE:
				if (msg.arg1 == BIGGER) {
					if (Configuration.isSupport(mContext, R.string.OldLoginPage_DJ)) {
						logo_small.setVisibility(View.GONE);
						logo_big.setVisibility(View.VISIBLE);
					}
					if (enterType == 0) {
						nosubmit.setVisibility(View.VISIBLE);
					}
					bottom.setVisibility(View.VISIBLE);
					// 忘记密码 入口选择
					if (Configuration.isSupport(mContext, R.string.modipassword_switch)) {
						forget.setVisibility(View.GONE);
					}
				} else {
					if (Configuration.isSupport(mContext, R.string.OldLoginPage_DJ)) {
						logo_big.setVisibility(View.GONE);
						logo_small.setVisibility(View.VISIBLE);
					}
					if (enterType == 0) {
						nosubmit.setVisibility(View.GONE);
					}
					bottom.setVisibility(View.GONE);
					// 忘记密码 入口选择
					if (Configuration.isSupport(mContext, R.string.modipassword_switch)) {
						forget.setVisibility(View.VISIBLE);
					}
				}
				break;
			// Each tick lowers count by one and reschedules after 1 s. Starting from 60, the first
			// label shows 59, and at 0 the button is re-enabled with its original text.
			case VCODE_COUNT_DOWN:
				vcode_view.setEnabled(false);
				count--;
				if (count <= 0) {
					vcode_view.setEnabled(true);
					vcode_view.getRightText().setText(mContext.getResources().getString(R.string.login_vcode));
					mHandler.removeMessages(VCODE_COUNT_DOWN);
				} else {
					vcode_view.getRightText().setText(count + mContext.getResources().getString(R.string.login_vcode_count));
					mHandler.sendEmptyMessageDelayed(VCODE_COUNT_DOWN, 1000);
				}
				break;

			case WXLOGIN_COUNT_DOWN:
				// The first tick is immediate and makes wxcount 1, so the limit of 20 is reached
				// about 19 seconds later. Retry calls wxLogin, which restarts the count from 0.
				wxcount++;
				if (wxcount >= 20) {
					mHandler.removeMessages(WXLOGIN_COUNT_DOWN);
					progressHide();
					DialogUtil.showAlert(mContext, mContext.getResources().getString(R.string.login_wechat_failed), null, null, mContext.getResources().getString(
							R.string.btn_try_again), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							wxLogin();
						}

					}, true);
				} else
					mHandler.sendEmptyMessageDelayed(WXLOGIN_COUNT_DOWN, 1000);
				break;
				
			default:
				break;
			}
			// 定制
			if (Configuration.isCustomization(mContext) || enterType != 0) {
				boolean isTiyanSwitch = Configuration.isCustomizationSupport(mContext, R.string.tiyan_switch);
				if (!isTiyanSwitch) {
					nosubmit.setVisibility(View.GONE);
				}
			}
			super.handleMessage(msg);
		}
	}

	/**
	 * @param loginSwitch  若为1则是vcode方式登陆
	 */
    protected void loginSwitch(int loginSwitch) {
    	
    	// Any value other than 1 hides the code button and detaches its listener, so its click
    	// case cannot be reached, and uses account and masked-password hints.
    	if (loginSwitch != 1) {
    		
    		
    		vcode_view.setVisibility(View.GONE);

    	   	vcode_view.setOnClickListener(null);
    		
    		if (Configuration.onlyShowPhoneHint(mContext, R.string.OnlyShowPhoneHint_DJ)) {
    			user_name.setHint(getString(R.string.hint_input_username_dj));
    		} else {
        		user_name.setHint(getString(R.string.hint_input_username));
    		}
    		user_password.setHint(getString(R.string.hint_input_password));
    		user_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    	} else {

    		// Code mode shows the send-code button, asks for a phone number and shows the code as
    		// plain text.
    		vcode_view.setVisibility(View.VISIBLE);
    		
    		vcode_view.setOnClickListener(this);
    		
    		user_name.setHint(getString(R.string.hint_input_phone));
    		user_password.setHint(getString(R.string.hint_input_vcode));
    		user_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    	}
    }
    
    protected void sendVcode() {
    	
    	// 发送验证码
		ServiceFactory
		.getLoginService(mContext)
		.sendVcode(userName, new DefaultDataCallbackHandler<Void, Void, MReturnData<Boolean>>(errorHandler) {
			
			@Override
			public void onSuccess(MReturnData<Boolean> object) {
				
				 // A failed send resets the button, stops the countdown and shows a toast. onError
				 // does the same without a toast.
				 if (!object.isSuccess()) {
						vcode_view.setEnabled(true);
						vcode_view.getRightText().setText(mContext.getResources().getString(R.string.login_vcode));
						mHandler.removeMessages(VCODE_COUNT_DOWN);
						ToastUtil.showMessage(mContext, getResources().getString(R.string.prompt_failure));
				 }
				 
				super.onSuccess(object);
			}
			
			@Override
			public void onError(AppException exception) {
					vcode_view.setEnabled(true);
					vcode_view.getRightText().setText(mContext.getResources().getString(R.string.login_vcode));
					mHandler.removeMessages(VCODE_COUNT_DOWN);
				 super.onError(exception);
			}
		});
    }

    @Override
	public boolean processScanResult(MCommand command) {

    	// Returns true only for an action command whose code is "action.uc.login.by.password".
    	boolean result = false;
    	
    	if (MCommand.COMMAND_TYPE_ACTION.equals(command.getCommandType())) {
    		if ("action.uc.login.by.password".equals(command.getAction().getCode())) {
    			result = true;
    		}
    	}
    	
		return result;
	}
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// When canBack is false the key event is consumed, so Back does nothing.
		boolean returnFlag = true;
		if (canBack()) {
			returnFlag = super.onKeyDown(keyCode, event);
		}

		return returnFlag;
	}

	/**
	 * 判断调用界面是否有内部跳转 若有 则直接屏蔽返回键
	 * */
	private boolean canBack() {
		// Looks at the top running task. Exactly two activities in it blocks Back; any other count
		// allows it.
		ActivityManager am = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		boolean isBack = true;
		if (list != null) {
			ActivityManager.RunningTaskInfo info = list.get(0);
			if (info.numActivities == 2) {
				isBack = false;
			}
		}
		return isBack;
	}

	/**
	 * 为状态栏预留空间.
	 */
	@Override
	public void setTitleBarPadding() {
		// The cast requires the server selector to sit in a LinearLayout. Its top margin is set to
		// the status bar height.
		Object lp = mSelect_serverIp.getLayoutParams();
		if (lp != null) {
			LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) lp;
			//预留statusBar的高度
			linearLayoutParams.topMargin = getStatusBarHeight();
		}
	}
	
	@Override
	protected void onResume() {
		// Re-checks the public-cloud flag on every resume, since server selection may have changed
		// it.
		Boolean deployOnPublicCloud = CacheAppData.readBoolean(LoginActivity.this, "deployOnPublicCloud", false);
		reten.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		if(deployOnPublicCloud){
			reten.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}
	

	@Override
	public void setStatusBar() {
		/* 以下代码是为了把内容顶到statusBar下面 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //需要全屏显示，同时状态栏需要全透明
            Window w = getWindow();
            // From API 23 the window draws its own translucent system bar background with a
            // transparent colour. Above API 23, dark status bar icons are requested.
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //清除状态栏的颜色
            w.setStatusBarColor(Color.TRANSPARENT);
            //防止沉浸式影响 statusbar里的字体颜色
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            	getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
        // Padding is applied on every version, even when the status bar is not made transparent.
        setTitleBarPadding();
		
		/* 以下代码是为了使statusBar保持透明 */
		// N版本（7.0）把statusBar的颜色设置为透明色， 在 window.setStatusBarColor(Color.TRANSPARENT)不能实现
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// From API 24 the DecorView semi-transparent colour field is set to transparent by
			// reflection. Any failure is ignored and the default tint stays.
			try {
				Class<?> decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
				Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
				field.setAccessible(true);
				field.setInt(getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
			} catch (Exception e) {
			}
		}
	}
	
	@Override
	public String getPageID() {
		// Fixed page identifier, "Login", for this screen.
		return "Login";
	}
}
