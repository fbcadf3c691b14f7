/*
 * Loads the remind word list on a background thread: it first reads the cached CRemindResult
 * stored under "URL_REMIND_LIST", then requests a fresh one from the web, and publishes the list
 * it ends with to StaticConstant. The cached list stays in use when the web call returns null or a
 * status other than "success".
 */
package cn.belretra.singlebook.ui18604.book.manager;

import cn.belretra.base.vo.client.other.CRemindResult;
import cn.belretra.singlebook.ui18604.common.constant.StaticConstant;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;
import cn.belretra.singlebook.ui18604.uitl.UtilGsonTransform;

import java.util.List;

/**
 * 提醒词列表 Manager
 */
public class BookArticleListManager extends BaseManager {
	@Override
	public void onExecute() {
		
		new Thread() {
			CRemindResult remindResult = null;
			String url_map_action = "URL_REMIND_LIST";

			@Override
			public void run() {
				List<String> list = null;
				try {
					remindResult = (CRemindResult) getResultLocal(url_map_action, CRemindResult.class);
					if (remindResult != null) {
						list = remindResult.getRemindList();
					}

					// Only a "success" result replaces the cached list and is written back to the
					// cache.
					remindResult = (CRemindResult) getResultWeb(url_map_action, CRemindResult.class);
					if (remindResult != null) {
						if ("success".equals(remindResult.getStatusCode())) {
							setResultLocal(url_map_action, UtilGsonTransform.toJson(remindResult));
							list = remindResult.getRemindList();
						}
					}

					// When neither source gave a list, the shared remind words keep their previous
					// value.
					if (list != null) {
						StaticConstant.setRemindWord(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

}
