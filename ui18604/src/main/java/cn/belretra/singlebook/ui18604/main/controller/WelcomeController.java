/*
 * Drives the welcome screen's startup. getData runs AutoRegisterManager through ActionController.
 * When that reports success, the listener starts RemindManager and, after a one-second pause on a
 * separate thread, asks the activity to move to the next screen.
 */
package cn.belretra.singlebook.ui18604.main.controller;

import cn.belretra.singlebook.ui18604.common.controller.ActionController;
import cn.belretra.singlebook.ui18604.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui18604.main.WelcomeActivity;
import cn.belretra.singlebook.ui18604.main.manager.RemindManager;
import cn.belretra.singlebook.ui18604.user.manager.AutoRegisterManager;

public class WelcomeController {
	private WelcomeActivity welcomeActivity;

	public WelcomeController(WelcomeActivity welAct) {
		welcomeActivity = welAct;
	}

	public void getData() {
		// 创建manager，manager里面放业务逻辑层处理的方法
		ActionController.postData(welcomeActivity,
				AutoRegisterManager.class, null, new GetUserResultListener());
	}

	class GetUserResultListener extends BaseResultListener {

		public GetUserResultListener() {
			super(welcomeActivity);

		}

		@Override
		public void onSuccess(Object result) {
			ActionController.postData(welcomeActivity,
					RemindManager.class, null, new BaseResultListener(
							welcomeActivity));
			// The delay runs off the calling thread, so onSuccess returns at once. An interruption
			// skips gotoNextActivity and only prints the stack trace.
			new Thread() {
				public void run() {
					try {
						sleep(1000);
						welcomeActivity.gotoNextActivity();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					super.run();
				};
			}.start();

		}

	}

}
