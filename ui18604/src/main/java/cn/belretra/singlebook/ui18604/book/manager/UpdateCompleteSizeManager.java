/*
 * Writes the completed size of one downloaded article to the local database on a background
 * thread, using only the first entry of the parameter's article list. Nothing is sent back to the
 * caller. An empty list makes get(0) throw, and that exception is only printed.
 */
package cn.belretra.singlebook.ui18604.book.manager;

import cn.belretra.singlebook.ui18604.book.db.DownLoadDao;
import cn.belretra.singlebook.ui18604.common.db.DBConnectManager;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;
import cn.belretra.singlebook.ui18604.download.vo.CDownLoadParam;

/**
 * @描述：数据库平板端下载单个文件的完成率更新
 */
public class UpdateCompleteSizeManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			public void run() {
				try {
					DBConnectManager.initDBConnector(baseActivity);  
					CDownLoadParam p=(CDownLoadParam) param;
					DownLoadDao downLoadDao=new DownLoadDao(); 
					downLoadDao.updateDownCompleteSize(p.getDownloadArticleList().get(0));	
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
