/*
 * Records a download request in the local database on a background thread and reports the outcome
 * to the caller. The database connection is opened with the activity before the DAO is used, and
 * it is closed again in finally.
 */
package cn.belretra.singlebook.ui10383.book.manager;

import cn.belretra.singlebook.ui10383.book.db.DownLoadDao;
import cn.belretra.singlebook.ui10383.common.db.DBConnectManager;
import cn.belretra.singlebook.ui10383.common.manager.BaseManager;
import cn.belretra.singlebook.ui10383.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui10383.download.vo.CDownLoadResult;

/**
 * 
 * 下载接口
 *
 */
public class DownLoadManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			int result = 0;
			public void run() {
				try {
					DBConnectManager.initDBConnector(baseActivity);
					CDownLoadParam loadParam = (CDownLoadParam) param;
					DownLoadDao downLoadDao = new DownLoadDao();
					result = downLoadDao.downloadInfos(loadParam);
					CDownLoadResult loadResult = new CDownLoadResult();
					// A return value of 1 means the request was accepted, and the request's own
					// article list is echoed back. Any other value is reported as a failure saying
					// the file is already downloading.
					if (result == 1) {
						loadResult.setDownloadArticleList(loadParam.getDownloadArticleList());
						sendDataSuccess(loadResult);
					} else {
						loadResult.setStatusCodeInfo("文件正在下载中");
						sendDataFailure(loadResult);//表明文件正在下载
					}
					DBConnectManager.closeDB();
				} catch (Exception ex) {
					ex.printStackTrace();
				} finally {
					DBConnectManager.closeDB();
				}

			}
		}.start();
	}

}
