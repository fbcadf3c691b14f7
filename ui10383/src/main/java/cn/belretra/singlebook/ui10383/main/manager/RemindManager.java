/*
 * Loads the list of remind words on a background thread and hands it to StaticConstant. A locally
 * stored result is used first, and the web is asked only when no local result exists.
 */
package cn.belretra.singlebook.ui10383.main.manager;

import cn.belretra.base.vo.client.other.CRemindResult;
import cn.belretra.singlebook.ui10383.common.constant.StaticConstant;
import cn.belretra.singlebook.ui10383.common.manager.BaseManager;
import cn.belretra.singlebook.ui10383.uitl.UtilGsonTransform;

import java.util.List;

public class RemindManager extends BaseManager{


	@Override
	public void onExecute() {
		new Thread(){
			CRemindResult remindResult = null;
			String url_map_action = "URL_REMIND_LIST";

			@Override
			public void run() {
				try {
					List<String> list = null;
					remindResult = (CRemindResult)getResultLocal(url_map_action, CRemindResult.class);
					if(remindResult!=null){
						list = remindResult.getRemindList();
					}else {
						remindResult = (CRemindResult)getResultWeb(url_map_action, CRemindResult.class);
						if(remindResult!=null){
							// Only a web result whose status code is "success" is stored locally.
							// The list is still taken from any non-null web result.
							if("success".equals(remindResult.getStatusCode())){
								setResultLocal(url_map_action, UtilGsonTransform.toJson(remindResult));
							}
							list = remindResult.getRemindList();
						}
					}
					// If no result yields a list, the remind words already set in StaticConstant
					// are left unchanged.
					if(list!=null){
						StaticConstant.setRemindWord(list);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}







}
