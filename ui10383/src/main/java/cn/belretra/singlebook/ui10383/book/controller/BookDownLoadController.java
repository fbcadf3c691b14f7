/*
 * Sends download-related requests for one book screen and drives DownService through intents. Each
 * public method builds a CDownLoadParam or payment param and passes it to
 * ActionController.postData with a manager class and a result listener. The download, pause and
 * wait actions then also start DownService with an "MSG" code and the same param. Only some
 * listeners do visible work: GetDownLoadingResultListener feeds per-article states into the shared
 * BookArticlesAdapter, and the two payment listeners open StartPayActivity with the returned token
 * and seckey. Both fields are set once in the constructor and are used by every method and inner
 * listener.
 */
package cn.belretra.singlebook.ui10383.book.controller;

import android.content.Intent;

import cn.belretra.base.vo.client.bookinfo.CBuyBookParam;
import cn.belretra.base.vo.client.pay.CQiHupayOrderInfoResult;
import cn.belretra.base.vo.client.pay.CThirdPayParam;
import cn.belretra.singlebook.ui10383.book.BookInfoActivity;
import cn.belretra.singlebook.ui10383.book.adapter.BookArticlesAdapter;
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

public class BookDownLoadController {
    /**
     * Context for every request, service start and activity launch; the inner listeners also pass
     * it to the BaseResultListener constructor.
     */
    private BookInfoActivity bookInfoActivity;
    /**
     * Receives the article download states loaded by getDownLoading.
     */
    private BookArticlesAdapter bookArticlesAdapter;

    public BookDownLoadController(BookInfoActivity act, BookArticlesAdapter adapter) {
        bookInfoActivity = act;
        bookArticlesAdapter = adapter;
    }

    /**
     * Asks for the saved download state of a book's articles; only the book id is filled in,
     * wrapped in a DownloadBookVO inside the param.
     */
    public void getDownLoading(int bookId) {
        CDownLoadParam param = new CDownLoadParam();
        DownloadBookVO bVO = new DownloadBookVO();
        bVO.setBook_id(bookId);
        param.setDownloadBookVO(bVO);
        ActionController.postData(bookInfoActivity, GetLoadingInfoManager.class, param, new GetDownLoadingResultListener());
    }

    /**
     * Non-static inner class, so its constructor can reach the outer bookInfoActivity field when
     * calling super.
     */
    class GetDownLoadingResultListener extends BaseResultListener {
        public GetDownLoadingResultListener() {
            super(bookInfoActivity);
        }

        public void onSuccess(Object result) {
            // The cast throws ClassCastException if the manager delivers anything other than a
            // CDownLoadResult.
            CDownLoadResult r = (CDownLoadResult)result;
            List<DownloadArticleVO> downloadArticleList = r.getDownloadArticleList();
            bookArticlesAdapter.setDownStatusMap(downloadArticleList); //完善界面
        }
    }

    /**
     * 向服务器发送下载状态
     */
    public void downLoad(CDownLoadParam p) {
        // Records the download on the server with a plain BaseResultListener, so no result is
        // acted on here; the service is started as soon as postData returns, without waiting for
        // that result.
        ActionController.postData(bookInfoActivity, DownLoadManager.class, p, new BaseResultListener(bookInfoActivity));
        downLoadService(p);
    }


    /**
     * Starts DownService with MSG 1, while pauseService sends the same extras with MSG 2, so the
     * service tells the two apart only by that key; each startService call delivers a new intent
     * to the one running service.
     */
    public void downLoadService(CDownLoadParam p) {
        Intent downloadIntent = new Intent(bookInfoActivity, DownService.class);
        downloadIntent.putExtra("MSG", 1);
        // This putExtra overload only accepts a Serializable or Parcelable value, so
        // CDownLoadParam has to stay one of those.
        downloadIntent.putExtra("Param", p);
        bookInfoActivity.startService(downloadIntent);
    }

    /**
     * 暂停下载
     *
     * @param downloadArticleVO
     */
    public void pauseDown(DownloadArticleVO downloadArticleVO) {
        // The param carries articles only as a list, so the single article is wrapped in a
        // one-element list; waitDown, updateCompleteSize and updateFileSize build the same shape.
        CDownLoadParam p = new CDownLoadParam();
        List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
        list.add(downloadArticleVO);
        p.setDownloadArticleList(list);
        // The status update is sent first and the pause intent right after, and neither step waits
        // for the other.
        ActionController.postData(bookInfoActivity, UpdateStatusManager.class, p, new BaseResultListener(bookInfoActivity));
        pauseService(p);
    }

    public void pauseService(CDownLoadParam p) {
        // start service for pausing the download
        Intent downloadIntent = new Intent(bookInfoActivity, DownService.class);
        // MSG 2 marks a pause request for DownService, as opposed to MSG 1 from downLoadService.
        downloadIntent.putExtra("MSG", 2);
        downloadIntent.putExtra("Param", p);
        bookInfoActivity.startService(downloadIntent);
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
        // Unlike pauseDown, the status update is followed by a start request with MSG 1, so the
        // service receives the article as something to download.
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
        // Sends the article's completed size to the server only; DownService is not contacted.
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
        // Only reports the article's file size; no intent is sent to the service.
        ActionController.postData(bookInfoActivity, UpdateFileSizeManager.class, p, new BaseResultListener(bookInfoActivity));
    }

    /**
     * Sends the purchase request; on success the listener below opens the payment screen.
     */
    public void buyBook(CBuyBookParam buyBookParam) {
        ActionController.postData(bookInfoActivity, BuyManager.class, buyBookParam, new BuyBookResultListener());
    }

    class BuyBookResultListener extends BaseResultListener {
        public BuyBookResultListener() {
            super(bookInfoActivity);
        }

        public void onSuccess(Object result) {
            // The result is read as an order info carrying a token and seckey, which are passed
            // unchanged as extras to StartPayActivity.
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
        // The product id is the fixed value 9; the method takes no arguments, so every call
        // requests that same product.
        p.setRecharge_product_id(9);
        ActionController.postData(bookInfoActivity, Qihoo360Manager.class, p, new QihooResultListener());
    }

    class QihooResultListener extends BaseResultListener {
        public QihooResultListener() {
            super(bookInfoActivity);
        }

        public void onSuccess(Object result) {
            // Same launch as BuyBookResultListener: token and seckey go to StartPayActivity, with
            // no progress dialog shown or removed.
            CQiHupayOrderInfoResult r = (CQiHupayOrderInfoResult) result;
            Intent intent = new Intent();
            intent.putExtra("token", r.getToken());
            intent.putExtra("seckey", r.getSeckey());
            intent.setClass(bookInfoActivity, StartPayActivity.class);
            bookInfoActivity.startActivity(intent);
        }
    }
}
