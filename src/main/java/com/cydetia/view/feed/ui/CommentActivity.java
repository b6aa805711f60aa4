/*
 * Shows the passed feed as plain text in a single TextView.
 */
package com.cydetia.view.feed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cydetia.mobile.esn.model.feed.MFeed;

/**
 * 评论一条动态：显示意图带来的动态（"mFeed"）及评论类别（"CATEGORY"，0 为评论动态）
 */
public class CommentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The extra must be present, because getFeedID is called on it with no null check.
		MFeed feed = (MFeed) getIntent().getSerializableExtra("mFeed");
		TextView textView = new TextView(this);
		// Example: ID "f1", title "Hi" and no CATEGORY extra give "f1", "Hi" and "CATEGORY 0" on
		// three lines; without text, the title line is dropped.
		textView.setText(feed.getFeedID() + (feed.getText() != null ? "\n" + feed.getText().getTitle() : "")
				+ "\nCATEGORY " + getIntent().getIntExtra("CATEGORY", 0));
		setContentView(textView);
	}
}
