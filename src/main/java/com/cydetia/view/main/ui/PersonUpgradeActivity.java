package com.cydetia.view.main.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cydetia.view.main.base.BaseTopActivity;
import com.drarenor.IMG.DigiFans.R;

/**
 * 人员升级通知：显示打开它的Intent带来的内容
 */
public class PersonUpgradeActivity extends BaseTopActivity {

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_show_extras);
		topbarView.setTitle(getString(R.string.main_person_upgrade));
		topbarView.setLeftImage(R.drawable.button_back);
	}

	@Override
	protected void findView() {
	}

	@Override
	protected void setListener() {
		topbarView.setLeftClickListener(this);
	}

	@Override
	protected void processLogic() {
		StringBuilder text = new StringBuilder();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			for (String key : extras.keySet()) {
				text.append(key).append(" = ").append(extras.get(key)).append('\n');
			}
		}
		((TextView) findViewById(R.id.intent_extras)).setText(text);
	}

	@Override
	protected void onClickEvent(View v) {
		if (v.getId() == R.id.topbar_left) {
			finish();
		}
	}
}
