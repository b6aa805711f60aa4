package com.cydetia.view.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.view.main.ui.MainActivity;
import com.cydetia.view.other.cache.DJCacheUtil;

/**
 * 启动页：已保存 token 时进入主页，否则进入登录页
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, StringUtil.isEmpty(DJCacheUtil.readToken()) ? LoginActivity.class : MainActivity.class));
		finish();
	}
}
