/*
 * Stores the actual file size of one downloading article in the local database on a background
 * thread, without reporting back. The connection is opened first and closed in finally, and only
 * the first article of the param's list is written.
 */
package cn.belretra.singlebook.ui10383.book.manager;

import cn.belretra.singlebook.ui10383.book.db.DownLoadDao;
import cn.belretra.singlebook.ui10383.common.db.DBConnectManager;
import cn.belretra.singlebook.ui10383.common.manager.BaseManager;
import cn.belretra.singlebook.ui10383.download.vo.CDownLoadParam;

/**
 * 
 * 下载实文件大小
 *
 */
public class UpdateFileSizeManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			public void run() {
				try {
					DBConnectManager.initDBConnector(baseActivity);
					CDownLoadParam loadParam = (CDownLoadParam) param;
					DownLoadDao downLoadDao = new DownLoadDao();
					downLoadDao.updateDownFileSize(loadParam.getDownloadArticleList().get(0));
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
