/*
 * Takes its title and address from the starting Intent, as IntentUtil fills them, and closes when
 * the top bar's left button is tapped.
 */
package com.cydetia.view.other.component.webview.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydetia.view.main.base.BaseTopActivity;
import com.drarenor.IMG.DigiFans.R;

/**
 * 网页：在系统WebView中打开"web_url"，标题为"title"
 */
public class WebActivity extends BaseTopActivity {

	private WebView web_view;

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_web);
		// getStringExtra returns null when the extra is absent, as it is with the two-argument
		// IntentUtil.openWeb.
		topbarView.setTitle(getIntent().getStringExtra("title"));
		topbarView.setLeftImage(R.drawable.button_back);
	}

	@Override
	protected void findView() {
		web_view = (WebView) findViewById(R.id.web_view);
	}

	@Override
	protected void setListener() {
		topbarView.setLeftClickListener(this);
		// 页内链接仍在本页打开
		web_view.setWebViewClient(new WebViewClient());
	}

	@Override
	protected void processLogic() {
		web_view.getSettings().setJavaScriptEnabled(true);
		// JavaScript is enabled before loadUrl, so scripts on the first page already run.
		web_view.loadUrl(getIntent().getStringExtra("web_url"));
	}

	@Override
	protected void onClickEvent(View v) {
		if (v.getId() == R.id.topbar_left) {
			finish();
		}
	}
}
