/*
 * Marks a book as a favourite from the book screen and shows a toast once the request succeeds.
 */
package cn.belretra.singlebook.ui10383.book.controller;

import cn.belretra.base.vo.client.userinfo.CUserAddFavoriteParam;
import cn.belretra.singlebook.ui10383.book.BookInfoActivity;
import cn.belretra.singlebook.ui10383.book.manager.SetFavoriteManager;
import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.common.controller.ActionController;
import cn.belretra.singlebook.ui10383.common.listener.BaseResultListener;

public class SetFavoriteController {
    private BookInfoActivity bookInfoActivity;

    public SetFavoriteController(BaseActivity act) {
        bookInfoActivity = (BookInfoActivity) act;
    }

    /**
     * Besides the book id, the request always carries type 1 and status 0, and callers cannot
     * change them.
     */
    public void setFavoriteBook(int bookID) {
        CUserAddFavoriteParam param = new CUserAddFavoriteParam();
        param.setBid(bookID);
        param.setType(1);
        param.setStatus(0);
        ActionController.postData(bookInfoActivity, SetFavoriteManager.class, param, new SetFavoriteListener());

    }

    class SetFavoriteListener extends BaseResultListener {
        public SetFavoriteListener() {
            super(bookInfoActivity);
        }

        /**
         * Empty override, so nothing is shown when the request starts, in place of whatever the
         * inherited onStart does.
         */
        public void onStart() {
        }

        public void onSuccess(Object result) {
            // The toast text is fixed and appears only on success.
            bookInfoActivity.showToast("set favorite success");
        }
    }
}
