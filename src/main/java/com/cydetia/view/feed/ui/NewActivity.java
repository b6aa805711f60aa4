/*
 * Shows the "from" number and, when a card was passed, its title, description and data in one
 * TextView.
 */
package com.cydetia.view.feed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cydetia.view.feed.model.TransformCard;

/**
 * 发新动态：显示意图带来的来源（"from"，7 为转发动态详情页）和要转发的卡片（"transformCard"）
 */
public class NewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TransformCard card = (TransformCard) getIntent().getSerializableExtra("transformCard");
		TextView textView = new TextView(this);
		// from defaults to 0; for example, from 7 with a card gives four lines: 7, the title, the
		// description and the data.
		textView.setText(getIntent().getIntExtra("from", 0) + (card != null ? "\n" + card.getTitle() + "\n" + card.getDesc()
				+ "\n" + card.getData() : ""));
		setContentView(textView);
	}
}
