package cn.belretra.singlebook.ui18604.buy.manager;

import cn.belretra.base.vo.client.base.CBaseResult;
import cn.belretra.base.vo.client.pay.CQiHupayOrderInfoResult;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;

/**
 * 购买书籍接口 (CBuyBookParam); the reply is read as an order (token, seckey) by the section
 * controllers' buy listeners.
 */
public class BuyManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CBaseResult buyResult = null;
			String url_map_action = "URL_BUY_BOOK";

			@Override
			public void run() {
				try {
					buyResult = getResultWeb(url_map_action, CQiHupayOrderInfoResult.class);
					if (buyResult != null) {
						if ("success".equals(buyResult.getStatusCode())) {
							sendDataSuccess(buyResult);
						} else {
							// 余额不足等: the server's message goes to the listener
							sendDataFailure(buyResult);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}.start();
	}
}
