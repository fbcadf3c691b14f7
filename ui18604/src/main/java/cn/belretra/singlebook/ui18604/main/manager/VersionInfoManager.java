/*
 * Fetches version info from the web for URL_CHECK_VERSION on a background thread. It passes the
 * result to sendDataSuccess only when the result is non-null, has version info and has status
 * "success"; otherwise nothing is sent.
 */
package cn.belretra.singlebook.ui18604.main.manager;

import cn.belretra.base.vo.client.init.CVersionResult;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;

public class VersionInfoManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			CVersionResult versionResult = null;
			String url_map_action = "URL_CHECK_VERSION";
			public void run() {
				try {
					versionResult = (CVersionResult) getResultWeb(
							url_map_action, CVersionResult.class);
					if (versionResult != null&&versionResult.getVersionInfo()!=null) {
						if ("success".equals(versionResult.getStatusCode())) {
							sendDataSuccess(versionResult);
						}
					} 
				} catch (Exception e) {
					e.printStackTrace();
				}

			};
		}.start();

	}

}
