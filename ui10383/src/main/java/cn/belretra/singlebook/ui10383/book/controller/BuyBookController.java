/*
 * Handles a purchase and a top-up payment from the book screen, reporting the purchase outcome
 * through a PayToastDialog. After a successful purchase it requests fresh book info and user info,
 * so the book screen and section list are redrawn with the new state, and then tells the dialog it
 * succeeded. A failed purchase passes its failure text to the same dialog. The top-up path instead
 * opens StartPayActivity with the returned token and seckey, behind a progress dialog.
 */
package cn.belretra.singlebook.ui10383.book.controller;

import android.content.Intent;

import cn.belretra.base.vo.client.bookinfo.CBookInfoParam;
import cn.belretra.base.vo.client.bookinfo.CBookInfoResult;
import cn.belretra.base.vo.client.bookinfo.CBuyBookParam;
import cn.belretra.base.vo.client.pay.CQiHupayOrderInfoResult;
import cn.belretra.base.vo.client.pay.CThirdPayParam;
import cn.belretra.singlebook.ui10383.book.BookInfoActivity;
import cn.belretra.singlebook.ui10383.book.manager.BookInfoManager;
import cn.belretra.singlebook.ui10383.buy.manager.BuyManager;
import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.common.controller.ActionController;
import cn.belretra.singlebook.ui10383.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui10383.common.view.PayToastDialog;
import cn.belretra.singlebook.ui10383.pay.manager.Qihoo360Manager;
import cn.belretra.singlebook.ui10383.pay.qihoo.download.StartPayActivity;
import cn.belretra.singlebook.ui10383.user.manager.GetUserInfoWebManager;

public class BuyBookController {
    private BookInfoActivity bookInfoActivity;
    private PayToastDialog dialog;

    /**
     * The act argument must be a BookInfoActivity; the cast throws ClassCastException for any
     * other BaseActivity.
     */
    public BuyBookController(BaseActivity act, PayToastDialog dialog) {
        bookInfoActivity = (BookInfoActivity) act;
        this.dialog = dialog;
    }

    public void buyBook(CBuyBookParam buyBookParam) {
        ActionController.postData(bookInfoActivity, BuyManager.class, buyBookParam, new BuyBookResultListener());
    }

    class BuyBookResultListener extends BaseResultListener {
        public BuyBookResultListener() {
            super(bookInfoActivity);
        }

        public void onSuccess(Object result) {
            CBookInfoParam param = new CBookInfoParam();
            // Book id and entrance are read from the activity at the moment the purchase succeeds,
            // so the refresh uses its current values.
            param.setBook_id(bookInfoActivity.bookID);
            param.setEntrance(bookInfoActivity.entrance);
            ActionController.postData(bookInfoActivity, BookInfoManager.class, param, new GetBookInfoResultListener());
            // The user info request sends a null param and acts on no result, through a plain
            // BaseResultListener.
            ActionController.postData(bookInfoActivity, GetUserInfoWebManager.class, null, new BaseResultListener(bookInfoActivity));

            // The dialog reports success right after both requests are handed to postData, without
            // waiting for the refreshed book info.
            dialog.onSuccess();
        }

        public void onFailure(String result) {
            // Passes the failure text straight to the dialog; no refresh is requested on this
            // path.
            dialog.onFailure(result);
        }

        class GetBookInfoResultListener extends BaseResultListener {
            public GetBookInfoResultListener() {
                super(bookInfoActivity);
            }

            public void onSuccess(Object result) {
                CBookInfoResult bookInfoResult = (CBookInfoResult) result;
                // Stores the new book info on the activity before rebuilding the section list from
                // it.
                bookInfoActivity.setBookInfo(bookInfoResult.getBookInfo());
                bookInfoActivity.updateSectionListView(bookInfoResult.getBookInfo());
            }

        }

    }

    public void payQihoo() {
        CThirdPayParam p = new CThirdPayParam();
        p.setRecharge_product_id(9);
        ActionController.postData(bookInfoActivity, Qihoo360Manager.class, p, new QihooResultListener());
    }

    class QihooResultListener extends BaseResultListener {
        public QihooResultListener() {
            super(bookInfoActivity);
        }

        public void onStart() {
            // Shows a progress dialog, passing true where BookInfoController passes false;
            // onSuccess removes it after launching the payment screen.
            bookInfoActivity.showProgressDialog(true);
        }

        public void onSuccess(Object result) {
            // The token and seckey from the order result are the only extras StartPayActivity
            // receives.
            CQiHupayOrderInfoResult r = (CQiHupayOrderInfoResult) result;
            Intent intent = new Intent();
            intent.putExtra("token", r.getToken());
            intent.putExtra("seckey", r.getSeckey());
            intent.setClass(bookInfoActivity, StartPayActivity.class);
            bookInfoActivity.startActivity(intent);
            bookInfoActivity.removeProgressDialog();
        }
    }

}
