/*
 * Routes the app's launch: it starts MainActivity when DJCacheUtil holds a token and LoginActivity
 * otherwise, stacks AdShowActivity on top when a cached ad image exists, then finishes itself.
 */
package com.cydetia.view.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.tools.file.FilePathUtil;
import com.cydetia.view.main.ui.MainActivity;
import com.cydetia.view.other.cache.DJCacheUtil;

/**
 * 启动页：已保存 token 时进入主页，否则进入登录页；有缓存的广告时先展示广告
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null or empty token sends the user to the login screen.
		startActivity(new Intent(this, StringUtil.isEmpty(DJCacheUtil.readToken()) ? LoginActivity.class : MainActivity.class));
		// 有缓存的广告图片时先展示广告（最后启动的在最上层），广告页关闭后即是上面的页面
		if (new File(FilePathUtil.getOpenFolder() + "/ad/adImage.png").exists()) {
			startActivity(new Intent(this, AdShowActivity.class).putExtra("source_from_splashActivity", true));
		}
		// Finishing removes the splash screen from the back stack so back does not return to it.
		finish();
	}
}
