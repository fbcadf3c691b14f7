/*
 * Drives the section list of the book screen. It loads and refreshes book info, loads the saved
 * download state of each article into BookArticlesAdapter, and sends download state changes to the
 * server through ActionController.postData. Starting, pausing and waiting also start DownService
 * with an "MSG" code (1 to download, 2 to pause) and the same CDownLoadParam, while completing a
 * download or updating sizes only reach the server. The two fields are fixed in the constructor
 * and shared by every method and inner listener. Purchases and top-ups end by opening
 * StartPayActivity with the returned token and seckey.
 */
package cn.belretra.singlebook.ui10383.book.controller;

import android.content.Intent;

import cn.belretra.base.vo.client.bookinfo.CBookInfoParam;
import cn.belretra.base.vo.client.bookinfo.CBookInfoResult;
import cn.belretra.base.vo.client.bookinfo.CBuyBookParam;
import cn.belretra.base.vo.client.pay.CQiHupayOrderInfoResult;
import cn.belretra.base.vo.client.pay.CThirdPayParam;
import cn.belretra.singlebook.ui10383.book.BookInfoActivity;
import cn.belretra.singlebook.ui10383.book.adapter.BookArticlesAdapter;
import cn.belretra.singlebook.ui10383.book.manager.BookInfoManager;
import cn.belretra.singlebook.ui10383.book.manager.DownLoadManager;
import cn.belretra.singlebook.ui10383.book.manager.GetLoadingInfoManager;
import cn.belretra.singlebook.ui10383.book.manager.UpdateCompleteSizeManager;
import cn.belretra.singlebook.ui10383.book.manager.UpdateFileSizeManager;
import cn.belretra.singlebook.ui10383.book.manager.UpdateStatusManager;
import cn.belretra.singlebook.ui10383.buy.manager.BuyManager;
import cn.belretra.singlebook.ui10383.common.controller.ActionController;
import cn.belretra.singlebook.ui10383.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui10383.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui10383.download.vo.CDownLoadResult;
import cn.belretra.singlebook.ui10383.download.vo.DownloadArticleVO;
import cn.belretra.singlebook.ui10383.download.vo.DownloadBookVO;
import cn.belretra.singlebook.ui10383.pay.manager.Qihoo360Manager;
import cn.belretra.singlebook.ui10383.pay.qihoo.download.StartPayActivity;
import cn.belretra.singlebook.ui10383.service.DownService;

import java.util.ArrayList;
import java.util.List;

public class SectionController {
    /**
     * Used as context for requests and intents, and passed to each inner listener's base
     * constructor.
     */
    private BookInfoActivity bookInfoActivity;
    /**
     * Target of the download states loaded by getDownLoading.
     */
    private BookArticlesAdapter bookArticlesAdapter;

    public SectionController(BookInfoActivity act, BookArticlesAdapter adapter) {
        bookInfoActivity = act;
        bookArticlesAdapter = adapter;
    }

    /**
     * Only the book id is sent, wrapped in a DownloadBookVO inside the param.
     */
    public void getDownLoading(int bookId) {
        CDownLoadParam param = new CDownLoadParam();
        DownloadBookVO bVO = new DownloadBookVO();
        bVO.setBook_id(bookId);
        param.setDownloadBookVO(bVO);
        ActionController.postData(bookInfoActivity, GetLoadingInfoManager.class, param, new GetDownLoadingResultListener());
    }

    class GetDownLoadingResultListener extends BaseResultListener {
        public GetDownLoadingResultListener() {
            super(bookInfoActivity);
        }

        public void onSuccess(Object result) {
            // A result of any other type makes this cast throw ClassCastException.
            CDownLoadResult r = (CDownLoadResult)result;
            List<DownloadArticleVO> downloadArticleList = r.getDownloadArticleList();
            bookArticlesAdapter.setDownStatusMap(downloadArticleList); //完善界面
        }
    }

    /**
     * 向服务器发送下载状态
     */
    public void downLoad(CDownLoadParam p) {
        // The server update and the service start are independent: the service is started as soon
        // as postData returns, and this plain listener acts on no result.
        ActionController.postData(bookInfoActivity, DownLoadManager.class, p, new BaseResultListener(bookInfoActivity));
        downLoadService(p);
    }


    /**
     * Each call delivers a new intent to DownService; MSG 1 asks it to download the articles
     * carried in p.
     */
    public void downLoadService(CDownLoadParam p) {
        Intent downloadIntent = new Intent(bookInfoActivity, DownService.class);
        downloadIntent.putExtra("MSG", 1);
        // This putExtra overload needs a Serializable or Parcelable value, which CDownLoadParam
        // must remain.
        downloadIntent.putExtra("Param", p);
        bookInfoActivity.startService(downloadIntent);
    }

    /**
     * 暂停下载
     *
     * @param downloadArticleVO
     */
    public void pauseDown(DownloadArticleVO downloadArticleVO) {
        // The param carries articles as a list, so a single article is wrapped in a one-element
        // list, as in the other per-article methods below.
        CDownLoadParam p = new CDownLoadParam();
        List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
        list.add(downloadArticleVO);
        p.setDownloadArticleList(list);
        // The new status goes to the server first, then the pause intent is sent; neither waits
        // for the other.
        ActionController.postData(bookInfoActivity, UpdateStatusManager.class, p, new BaseResultListener(bookInfoActivity));
        pauseService(p);
    }

    public void pauseService(CDownLoadParam p) {
        // start service for pausing the download
        Intent downloadIntent = new Intent(bookInfoActivity, DownService.class);
        // MSG 2 selects pausing in DownService, distinct from MSG 1 used by downLoadService.
        downloadIntent.putExtra("MSG", 2);
        downloadIntent.putExtra("Param", p);
        bookInfoActivity.startService(downloadIntent);
    }

    /**
     * 完成下载
     *
     * @param downloadArticleVO
     */
    public void completeDown(DownloadArticleVO downloadArticleVO) {
        CDownLoadParam p = new CDownLoadParam();
        List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
        list.add(downloadArticleVO);
        p.setDownloadArticleList(list);
        // Completion is only reported to the server; unlike pauseDown and waitDown, no intent goes
        // to DownService.
        ActionController.postData(bookInfoActivity, UpdateStatusManager.class, p, new BaseResultListener(bookInfoActivity));
    }

    /**
     * 等待下载
     *
     * @param downloadArticleVO
     */
    public void waitDown(DownloadArticleVO downloadArticleVO) {
        CDownLoadParam p = new CDownLoadParam();
        List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
        list.add(downloadArticleVO);
        p.setDownloadArticleList(list);
        ActionController.postData(bookInfoActivity, UpdateStatusManager.class, p, new BaseResultListener(bookInfoActivity));
        // After the status update, the article is handed to DownService with MSG 1, the same code
        // a fresh download uses.
        downLoadService(p);
    }

    /**
     * 更新已完成大小
     *
     * @param downloadArticleVO
     */
    public void updateCompleteSize(DownloadArticleVO downloadArticleVO) {
        CDownLoadParam p = new CDownLoadParam();
        List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
        list.add(downloadArticleVO);
        p.setDownloadArticleList(list);
        // Reports the completed size for one article; the service is not contacted.
        ActionController.postData(bookInfoActivity, UpdateCompleteSizeManager.class, p, new BaseResultListener(bookInfoActivity));
    }

    /**
     * 更新文件大小
     *
     * @param downloadArticleVO
     */
    public void updateFileSize(DownloadArticleVO downloadArticleVO) {
        CDownLoadParam p = new CDownLoadParam();
        List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
        list.add(downloadArticleVO);
        p.setDownloadArticleList(list);
        // Reports the file size for one article, again without touching the service.
        ActionController.postData(bookInfoActivity, UpdateFileSizeManager.class, p, new BaseResultListener(bookInfoActivity));
    }

    public void buyBook(CBuyBookParam buyBookParam) {
        // On success the listener below opens StartPayActivity with the order's token and seckey;
        // unlike payQihoo, it shows no progress dialog.
        ActionController.postData(bookInfoActivity, BuyManager.class, buyBookParam, new BuyBookResultListener());
    }

    class BuyBookResultListener extends BaseResultListener {
        public BuyBookResultListener() {
            super(bookInfoActivity);
        }

        public void onSuccess(Object result) {
            // The result must be an order info object here, or the cast throws ClassCastException.
            CQiHupayOrderInfoResult r = (CQiHupayOrderInfoResult) result;
            Intent intent = new Intent();
            intent.putExtra("token", r.getToken());
            intent.putExtra("seckey", r.getSeckey());
            intent.setClass(bookInfoActivity, StartPayActivity.class);
            bookInfoActivity.startActivity(intent);
        }
    }

    public void payQihoo() {
        CThirdPayParam p = new CThirdPayParam();
        p.setRecharge_product_id(9);
        // Every call requests the fixed product id 9; nothing from the caller is sent.
        ActionController.postData(bookInfoActivity, Qihoo360Manager.class, p, new QihooResultListener());
    }

    class QihooResultListener extends BaseResultListener {
        public QihooResultListener() {
            super(bookInfoActivity);
        }

        public void onStart() {
            // The progress dialog shown here is removed in onSuccess only after the payment screen
            // has been started.
            bookInfoActivity.showProgressDialog(true);
        }

        public void onSuccess(Object result) {
            CQiHupayOrderInfoResult r = (CQiHupayOrderInfoResult) result;
            Intent intent = new Intent();
            intent.putExtra("token", r.getToken());
            intent.putExtra("seckey", r.getSeckey());
            intent.setClass(bookInfoActivity, StartPayActivity.class);
            bookInfoActivity.startActivity(intent);
            bookInfoActivity.removeProgressDialog();
        }
    }

    /**
     * Book id and entrance pass through unchanged to the book info request.
     */
    public void getBookInfoData(int bookID, int entrance) {
        CBookInfoParam param = new CBookInfoParam();
        param.setBook_id(bookID);
        param.setEntrance(entrance);
        ActionController.postData(bookInfoActivity, BookInfoManager.class, param, new GetBookInfoResultListener());
    }

    class GetBookInfoResultListener extends BaseResultListener {
        public GetBookInfoResultListener() {
            super(bookInfoActivity);
        }

        public void onSuccess(Object result) {
            CBookInfoResult bookInfoResult = (CBookInfoResult) result;
            // Only the section list is redrawn from the returned book info; no progress dialog is
            // shown or removed for this request.
            bookInfoActivity.updateSectionListView(bookInfoResult.getBookInfo());
        }
    }

}
