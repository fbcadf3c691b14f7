/*
 * Requests a book's details by id and entrance, shows a progress dialog while the request runs and
 * passes the CBookInfoResult to the activity for display.
 */
package cn.belretra.singlebook.ui18604.book.controller;

import cn.belretra.base.vo.client.bookinfo.CBookInfoParam;
import cn.belretra.base.vo.client.bookinfo.CBookInfoResult;
import cn.belretra.singlebook.ui18604.book.BookInfoActivity;
import cn.belretra.singlebook.ui18604.book.manager.BookInfoManager;
import cn.belretra.singlebook.ui18604.common.controller.ActionController;
import cn.belretra.singlebook.ui18604.common.listener.BaseResultListener;

public class BookInfoController {

	private BookInfoActivity bookInfoActivity;

	public BookInfoController(BookInfoActivity act) {
		this.bookInfoActivity = act;
	}

	public void getBookInfoData(int bookID, int entrance) {
		CBookInfoParam param = new CBookInfoParam();
		param.setBook_id(bookID);
		param.setEntrance(entrance);
		// The result is not returned here; GetBookInfoResultListener receives it and drives the
		// display.
		ActionController.postData(bookInfoActivity, BookInfoManager.class, param,
				new GetBookInfoResultListener());
	}

	private void showBookInfoData(CBookInfoResult bookInfoResult) {
		bookInfoActivity.showBookInfoData(bookInfoResult);
	}

	class GetBookInfoResultListener extends BaseResultListener {

		public GetBookInfoResultListener() {
			super(bookInfoActivity);
		}

		@Override
		public void onStart() {
			// The dialog is shown with false here, unlike the payment listeners, which pass true.
			bookInfoActivity.showProgressDialog(false);
		}

		@Override
		public void onSuccess(Object result) {
			CBookInfoResult bookInfoResult = (CBookInfoResult) result;
			showBookInfoData(bookInfoResult);
			// The dialog is removed only after the data is shown, so it stays up while
			// showBookInfoData fills the screen.
			bookInfoActivity.removeProgressDialog();
		}
	}

}
