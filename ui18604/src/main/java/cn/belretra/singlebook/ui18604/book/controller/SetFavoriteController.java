/*
 * Marks a book as a favourite by posting its id with fixed type and status values, and shows a
 * toast when the post succeeds.
 */
package cn.belretra.singlebook.ui18604.book.controller;

import cn.belretra.base.vo.client.userinfo.CUserAddFavoriteParam;
import cn.belretra.singlebook.ui18604.book.BookInfoActivity;
import cn.belretra.singlebook.ui18604.book.manager.SetFavoriteManager;
import cn.belretra.singlebook.ui18604.common.activity.BaseActivity;
import cn.belretra.singlebook.ui18604.common.controller.ActionController;
import cn.belretra.singlebook.ui18604.common.listener.BaseResultListener;

public class SetFavoriteController {
	
	private BookInfoActivity bookInfoActivity;
	
	public SetFavoriteController(BaseActivity act) {
		// The activity must be a BookInfoActivity; any other BaseActivity throws
		// ClassCastException here.
		this.bookInfoActivity = (BookInfoActivity)act;
	}

	public void setFavoriteBook(int bookID) {
		CUserAddFavoriteParam param = new CUserAddFavoriteParam();
		param.setBid(bookID);
		// Type 1 and status 0 are fixed for every call; only the book id comes from the caller.
		param.setType(1);
		param.setStatus(0);
		ActionController.postData(bookInfoActivity, SetFavoriteManager.class, param, new SetFavoriteListener());
	}
	
	class SetFavoriteListener extends BaseResultListener{

		public SetFavoriteListener() {
			super(bookInfoActivity);
		}
		
		/**
		 * The empty body replaces the base onStart, so whatever the base class does at start does
		 * not happen for this request.
		 */
		@Override
		public void onStart() {

		}
		
		@Override
		public void onSuccess(Object result) {	
			// The result object is ignored; success only shows a fixed toast.
			bookInfoActivity.showToast("set favorite success");
		}
		
	}
}
