/*
 * Fetches book information on a background thread and can deliver it twice: first any cached
 * result, then a successful web result, which also replaces the cache. The cache key joins the
 * action name with the parameter's book id, entrance and special id using '#', so each combination
 * is cached separately. The web call itself gets only the action name.
 */
package cn.belretra.singlebook.ui18604.book.manager;

import cn.belretra.base.vo.client.bookinfo.CBookInfoParam;
import cn.belretra.base.vo.client.bookinfo.CBookInfoResult;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;
import cn.belretra.singlebook.ui18604.uitl.UtilGsonTransform;

/**
 * 书籍信息 Manager
 * 
 */
public class BookInfoManager extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			CBookInfoResult bookInfoResult = null;
			String url_map_action = "URL_BOOK_INFO";

			@Override
			public void run() {
				try {
					String localPath = url_map_action;
					if (param != null) {
						CBookInfoParam p = (CBookInfoParam) param;
						// For example, book id 12, entrance 3 and special id 0 give
						// "URL_BOOK_INFO#12#3#0".
						localPath = url_map_action + "#" + p.getBook_id() + "#" + p.getEntrance() + "#" + p.getSpecial_id();
					}
					/* 本地调用 */
					bookInfoResult = (CBookInfoResult) getResultLocal(localPath, CBookInfoResult.class);
					if (bookInfoResult != null) {
						sendDataSuccess(bookInfoResult);
					}

					bookInfoResult = (CBookInfoResult) getResultWeb(url_map_action, CBookInfoResult.class);
					if (bookInfoResult != null && "success".equals(bookInfoResult.getStatusCode())) {
						sendDataSuccess(bookInfoResult);
						setResultLocal(localPath, UtilGsonTransform.toJson(bookInfoResult));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

}
