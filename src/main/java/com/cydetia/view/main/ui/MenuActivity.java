/*
 * Menu screen that reports the chosen entry to its caller as the activity result and then closes.
 * setListener makes this activity the click listener of the three entries, and onClickEvent turns
 * the clicked id into a result code.
 */
package com.cydetia.view.main.ui;

import android.view.View;

import com.cydetia.view.main.base.CydetiaBaseActivity;
import com.drarenor.IMG.DigiFans.R;

/**
 * 主页菜单：切换企业圈、设置、退出，分别以结果 1、2、3 返回
 */
public class MenuActivity extends CydetiaBaseActivity {

	@Override
	protected void loadLayout() {
		setContentView(R.layout.activity_menu);
	}

	@Override
	protected void findView() {
	}

	@Override
	protected void setListener() {
		findViewById(R.id.menu_change_community).setOnClickListener(this);
		findViewById(R.id.menu_setting).setOnClickListener(this);
		findViewById(R.id.menu_exit).setOnClickListener(this);
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void onClickEvent(View v) {
		if (v.getId() == R.id.menu_change_community) {
			setResult(1);
		} else if (v.getId() == R.id.menu_setting) {
			setResult(2);
		} else if (v.getId() == R.id.menu_exit) {
			setResult(3);
		}
		// finish runs after the result is set, so the caller's onActivityResult sees 1, 2 or 3.
		// These differ from RESULT_OK (-1) and RESULT_CANCELED (0), which is what leaving with
		// back gives.
		finish();
	}
}
