/*
 * Loads one book's details for BookInfoActivity and hands them back to it, showing a progress
 * dialog while the request runs.
 */
package cn.belretra.singlebook.ui10383.book.controller;

import cn.belretra.base.vo.client.bookinfo.CBookInfoParam;
import cn.belretra.base.vo.client.bookinfo.CBookInfoResult;
import cn.belretra.singlebook.ui10383.book.BookInfoActivity;
import cn.belretra.singlebook.ui10383.book.manager.BookInfoManager;
import cn.belretra.singlebook.ui10383.common.controller.ActionController;
import cn.belretra.singlebook.ui10383.common.listener.BaseResultListener;

public class BookInfoController {

    private BookInfoActivity bookInfoActivity;
    public BookInfoController(BookInfoActivity act) {
        bookInfoActivity = act;
    }

    /**
     * Both the book id and the entrance value are passed through unchanged to the request.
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

        public void onStart() {
            // The dialog opens when the request starts; onSuccess closes it after the data has
            // been shown.
            bookInfoActivity.showProgressDialog(false);
        }

        public void onSuccess(Object result) {
            CBookInfoResult bookInfoResult = (CBookInfoResult) result;
            showBookInfoData(bookInfoResult);
            // Removal comes after showBookInfoData, so the dialog stays up while the screen is
            // being filled.
            bookInfoActivity.removeProgressDialog();
        }
    }

    private void showBookInfoData(CBookInfoResult bookInfoResult) {
        bookInfoActivity.showBookInfoData(bookInfoResult);
    }

}
