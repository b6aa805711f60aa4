/*
 * Shows the passed feed's ID and, when it has text, its title in one TextView.
 */
package com.cydetia.view.feed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cydetia.mobile.esn.model.feed.MFeed;

/**
 * 一条动态的评论列表：显示意图带来的动态（"mFeed"）
 */
public class CommentListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra must be present, because its ID is read with no null check.
		MFeed feed = (MFeed) getIntent().getSerializableExtra("mFeed");
		TextView textView = new TextView(this);
		textView.setText(feed.getFeedID() + (feed.getText() != null ? "\n" + feed.getText().getTitle() : ""));
		setContentView(textView);
	}
}
