/*
 * Loads the list of remind words on a background thread and stores it in StaticConstant. It uses a
 * locally cached result for URL_REMIND_LIST when there is one and falls back to the web request
 * otherwise.
 */
package cn.belretra.singlebook.ui18604.main.manager;

import cn.belretra.base.vo.client.other.CRemindResult;
import cn.belretra.singlebook.ui18604.common.constant.StaticConstant;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;
import cn.belretra.singlebook.ui18604.uitl.UtilGsonTransform;

import java.util.List;

public class RemindManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CRemindResult remindResult = null;
			String url_map_action = "URL_REMIND_LIST";

			public void run() {
				try {
					List<String> list= null;
					remindResult = (CRemindResult) getResultLocal(
							url_map_action, CRemindResult.class);
					// A cached result is used as is, with no status check. A fresh web result is
					// written back to the cache as JSON only when its status code is "success",
					// but its list is applied whatever the status. If neither source gives a
					// result, StaticConstant is left unchanged.
					if (remindResult != null) {
						list = remindResult.getRemindList();
					} else {
						remindResult = (CRemindResult) getResultWeb(
								url_map_action, CRemindResult.class);
						if (remindResult != null) {
							if ("success".equals(remindResult.getStatusCode())) {
								setResultLocal(url_map_action,UtilGsonTransform
										.toJson(remindResult));
							}
							list = remindResult.getRemindList();
						}
					}
					if(list!=null){
						StaticConstant.setRemindWord(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			};
		}.start();

	}

}
