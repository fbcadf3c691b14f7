/*
 * Passes the whole download parameter to the DAO's update on a background thread. The database
 * connection is opened first and closed in finally. No result or failure reaches the caller, and
 * exceptions are only printed.
 */
package cn.belretra.singlebook.ui18604.book.manager;

import cn.belretra.singlebook.ui18604.book.db.DownLoadDao;
import cn.belretra.singlebook.ui18604.common.db.DBConnectManager;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;
import cn.belretra.singlebook.ui18604.download.vo.CDownLoadParam;

/**
 * @描述：平板端下载数据库更新
 *
 */
public class UpdateStatusManager extends BaseManager {
 
	@Override
	public void onExecute() {
		new Thread() {
			public void run() {

				try {
					DBConnectManager.initDBConnector(baseActivity);  
					CDownLoadParam p=(CDownLoadParam) param;
					DownLoadDao downLoadDao=new DownLoadDao();
					downLoadDao.updateDownload(p);	
					DBConnectManager.closeDB();
				} catch (Exception e) {
					
					e.printStackTrace();

				} finally {
					
					DBConnectManager.closeDB();
				}
			}

		}.start();
	}

}
