/*
 * Logs a user in for LoginActivity. login packs the username and password into a CUserLoginParam
 * and posts it through ActionController with LoginManager, and the inner LoginResultListener
 * routes the reply to showLoginSuccess or showLoginFailure. On success the user info becomes the
 * app-wide current user, its id is copied into the shared base info and saved under UserId in
 * preferences, and a toast confirms the login. On failure the error text is shown as a toast.
 */
package cn.belretra.singlebook.ui18604.user.controller;

import cn.belretra.base.vo.client.userinfo.CUserInfoResult;
import cn.belretra.base.vo.client.userinfo.CUserLoginParam;
import cn.belretra.singlebook.ui18604.common.constant.StaticConstant;
import cn.belretra.singlebook.ui18604.common.controller.ActionController;
import cn.belretra.singlebook.ui18604.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui18604.user.LoginActivity;
import cn.belretra.singlebook.ui18604.user.manager.LoginManager;
import cn.belretra.singlebook.ui18604.uitl.UtilSPutil;

public class LoginController {

	private LoginActivity loginActivity;
	
	
	public LoginController(LoginActivity loginAct) {
		this.loginActivity = loginAct;
	}
	/**
	 * 登陆;
	 */
	public void login(String username, String password) {
		CUserLoginParam userLoginParam = new CUserLoginParam();
		userLoginParam.setUsername(username);
		userLoginParam.setPassword(password);
		ActionController.postData(loginActivity, LoginManager.class, userLoginParam, new LoginResultListener());
	}
	/**
	 * 显示登陆成功;
	 * 
	 * @param userInfoResult
	 */
	private void showLoginSuccess(CUserInfoResult userInfoResult) {
		// later requests are made as this user
		StaticConstant.setUserInfoResult(userInfoResult);
		StaticConstant.getBaseInfo(loginActivity).setUser_id(userInfoResult.getUserInfo().getId());
		// Saving the id in preferences keeps it after the app restarts.
		UtilSPutil.getInstance(loginActivity).setInt("UserId", userInfoResult.getUserInfo().getId());
		loginActivity.showToast("登录成功");
	}
	/**
	 * 显示登陆失败;
	 * 
	 * @param errorInfo
	 */
	private void showLoginFailure(String errorInfo) {
		loginActivity.showToast(errorInfo);
	}

	class LoginResultListener extends BaseResultListener {

		public LoginResultListener() {
			super(LoginController.this.loginActivity);
		}

		@Override
		public void onStart() {

		}

		@Override
		public void onSuccess(Object result) {
			// A result of any other type would throw ClassCastException here.
			CUserInfoResult userInfoResult = (CUserInfoResult) result;
			showLoginSuccess(userInfoResult);
		}

		@Override
		public void onFailure(String result) {
			showLoginFailure(result);
		}

	}
	
}
