/*
 * Logs a user in: login posts the username and password to LoginManager through ActionController,
 * and LoginResultListener routes the reply to showLoginSuccess or showLoginFailure. On success the
 * user info goes into StaticConstant, and its id goes both into StaticConstant's base info and
 * into preferences under UserId. A toast then confirms the login.
 */
package cn.belretra.singlebook.ui10383.user.controller;

import cn.belretra.base.vo.client.userinfo.CUserInfoResult;
import cn.belretra.base.vo.client.userinfo.CUserLoginParam;
import cn.belretra.singlebook.ui10383.common.constant.StaticConstant;
import cn.belretra.singlebook.ui10383.common.controller.ActionController;
import cn.belretra.singlebook.ui10383.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui10383.user.LoginActivity;
import cn.belretra.singlebook.ui10383.user.manager.LoginManager;
import cn.belretra.singlebook.ui10383.uitl.UtilSPutil;

public class LoginController {
	private LoginActivity loginActivity;

	public LoginController(LoginActivity loginAct) {
		loginActivity = loginAct;
	}

	public void login(String username, String password) {
		CUserLoginParam userLoginParam = new CUserLoginParam();
		userLoginParam.setUsername(username);
		userLoginParam.setPassword(password);
		ActionController
				.postData(loginActivity, LoginManager.class, userLoginParam,
						new LoginResultListener());
	}

	private void showLoginSuccess(CUserInfoResult userInfoResult) {
		// 登录成功: later requests are made as this user
		StaticConstant.setUserInfoResult(userInfoResult);
		StaticConstant.getBaseInfo(loginActivity).setUser_id(userInfoResult.getUserInfo().getId());
		// Saving the id in preferences keeps it across app restarts, under the key UserId.
		UtilSPutil.getInstance(loginActivity).setInt("UserId", userInfoResult.getUserInfo().getId());
		loginActivity.showToast("登录成功");
	}

	private void showLoginFailure(String errorInfo) {
		// 登录失败
		loginActivity.showToast(errorInfo);
	}

	class LoginResultListener extends BaseResultListener {
		public LoginResultListener() {
			super(loginActivity);
		}

		/**
		 * This override skips super.onStart, so BaseResultListener's start handling does not run
		 * for login.
		 */
		@Override
		public void onStart() {
			// do nothing
		}

		@Override
		public void onSuccess(Object result) {
			CUserInfoResult userInfoResult = (CUserInfoResult) result;
			showLoginSuccess(userInfoResult);

		}

		@Override
		public void onFailure(String result) {
			// Like onStart, this skips the super call and only shows the error text.
			showLoginFailure(result);
		}
	}

}
