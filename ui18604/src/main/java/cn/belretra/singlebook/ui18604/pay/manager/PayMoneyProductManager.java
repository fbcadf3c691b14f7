/*
 * Fetches the recharge product list for the URL_RECHARGE_PRODUCT action on a worker thread and
 * reports it through the BaseManager callbacks. A status of "success" goes to sendDataSuccess and
 * any other status goes to sendDataFailure.
 */
package cn.belretra.singlebook.ui18604.pay.manager;

import cn.belretra.base.vo.client.pay.CRechargeProductResult;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;

/**
 * 充值产品
 * 
 */
public class PayMoneyProductManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CRechargeProductResult result = null;
			String url_map_action = "URL_RECHARGE_PRODUCT";

			@Override
			public void run()

			{
				try {
					result = (CRechargeProductResult) getResultWeb(
							url_map_action, CRechargeProductResult.class);
					// A null result or a thrown exception calls neither callback; the exception is
					// only printed.
					if (result != null) {
						if ("success".equals(result.getStatusCode())) {
							sendDataSuccess(result);
						} else {
							sendDataFailure(result);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			};
		}.start();
	}

}
