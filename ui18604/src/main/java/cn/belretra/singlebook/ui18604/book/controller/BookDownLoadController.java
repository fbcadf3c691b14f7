/*
 * Sends an open book's download actions through ActionController and keeps DownService in step
 * with them. Each action builds a CDownLoadParam, posts it to a manager class, and for download,
 * wait and pause also sends the same param to DownService in an Intent whose "MSG" code picks the
 * action. Buying and the 360 payment post their own params, and their listeners open
 * StartPayActivity with the returned token and seckey. The in-progress download list is fetched
 * per book and handed to the article adapter. The inner listeners read the enclosing activity and
 * adapter fields, so those must be set before any request is made.
 */
package cn.belretra.singlebook.ui18604.book.controller;

import android.content.Intent;

import cn.belretra.base.vo.client.bookinfo.CBuyBookParam;
import cn.belretra.base.vo.client.pay.CQiHupayOrderInfoResult;
import cn.belretra.base.vo.client.pay.CThirdPayParam;
import cn.belretra.singlebook.ui18604.book.BookInfoActivity;
import cn.belretra.singlebook.ui18604.book.adapter.BookArticlesAdapter;
import cn.belretra.singlebook.ui18604.book.manager.DownLoadManager;
import cn.belretra.singlebook.ui18604.book.manager.GetLoadingInfoManager;
import cn.belretra.singlebook.ui18604.book.manager.UpdateCompleteSizeManager;
import cn.belretra.singlebook.ui18604.book.manager.UpdateFileSizeManager;
import cn.belretra.singlebook.ui18604.book.manager.UpdateStatusManager;
import cn.belretra.singlebook.ui18604.buy.manager.BuyManager;
import cn.belretra.singlebook.ui18604.common.controller.ActionController;
import cn.belretra.singlebook.ui18604.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui18604.download.vo.CDownLoadParam;
import cn.belretra.singlebook.ui18604.download.vo.CDownLoadResult;
import cn.belretra.singlebook.ui18604.download.vo.DownloadArticleVO;
import cn.belretra.singlebook.ui18604.download.vo.DownloadBookVO;
import cn.belretra.singlebook.ui18604.pay.manager.Qihoo360Manager;
import cn.belretra.singlebook.ui18604.pay.qihoo.download.StartPayActivity;
import cn.belretra.singlebook.ui18604.service.DownService;

import java.util.ArrayList;
import java.util.List;

public class BookDownLoadController {

	/**
	 * Context for every post, service Intent and activity launch; the inner listener classes read
	 * it through their enclosing instance.
	 */
	private BookInfoActivity bookInfoActivity;
	/**
	 * Receives the download status list when GetDownLoadingResultListener succeeds.
	 */
	private BookArticlesAdapter bookArticlesAdapter;

	public BookDownLoadController(BookInfoActivity act,
			BookArticlesAdapter adapter) {
		this.bookInfoActivity = act;
		this.bookArticlesAdapter = adapter;
	}

	/***
	 * 获取下载中的列表
	 * 
	 */
	public void getDownLoading(int bookId) {
		// Only the book id is set on the wrapped DownloadBookVO; the answer comes back through
		// GetDownLoadingResultListener rather than as a return value.
		CDownLoadParam param = new CDownLoadParam();
		DownloadBookVO bVO = new DownloadBookVO();
		bVO.setBook_id(bookId);
		param.setDownloadBookVO(bVO);
		ActionController.postData(bookInfoActivity, GetLoadingInfoManager.class,
				param, new GetDownLoadingResultListener());
	}

	/***
	 * 下载文章
	 * 
	 */
	public void downLoad(CDownLoadParam p) {
		// DownService is started right after this post, not from its listener, so it does not wait
		// for the manager's result.
		ActionController.postData(bookInfoActivity, DownLoadManager.class, p,
				new BaseResultListener(bookInfoActivity));
		// 启动Service
		this.downLoadService(p);
	}

	/**
	 * 启动Service
	 * 
	 * @param p
	 */
	public void downLoadService(CDownLoadParam p) {
		Intent downloadIntent = new Intent(bookInfoActivity, DownService.class);
		// Code 1 is shared by downLoad and waitDown; "Param" carries the caller's param, so
		// CDownLoadParam has to fit a putExtra overload, meaning Serializable or Parcelable.
		downloadIntent.putExtra("MSG", 1);
		downloadIntent.putExtra("Param", p);
		bookInfoActivity.startService(downloadIntent);
	}

	/***
	 * 暂停下载
	 * 
	 */
	public void pauseDown(DownloadArticleVO downloadArticleVO) {
		// 更新状态
		CDownLoadParam p = new CDownLoadParam();
		// The single article goes into a one-element list because the param carries a list; this
		// same param goes to UpdateStatusManager and to the pause Intent.
		List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
		list.add(downloadArticleVO);
		p.setDownloadArticleList(list);
		ActionController.postData(bookInfoActivity, UpdateStatusManager.class,
				p, new BaseResultListener(bookInfoActivity));
		// 通知Service暂停
		this.pauseService(p);
	}

	/**
	 * 通知Service暂停下载
	 * 
	 * @param p
	 */
	public void pauseService(CDownLoadParam p) {
		Intent downloadIntent = new Intent(bookInfoActivity, DownService.class);
		// Code 2 is the only difference from the Intent built in downLoadService.
		downloadIntent.putExtra("MSG", 2);
		downloadIntent.putExtra("Param", p);
		bookInfoActivity.startService(downloadIntent);
	}

	/***
	 * 等待下载
	 * 
	 * */
	public void waitDown(DownloadArticleVO downloadArticleVO) {
		// 更新状态
		CDownLoadParam p = new CDownLoadParam();
		List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
		// Same status post as pauseDown, but the follow-up is downLoadService with code 1, so a
		// waiting article is handed back to the service rather than paused.
		list.add(downloadArticleVO);
		p.setDownloadArticleList(list);
		ActionController.postData(bookInfoActivity, UpdateStatusManager.class,
				p, new BaseResultListener(bookInfoActivity));
		// 重新启动Service
		this.downLoadService(p);
	}

	/***
	 * 更新下载的完成大小
	 *
	 */
	public void updateCompleteSize(DownloadArticleVO downloadArticleVO) {
		CDownLoadParam p = new CDownLoadParam();
		List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
		list.add(downloadArticleVO);
		p.setDownloadArticleList(list);
		// Size updates only post to a manager and send nothing to DownService.
		ActionController.postData(bookInfoActivity, UpdateCompleteSizeManager.class,
				p, new BaseResultListener(bookInfoActivity));
	}

	/***
	 * 更新下载的文件大小
	 *
	 */
	public void updateFileSize(DownloadArticleVO downloadArticleVO) {
		CDownLoadParam p = new CDownLoadParam();
		List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
		list.add(downloadArticleVO);
		p.setDownloadArticleList(list);
		// Same one-element list shape as updateCompleteSize, routed to UpdateFileSizeManager
		// instead.
		ActionController.postData(bookInfoActivity, UpdateFileSizeManager.class,
				p, new BaseResultListener(bookInfoActivity));
	}

	/***
	 * 购买书籍
	 *
	 */
	public void buyBook(CBuyBookParam buyBookParam) {
		// On success BuyBookResultListener opens the payment screen rather than refreshing the
		// book.
		ActionController.postData(bookInfoActivity, BuyManager.class, buyBookParam,
				new BuyBookResultListener());
	}

	/***
	 * 360支付
	 *
	 */
	public void payQihoo() {
		CThirdPayParam p = new CThirdPayParam();
		// The recharge product id is fixed at 9 for every call; nothing from the caller changes
		// it.
		p.setRecharge_product_id(9);
		ActionController.postData(bookInfoActivity, Qihoo360Manager.class, p,
				new QihooResultListener());
	}

	/**
	 * Success casts the result to CQiHupayOrderInfoResult, copies token and seckey into extras and
	 * starts StartPayActivity; a result of any other type throws ClassCastException at the cast.
	 */
	class QihooResultListener extends BaseResultListener {

		public QihooResultListener() {
			super(bookInfoActivity);
		}

		public void onSuccess(Object result) {
			CQiHupayOrderInfoResult r = (CQiHupayOrderInfoResult) result;
			Intent intent = new Intent();
			intent.putExtra("token", r.getToken());
			intent.putExtra("seckey", r.getSeckey());
			intent.setClass(bookInfoActivity, StartPayActivity.class);
			bookInfoActivity.startActivity(intent);
		}
	}

	/**
	 * Does the same on success as QihooResultListener, so the buy result must also be a
	 * CQiHupayOrderInfoResult.
	 */
	class BuyBookResultListener extends BaseResultListener {

		public BuyBookResultListener() {
			super(bookInfoActivity);
		}

		public void onSuccess(Object result) {
			CQiHupayOrderInfoResult r = (CQiHupayOrderInfoResult) result;
			Intent intent = new Intent();
			intent.putExtra("token", r.getToken());
			intent.putExtra("seckey", r.getSeckey());
			intent.setClass(bookInfoActivity, StartPayActivity.class);
			bookInfoActivity.startActivity(intent);
		}
	}

	/**
	 * Passes the downloading article list to the adapter unchanged; any filtering or keying into a
	 * map happens in setDownStatusMap.
	 */
	class GetDownLoadingResultListener extends BaseResultListener {

		public GetDownLoadingResultListener() {
			super(bookInfoActivity);
		}

		public void onSuccess(Object result) {
			CDownLoadResult r = (CDownLoadResult) result;
			List<DownloadArticleVO> downloadArticleList = r.getDownloadArticleList();
			bookArticlesAdapter.setDownStatusMap(downloadArticleList);
		}
	}
}
