/*
 * Records a download request in the local database on a background thread and reports the outcome
 * to the caller. A DAO return of 1 counts as accepted, and the requested article list is sent back
 * as a success. Any other value is reported as a failure with a message that the file is already
 * downloading.
 */
package cn.belretra.singlebook.ui18604.book.manager;

import cn.belretra.singlebook.ui18604.book.db.DownLoadDao;
import cn.belretra.singlebook.ui18604.common.db.DBConnectManager;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;
import cn.belretra.singlebook.ui18604.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui18604.download.vo.CDownLoadResult;

public class DownLoadManager extends BaseManager{

	@Override
	public void onExecute() {
		new Thread() {
			int result = 0;
			public void run() {
				try {
					DBConnectManager.initDBConnector(baseActivity);  
					CDownLoadParam	p = (CDownLoadParam) param;
			    	DownLoadDao downLoadDao=new DownLoadDao();
			    	result=downLoadDao.downloadInfos(p);
			    	CDownLoadResult r = new CDownLoadResult(); 
			    	if(result==1)
			    	{
			    		r.setDownloadArticleList(p.getDownloadArticleList());
			    		sendDataSuccess(r);
			    	}else
			    	{
			    		r.setStatusCodeInfo("文件正在下载中");
			    		sendDataFailure(r);
			    	}
			    	DBConnectManager.closeDB();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs whether the body finished or threw, so the connection opened above is
					// closed on every path.
					DBConnectManager.closeDB();  
				}
			}
		}.start();
	}
}
