/*
 * Passes the whole download param to the DAO's updateDownload on a background thread, sending no
 * callback to the caller. The database connection is opened before the update and closed in
 * finally, so it is released even when the update throws.
 */
package cn.belretra.singlebook.ui10383.book.manager;

import cn.belretra.singlebook.ui10383.book.db.DownLoadDao;
import cn.belretra.singlebook.ui10383.common.db.DBConnectManager;
import cn.belretra.singlebook.ui10383.common.manager.BaseManager;
import cn.belretra.singlebook.ui10383.download.vo.CDownLoadParam;

/**
 * 
 * 下载  暂停、开始
 *
 */
public class UpdateStatusManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			public void run() {
				try {
					DBConnectManager.initDBConnector(baseActivity);
					CDownLoadParam loadParam = (CDownLoadParam) param;
					DownLoadDao downLoadDao = new DownLoadDao();
					downLoadDao.updateDownload(loadParam);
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
