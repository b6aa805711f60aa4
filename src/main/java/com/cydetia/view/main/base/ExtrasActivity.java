/*
 * Shows a title supplied by the subclass and, below it, every extra of the launching Intent as one
 * "key = value" line each.
 */
package com.cydetia.view.main.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.drarenor.IMG.DigiFans.R;

/**
 * 只被打开的页面：标题之下显示打开它的Intent带来的内容
 */
public class ExtrasActivity extends BaseTopActivity {

	private final int titleRes;

	/**
	 * The constructor is protected because Android creates activities through a no-argument
	 * constructor, so each subclass passes its title resource from its own no-argument
	 * constructor.
	 */
	protected ExtrasActivity(int titleRes) {
		this.titleRes = titleRes;
	}

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_show_extras);
		topbarView.setTitle(getString(titleRes));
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
		// With no extras, the text stays empty.
		if (extras != null) {
			for (String key : extras.keySet()) {
				// For example, the extras {id: 7} give "id = 7\n"; append(Object) prints a null
				// value as "null".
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
