/*
 * Fetches order info for the URL_SINGLE_QIHU_PAY action on a worker thread and reports it through
 * the BaseManager callbacks. A status of "success" goes to sendDataSuccess and every other status
 * goes to sendDataFailure.
 */
package cn.belretra.singlebook.ui18604.pay.manager;

import cn.belretra.base.vo.client.pay.CQiHupayOrderInfoResult;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;

/**
 * 充值处理
 * 
 */
public class Qihoo360Manager extends BaseManager {
	
	@Override
	public void onExecute() {
		new Thread() {
			CQiHupayOrderInfoResult qiHupayOrderInfoResult = null;
			String url_map_action = "URL_SINGLE_QIHU_PAY";

			@Override
			public void run()

			{
				try {
					qiHupayOrderInfoResult = (CQiHupayOrderInfoResult) getResultWeb(
							url_map_action, CQiHupayOrderInfoResult.class);
					// A null result or a thrown exception calls neither callback; the exception is
					// only printed.
					if (qiHupayOrderInfoResult != null) {
						if ("success".equals(qiHupayOrderInfoResult.getStatusCode())) {
							sendDataSuccess(qiHupayOrderInfoResult);
						} else {
							sendDataFailure(qiHupayOrderInfoResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
}
