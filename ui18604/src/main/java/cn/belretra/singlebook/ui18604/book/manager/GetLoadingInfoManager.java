/*
 * Reads, on a background thread, the download article rows the DAO returns for one book and sends
 * them to the caller as a successful result. The book id comes from the parameter's download book.
 * The database connection is opened against the activity before the query and closed in finally,
 * even when the query throws.
 */
package cn.belretra.singlebook.ui18604.book.manager;

import cn.belretra.singlebook.ui18604.book.db.DownLoadDao;
import cn.belretra.singlebook.ui18604.common.db.DBConnectManager;
import cn.belretra.singlebook.ui18604.common.manager.BaseManager;
import cn.belretra.singlebook.ui18604.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui18604.download.vo.CDownLoadResult;
import cn.belretra.singlebook.ui18604.download.vo.DownloadArticleVO;

import java.util.List;

public class GetLoadingInfoManager extends BaseManager {

	@Override
	public void onExecute() {
		new Thread() {
			public void run() {

				try {
					DBConnectManager.initDBConnector(baseActivity);
					CDownLoadParam p = (CDownLoadParam) param;
					int bid = p.getDownloadBookVO().getBook_id();
					DownLoadDao downLoadDao = new DownLoadDao();
					List<DownloadArticleVO> list = downLoadDao.getDownLoadingSectionById(bid);
					CDownLoadResult r = new CDownLoadResult();
					r.setDownloadArticleList(list);
					sendDataSuccess(r);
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
