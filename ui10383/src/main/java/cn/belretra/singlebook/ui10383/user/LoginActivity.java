/*
 * Login screen that shows the welcome layout and starts a login through LoginController as soon as
 * it is created.
 */
package cn.belretra.singlebook.ui10383.user;

import android.os.Bundle;

import cn.belretra.singlebook.ui10383.R;
import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.user.controller.LoginController;

public class LoginActivity extends BaseActivity {
	private LoginController controller;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_welcome);
		// The controller must exist before getData runs, because getData calls login on it.
		controller = new LoginController(this);
		initLayout();
		// 获取数据
		getData();
	}

	private void initLayout() {
	}

	private void getData() {
		controller.login("demo_user", "PASSWORD_PLACEHOLDER");
	}

	private void onClick() {

	}

}
