package cn.belretra.singlebook.ui10383.book.manager;

import cn.belretra.base.vo.client.userinfo.CUserFavoriteResult;
import cn.belretra.singlebook.ui10383.common.manager.BaseManager;

/**
 * 加入收藏-接口
 */
public class SetFavoriteManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CUserFavoriteResult cUserFavoriteResult = null;
			String url_map_action = "URL_ADD_FAVORITE";
			public void run() {
				try {
					// No success or failure callback follows this request. Errors only reach the
					// stack trace.
					cUserFavoriteResult = getResultWeb(url_map_action, CUserFavoriteResult.class);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}.start();
	}
}
