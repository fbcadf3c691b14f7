/*
 * Sends the add-favorite request on a worker thread through getResultWeb, which resolves the
 * URL_ADD_FAVORITE address and posts param. Only a non-null reply whose status is "success"
 * reaches onSuccess.
 */
package cn.belretra.singlebook.ui18604.book.manager;

import cn.belretra.base.vo.client.userinfo.CUserFavoriteResult;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;

public class SetFavoriteManager extends BaseManager {

	@Override
	public void onExecute() {
		
		// A successful reply goes on to the listener. Errors only reach the stack trace.
		new Thread() {
			CUserFavoriteResult cUserFavoriteResult = null;
			String url_map_action = "URL_ADD_FAVORITE";
			@Override
			public void run() {
				try {
					// A non-success reply sends nothing from here, though getResultWeb may already
					// have posted a server-error or user-invalid code.
					cUserFavoriteResult = (CUserFavoriteResult) getResultWeb(url_map_action, CUserFavoriteResult.class);
					if (cUserFavoriteResult != null && "success".equals(cUserFavoriteResult.getStatusCode())) {
						sendDataSuccess(cUserFavoriteResult);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		
	}

}
