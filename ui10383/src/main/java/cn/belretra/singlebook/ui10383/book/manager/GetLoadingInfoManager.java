/*
 * Reads the list of articles still downloading for one book from the local database on a
 * background thread, and delivers it through sendDataSuccess. The connection is opened before the
 * DAO query and closed in finally, also when the query throws.
 */
package cn.belretra.singlebook.ui10383.book.manager;

import cn.belretra.singlebook.ui10383.book.db.DownLoadDao;
import cn.belretra.singlebook.ui10383.common.db.DBConnectManager;
import cn.belretra.singlebook.ui10383.common.manager.BaseManager;
import cn.belretra.singlebook.ui10383.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui10383.download.vo.CDownLoadResult;
import cn.belretra.singlebook.ui10383.download.vo.DownloadArticleVO;

import java.util.List;

/**
 * 
 * 正在下载列表加载信息
 *
 */
public class GetLoadingInfoManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			public void run() {
				try {
					DBConnectManager.initDBConnector(baseActivity);
					CDownLoadParam loadParam = (CDownLoadParam) param;
					// The param must carry a download book VO. A null one throws here, the
					// exception is only printed, and no callback is sent.
					int bid = loadParam.getDownloadBookVO().getBook_id();
					DownLoadDao downLoadDao = new DownLoadDao();
					List<DownloadArticleVO> downloadList = downLoadDao.getDownLoadingSectionById(bid);
					CDownLoadResult loadResult = new CDownLoadResult();
					loadResult.setDownloadArticleList(downloadList);
					sendDataSuccess(loadResult);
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
