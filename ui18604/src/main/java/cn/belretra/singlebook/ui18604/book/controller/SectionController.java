/*
 * Holds the chapter-list actions for the book screen: download, pause, wait and complete, size
 * updates, buying, 360 payment and reloading book info. Each action wraps its input in a param,
 * posts it to a manager through ActionController, and download, wait and pause also send the same
 * param to DownService with an Intent "MSG" code (1 to start, 2 to pause). Reloading book info
 * rebuilds the section list, and the download list fetch fills the adapter's status data. Payment
 * success opens StartPayActivity with the token and seckey from the result. The inner listeners
 * read the activity and adapter fields set in the constructor.
 */
package cn.belretra.singlebook.ui18604.book.controller;

import android.content.Intent;

import cn.belretra.base.vo.client.bookinfo.CBookInfoParam;
import cn.belretra.base.vo.client.bookinfo.CBookInfoResult;
import cn.belretra.base.vo.client.bookinfo.CBuyBookParam;
import cn.belretra.base.vo.client.pay.CQiHupayOrderInfoResult;
import cn.belretra.base.vo.client.pay.CThirdPayParam;
import cn.belretra.singlebook.ui18604.book.BookInfoActivity;
import cn.belretra.singlebook.ui18604.book.adapter.BookArticlesAdapter;
import cn.belretra.singlebook.ui18604.book.manager.BookInfoManager;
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

public class SectionController {

	/**
	 * Context for all posts, Intents and the section list refresh; the inner listeners read it
	 * through the enclosing instance.
	 */
	private BookInfoActivity bookInfoActivity;
	/**
	 * Only GetDownLoadingResultListener uses it, to store per-article download status.
	 */
	private BookArticlesAdapter bookArticlesAdapter;

	public SectionController(BookInfoActivity act,
			BookArticlesAdapter adapter) {
		this.bookInfoActivity = act;
		this.bookArticlesAdapter = adapter;
	}

	/***
	 * 获取下载中的列表
	 * 
	 */
	public void getDownLoading(int bookId) {
		// Only the book id is set; the list comes back through GetDownLoadingResultListener.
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
		// DownService is started right after this post, not from its listener, so the service does
		// not wait for the manager's result.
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
		// Code 1 starts downloading and is shared with waitDown; the param must fit a putExtra
		// overload, so it has to be Serializable or Parcelable.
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
		// A one-element list, because the param carries a list; the same param goes to the status
		// post and the pause Intent.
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
	 * 完成下载
	 * 
	 * */
	public void completeDown(DownloadArticleVO downloadArticleVO) {
		// Completion only posts the status update; unlike pauseDown and waitDown it sends no
		// Intent to DownService.
		CDownLoadParam p = new CDownLoadParam();
		List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
		list.add(downloadArticleVO);
		p.setDownloadArticleList(list);
		ActionController.postData(bookInfoActivity, UpdateStatusManager.class,
				p, new BaseResultListener(bookInfoActivity));
	}

	/***
	 * 等待下载
	 * 
	 * */
	public void waitDown(DownloadArticleVO downloadArticleVO) {
		// 更新状态
		CDownLoadParam p = new CDownLoadParam();
		// Same status post as pauseDown, but it then sends code 1, so the article is handed back
		// to the service.
		List<DownloadArticleVO> list = new ArrayList<DownloadArticleVO>();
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
		// Size updates post to a manager only; DownService is not told.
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
		// Same shape as updateCompleteSize, routed to UpdateFileSizeManager.
		ActionController.postData(bookInfoActivity, UpdateFileSizeManager.class,
				p, new BaseResultListener(bookInfoActivity));
	}

	/***
	 * 购买书籍
	 *
	 */
	public void buyBook(CBuyBookParam buyBookParam) {
		// On success BuyBookResultListener opens the payment screen; it does not reload the book
		// info.
		ActionController.postData(bookInfoActivity, BuyManager.class, buyBookParam,
				new BuyBookResultListener());
	}

	/***
	 * 360支付
	 *
	 */
	public void payQihoo() {
		CThirdPayParam p = new CThirdPayParam();
		// The recharge product id is fixed at 9 for every call.
		p.setRecharge_product_id(9);
		ActionController.postData(bookInfoActivity, Qihoo360Manager.class, p,
				new QihooResultListener());
	}

	public void getBookInfoData(int bookID, int entrance) {
		CBookInfoParam param = new CBookInfoParam();
		param.setBook_id(bookID);
		param.setEntrance(entrance);
		// Its listener only rebuilds the section list; no progress dialog is shown for this
		// request.
		ActionController.postData(bookInfoActivity, BookInfoManager.class, param,
				new GetBookInfoResultListener());
	}

	/**
	 * Passes just the book info part of the result to updateSectionListView; the rest of the
	 * CBookInfoResult is not used.
	 */
	class GetBookInfoResultListener extends BaseResultListener {

		public GetBookInfoResultListener() {
			super(bookInfoActivity);
		}

		public void onSuccess(Object result) {
			CBookInfoResult bookInfoResult = (CBookInfoResult) result;
			bookInfoActivity.updateSectionListView(bookInfoResult.getBookInfo());
		}
	}

	/**
	 * Shows a progress dialog at start and removes it only after StartPayActivity has been
	 * launched in onSuccess.
	 */
	class QihooResultListener extends BaseResultListener {

		public QihooResultListener() {
			super(bookInfoActivity);
		}

		@Override
		public void onStart() {
			bookInfoActivity.showProgressDialog(true);
		}
		
		public void onSuccess(Object result) {
			// Casting to CQiHupayOrderInfoResult means any other result type throws
			// ClassCastException here.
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
	 * Same success handling as QihooResultListener but without the progress dialog, so the buy
	 * result must also be a CQiHupayOrderInfoResult.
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
	 * Hands the returned article list to the adapter unchanged.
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
