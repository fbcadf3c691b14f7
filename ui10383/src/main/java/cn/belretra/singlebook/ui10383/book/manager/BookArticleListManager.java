/*
 * Fetches the reminder words on a new thread and stores them in StaticConstant. The cached reply's
 * list is taken first. The web reply replaces it, and is written back to the cache, only when its
 * status is success. A null or failed web reply therefore keeps the cached list, and when neither
 * source gives a list, StaticConstant is left as it was.
 */
package cn.belretra.singlebook.ui10383.book.manager;

import cn.belretra.base.vo.client.other.CRemindResult;
import cn.belretra.singlebook.ui10383.common.constant.StaticConstant;
import cn.belretra.singlebook.ui10383.common.manager.BaseManager;
import cn.belretra.singlebook.ui10383.uitl.UtilGsonTransform;

import java.util.List;

/**
 * 书籍详情-提醒通知
 */
public class BookArticleListManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CRemindResult remindResult = null;
			String url_map_action = "URL_REMIND_LIST";

			public void run() {
				List<String> remindList = null;
				try {
					// 获取本地缓存的提醒信息
					remindResult = (CRemindResult) getResultLocal(url_map_action,
							CRemindResult.class);
					if (remindResult != null) {
						remindList = remindResult.getRemindList();
					}

					// 获取WEB请求
					remindResult = (CRemindResult) getResultWeb(url_map_action,
							CRemindResult.class);
					if (remindResult != null) {
						// 返回成功后，将结果保存到缓存中
						// Only a successful result replaces the cached list and is written to the
						// cache.
						if ("success".equals(remindResult.getStatusCode())) {
							setResultLocal(url_map_action,
									UtilGsonTransform.toJson(remindResult));
							remindList = remindResult.getRemindList();
						}
					}
					// 保存至常量
					if (remindList != null) {
						StaticConstant.setRemindWord(remindList);
					}
				} catch (Exception ex) {
					// An exception from the web call ends the thread before the store step, so
					// even a list already read from the cache is then not stored.
					ex.printStackTrace();
				}
			}
		}.start();
	}
}
