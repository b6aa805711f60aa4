/*
 * Builds one text from the feed ID, the praise count and one line per person name, and shows it in
 * a TextView.
 */
package com.cydetia.view.feed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cydetia.mobile.esn.model.feed.MActionPerson;

import java.util.List;

/**
 * 赞过一条动态的人：显示意图带来的动态ID（"feedID"）、赞数（"praiseCount"）和名单（"personList"）
 */
public class PraisePersonListActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		@SuppressWarnings("unchecked")
		List<MActionPerson> personList = (List<MActionPerson>) getIntent().getSerializableExtra("personList");
		// The "feedID" extra must be present, because it seeds the StringBuilder.
		StringBuilder text = new StringBuilder(getIntent().getStringExtra("feedID"));
		// The count defaults to 0 and is shown as passed, not counted from the list.
		text.append("\n").append(getIntent().getIntExtra("praiseCount", 0));
		// Without a list, only the ID and count lines appear.
		if (personList != null) {
			for (MActionPerson person : personList) {
				text.append("\n").append(person.getPersonName());
			}
		}
		TextView textView = new TextView(this);
		textView.setText(text);
		setContentView(textView);
	}
}
