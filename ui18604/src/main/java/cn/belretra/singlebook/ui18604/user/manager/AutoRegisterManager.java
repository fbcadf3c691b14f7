/*
 * Fetches user info via getUserInfo on a new thread and reports the result through the BaseManager
 * callbacks. A null result is reported as a failure with an empty CBaseResult.
 */
package cn.belretra.singlebook.ui18604.user.manager;

import cn.belretra.base.vo.client.base.CBaseResult;
import cn.belretra.base.vo.client.userinfo.CUserInfoResult;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;

public class AutoRegisterManager extends BaseManager {

	public AutoRegisterManager() {

	}

	@Override
	public void onExecute() {
		new Thread() {
			@Override
			public void run() {
				try {
					CUserInfoResult userInfoResult = getUserInfo();
					if(userInfoResult != null){
						sendDataSuccess(userInfoResult);
					}else{
						sendDataFailure(new CBaseResult());
					}
				} catch (Exception e) {
					// Exceptions are only printed, so neither callback fires in that case.
					e.printStackTrace();
				}
			}
		}.start();

	}
}
