package cn.belretra.singlebook.ui18604.book.manager;

import cn.belretra.base.vo.client.userinfo.CUserFavoriteResult;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;

public class SetFavoriteManager extends BaseManager {

	@Override
	public void onExecute() {
		
		// The web result is only stored in a field. It is never passed to sendDataSuccess or
		// sendDataFailure, so callers get no reply.
		new Thread() {
			CUserFavoriteResult cUserFavoriteResult = null;
			String url_map_action = "URL_ADD_FAVORITE";
			@Override
			public void run() {
				try {
					cUserFavoriteResult = (CUserFavoriteResult) getResultWeb(url_map_action, CUserFavoriteResult.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
		
	}

}
