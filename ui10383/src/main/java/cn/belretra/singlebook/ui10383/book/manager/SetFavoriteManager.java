/*
 * Runs the add-favourite web request on a new thread and hands a result whose status code is
 * "success" to sendDataSuccess; any other reply is dropped.
 */
package cn.belretra.singlebook.ui10383.book.manager;

import cn.belretra.base.vo.client.userinfo.CUserFavoriteResult;
import cn.belretra.singlebook.ui10383.common.manager.BaseManager;

/**
 * 加入收藏-接口
 */
public class SetFavoriteManager extends BaseManager {

	@Override
	public void onExecute() {
		// onExecute returns before the request finishes, so sendDataSuccess is called from this
		// worker thread.
		new Thread() {
			CUserFavoriteResult cUserFavoriteResult = null;
			String url_map_action = "URL_ADD_FAVORITE";
			public void run() {
				try {
					// A successful reply goes on to the listener. Errors only reach the stack trace.
					cUserFavoriteResult = (CUserFavoriteResult) getResultWeb(url_map_action, CUserFavoriteResult.class);
					if (cUserFavoriteResult != null && "success".equals(cUserFavoriteResult.getStatusCode())) {
						sendDataSuccess(cUserFavoriteResult);
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}.start();
	}
}
