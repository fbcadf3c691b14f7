/*
 * Fetches book details on a background thread. It reports a cached copy first, if there is one,
 * and then a fresh web result, both through sendDataSuccess, so one request can produce two
 * success callbacks. A web result is cached only when its status code is exactly "success".
 */
package cn.belretra.singlebook.ui10383.book.manager;

import cn.belretra.base.vo.client.bookinfo.CBookInfoParam;
import cn.belretra.base.vo.client.bookinfo.CBookInfoResult;
import cn.belretra.singlebook.ui10383.common.manager.BaseManager;
import cn.belretra.singlebook.ui10383.uitl.UtilGsonTransform;

/**
 * 书籍信息接口
 *
 */
public class BookInfoManager extends BaseManager {
		
	@Override
	public void onExecute() {
		new Thread() {
			CBookInfoResult bookInfoResult = null;
			String url_map_action = "URL_BOOK_INFO";

			public void run() {
				try {
					if (param != null) {
						CBookInfoParam bookInfoParam = (CBookInfoParam) param;
						// Cache key example: book id 12, entrance 3 and special id 0 give
						// "URL_BOOK_INFO#12#3#0". With no param, the bare action name is the key.
						url_map_action += "#" + bookInfoParam.getBook_id() + "#"  //本地存储区分
								+ bookInfoParam.getEntrance() + "#" 
								+ bookInfoParam.getSpecial_id();
					}
					// 获取Book info 本地缓存
					bookInfoResult = (CBookInfoResult) getResultLocal(url_map_action, CBookInfoResult.class);
					if (bookInfoResult != null) {
						sendDataSuccess(bookInfoResult);
					}
					// 进行WEB请求
					bookInfoResult = (CBookInfoResult) getResultWeb("URL_BOOK_INFO", CBookInfoResult.class);
					if (bookInfoResult != null && "success".equals(bookInfoResult.getStatusCode())) {
						sendDataSuccess(bookInfoResult);
						// 返回成功后，将结果保存到缓存中
						setResultLocal(url_map_action, UtilGsonTransform.toJson(bookInfoResult));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}.start();
	}
}
