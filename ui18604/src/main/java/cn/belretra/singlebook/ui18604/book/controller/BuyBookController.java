/*
 * Buys a book or starts a 360 payment for the book screen and reports the outcome through a
 * PayToastDialog. After a successful purchase the listener refreshes the book info, using the
 * activity's bookID and entrance fields, and posts a user-info request before telling the dialog.
 * A failed purchase passes the failure text to the dialog. Payment success opens StartPayActivity
 * with the returned token and seckey.
 */
package cn.belretra.singlebook.ui18604.book.controller;

import android.content.Intent;

import cn.belretra.base.vo.client.bookinfo.CBookInfoParam;
import cn.belretra.base.vo.client.bookinfo.CBookInfoResult;
import cn.belretra.base.vo.client.bookinfo.CBuyBookParam;
import cn.belretra.base.vo.client.pay.CQiHupayOrderInfoResult;
import cn.belretra.base.vo.client.pay.CThirdPayParam;
import cn.belretra.singlebook.ui18604.book.BookInfoActivity;
import cn.belretra.singlebook.ui18604.book.manager.BookInfoManager;
import cn.belretra.singlebook.ui18604.buy.manager.BuyManager;
import cn.belretra.singlebook.ui18604.common.activity.BaseActivity;
import cn.belretra.singlebook.ui18604.common.controller.ActionController;
import cn.belretra.singlebook.ui18604.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui18604.common.view.PayToastDialog;
import cn.belretra.singlebook.ui18604.pay.manager.Qihoo360Manager;
import cn.belretra.singlebook.ui18604.pay.qihoo.download.StartPayActivity;
import cn.belretra.singlebook.ui18604.user.manager.GetUserInfoWebManager;

public class BuyBookController {
	private BookInfoActivity bookInfoActivity;
	private PayToastDialog dialog;

	public BuyBookController(BaseActivity act, PayToastDialog dialog) {
		// The activity must really be a BookInfoActivity; any other BaseActivity fails this cast
		// with ClassCastException at construction.
		this.bookInfoActivity = (BookInfoActivity) act;
		this.dialog = dialog;
	}

	public void buyBook(CBuyBookParam buyBookParam) {
		ActionController.postData(bookInfoActivity, BuyManager.class,
				buyBookParam, new BuyBookResultListener());
	}

	public void payQihoo() {
		CThirdPayParam p = new CThirdPayParam();
		// The recharge product id is fixed at 9 here too.
		p.setRecharge_product_id(9);
		ActionController.postData(bookInfoActivity, Qihoo360Manager.class, p,
				new QihooResultListener());
	}

	class QihooResultListener extends BaseResultListener {

		public QihooResultListener() {
			super(bookInfoActivity);
		}

		@Override
		public void onStart() {
			// The progress dialog shown here is removed only in onSuccess, after StartPayActivity
			// has been launched.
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

	class BuyBookResultListener extends BaseResultListener {

		public BuyBookResultListener() {
			super(bookInfoActivity);
		}

		public void onSuccess(Object result) {
			// The refresh reuses the bookID and entrance the activity currently holds, so those
			// fields must already be set when the purchase succeeds.
			CBookInfoParam param = new CBookInfoParam();
			param.setBook_id(bookInfoActivity.bookID);
			param.setEntrance(bookInfoActivity.entrance);
			ActionController.postData(bookInfoActivity, BookInfoManager.class, param, new GetBookInfoResultListener());
			
			// Posts with a null param and a plain BaseResultListener, so nothing in this class
			// uses its result.
			ActionController.postData(bookInfoActivity, GetUserInfoWebManager.class, null, new BaseResultListener(bookInfoActivity));
			// The dialog is told of success right after both requests are posted, without waiting
			// for their results.
			dialog.onSuccess();
		}
		
		@Override
		public void onFailure(String result) {
			// Passes the failure text to the dialog unchanged.
			dialog.onFailure(result);
		}
		
		/**
		 * Stores the new book info on the activity before rebuilding the section list from that
		 * same info.
		 */
		class GetBookInfoResultListener extends BaseResultListener{

			public GetBookInfoResultListener() {
				super(bookInfoActivity);
			}
			
			@Override
			public void onSuccess(Object result) {
				CBookInfoResult bookInfoResult = (CBookInfoResult)result;
				bookInfoActivity.setBookInfo(bookInfoResult.getBookInfo());
				bookInfoActivity.updateSectionListView(bookInfoResult.getBookInfo());
				
			}
			
		}
	}
}
