/*
 * Login screen that shows the welcome layout, creates a LoginController bound to this activity,
 * and then starts a login at once from getData.
 */
package cn.belretra.singlebook.ui18604.user;

import android.os.Bundle;

import cn.belretra.singlebook.ui18604.R;
import cn.belretra.singlebook.ui18604.common.activity.BaseActivity;
import cn.belretra.singlebook.ui18604.user.controller.LoginController;

public class LoginActivity extends BaseActivity {

	private LoginController controller;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setContentView(R.layout.main_welcome);

		// The controller must exist before getData runs, because getData calls it directly.
		controller = new LoginController(this);
		
		// 初始化界面;
		initLayout();
		
		// 初始化数据;
		getData();

	}

	/**
	 * 初始化界面;
	 */
	private void initLayout() {

	}
	/**
	 * 界面点击监听;
	 */
	private void onClick() {

	}

	/**
	 * 初始化数据;
	 */
	private void getData() {
		// Uses the fixed credentials written here; nothing is read from the layout.
		controller.login("demo_user", "PASSWORD_PLACEHOLDER");
	}
	
	
}
