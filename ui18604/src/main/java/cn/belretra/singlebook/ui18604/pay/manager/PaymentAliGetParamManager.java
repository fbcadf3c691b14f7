/*
 * Fetches payment order info for the URL_ALIPAY action on a worker thread. A status of "success"
 * goes to sendDataSuccess and a status of "failure" goes to sendDataFailure.
 */
package cn.belretra.singlebook.ui18604.pay.manager;

import cn.belretra.base.vo.client.pay.CAlipayOrderInfoResult;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;

/**
 * 充值处理
 * 
 */
public class PaymentAliGetParamManager extends BaseManager {
	@Override
	public void onExecute() {
		new Thread() {
			CAlipayOrderInfoResult baseResult = null;
			String url_map_action = "URL_ALIPAY";

			@Override
			public void run()

			{
				try {
					baseResult = (CAlipayOrderInfoResult) getResultWeb(
							url_map_action, CAlipayOrderInfoResult.class);
					// A null result, a thrown exception, or any status other than these two calls
					// neither callback, so the caller's listener hears no outcome.
					if (baseResult != null) {
						if ("success".equals(baseResult.getStatusCode())) {
							sendDataSuccess(baseResult);
						} else if ("failure".equals(baseResult.getStatusCode())) {
							sendDataFailure(baseResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}
}
