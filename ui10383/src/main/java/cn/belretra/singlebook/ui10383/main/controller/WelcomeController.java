/*
 * Runs the welcome screen's startup. getData posts an AutoRegisterManager action through
 * ActionController. When that action reports success, the listener posts a RemindManager action
 * and starts a thread that waits one second before calling gotoNextActivity on the activity.
 */
package cn.belretra.singlebook.ui10383.main.controller;

import cn.belretra.singlebook.ui10383.common.controller.ActionController;
import cn.belretra.singlebook.ui10383.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui10383.main.WelcomeActivity;
import cn.belretra.singlebook.ui10383.main.manager.RemindManager;
import cn.belretra.singlebook.ui10383.user.manager.AutoRegisterManager;

/**
 * 欢迎界面控制器
 * @ClassName: WelcomeController     
 */
public class WelcomeController {
	private WelcomeActivity welcomeActivity;
	
	public WelcomeController(WelcomeActivity welAct){
		this.welcomeActivity=welAct;
	}


	public void getData(){
		ActionController.postData(welcomeActivity,AutoRegisterManager.class,null,new GetUserResultListener());
	}

	class GetUserResultListener extends BaseResultListener{
		public GetUserResultListener() {
			super(welcomeActivity);
		}

		@Override
		public void onSuccess(Object result) {
			ActionController.postData(welcomeActivity,RemindManager.class,null,new BaseResultListener(welcomeActivity));
			new Thread(){
				@Override
				public void run() {
					try {
						// This worker thread does not wait for the remind action, so the next
						// screen opens after one second whether or not the remind list has loaded.
						sleep(1000L);
						welcomeActivity.gotoNextActivity();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					super.run();
				}
			}.start();
		}


	}
	
}
