/*
 * Checks the version on a background thread by fetching a CVersionResult from the web. It calls
 * sendDataSuccess only when the result has version info and a "success" status; otherwise nothing
 * is reported and exceptions are just printed.
 */
package cn.belretra.singlebook.ui10383.main.manager;

import cn.belretra.base.vo.client.init.CVersionResult;
import cn.belretra.singlebook.ui10383.common.manager.BaseManager;

/**
 * 检测版本
 * @ClassName: VersionInfoManager     
 */
public class VersionInfoManager extends BaseManager{


	@Override
	public void onExecute() {

		new Thread(){
			CVersionResult versionResult = null;
			String url_map_action = "URL_CHECK_VERSION";

			@Override
			public void run() {
				try {
					versionResult = (CVersionResult)getResultWeb(url_map_action, CVersionResult.class);
					if(versionResult!=null&&versionResult.getVersionInfo()!=null){
						if("success".equals(versionResult.getStatusCode())){
							sendDataSuccess(versionResult);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}
