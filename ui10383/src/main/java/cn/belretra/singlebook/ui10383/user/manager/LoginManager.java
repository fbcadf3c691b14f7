/*
 * Runs a login request on a background thread under the "URL_LOGIN" action key and routes the
 * returned status to the success or failure callback.
 */
package cn.belretra.singlebook.ui10383.user.manager;

import cn.belretra.base.vo.client.userinfo.CUserInfoResult;
import cn.belretra.singlebook.ui10383.common.manager.BaseManager;

public class LoginManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CUserInfoResult userInfoResult = null;
			String url_map_action = "URL_LOGIN";

			@Override
			public void run() {
				try {
					userInfoResult = (CUserInfoResult) getResultWeb(
							url_map_action, CUserInfoResult.class);
					if (userInfoResult != null) {

						// Calling equals on the literal tolerates a null status; a null result, or
						// any status besides "success" or "failure", sends no callback.
						if ("success".equals(userInfoResult
								.getStatusCode())) {
							sendDataSuccess(userInfoResult);
						} else if ("failure"
								.equals(userInfoResult.getStatusCode())) {
							sendDataFailure(userInfoResult);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}.start();
	}
}
