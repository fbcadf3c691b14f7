/*
 * Requests user info through ActionController with GetUserInfoWebManager. When the request
 * succeeds, it shows a PayToastDialog built from the book and article passed to getData. On a
 * connection error it instead offers to open the wireless settings.
 */
package cn.belretra.singlebook.ui10383.book.controller;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import cn.belretra.base.vo.client.bookinfo.CBookArticleVO;
import cn.belretra.base.vo.client.bookinfo.CBookInfoVO;
import cn.belretra.singlebook.ui10383.book.BookInfoActivity;
import cn.belretra.singlebook.ui10383.common.controller.ActionController;
import cn.belretra.singlebook.ui10383.common.listener.BaseResultListener;
import cn.belretra.singlebook.ui10383.common.view.PayToastDialog;
import cn.belretra.singlebook.ui10383.user.manager.GetUserInfoWebManager;

public class SuccessBuyController {

    private BookInfoActivity infoActivity;

    private CBookInfoVO bookInfo;

    private CBookArticleVO currentArticle;

    public SuccessBuyController(BookInfoActivity infoActivity) {
        super();
        this.infoActivity = infoActivity;
    }

    /**
     * Stores the book and article before posting, because the listener reads these fields only
     * when the request succeeds; the request itself carries no parameters.
     */
    public void getData(CBookInfoVO bookInfo, CBookArticleVO currentArticle) {
        this.bookInfo = bookInfo;
        this.currentArticle = currentArticle;
        ActionController.postData(infoActivity, GetUserInfoWebManager.class,
                null, new BuySuccessListener());
    }

    private class BuySuccessListener extends BaseResultListener {

        public BuySuccessListener() {
            super(infoActivity);
        }

        @Override
        public void onStart() {
            // Both handlers below remove this progress dialog before showing their own dialog.
            infoActivity.showProgressDialog(false);
        }

        @Override
        public void onSuccess(Object result) {
            infoActivity.removeProgressDialog();
            // The result object is ignored; the dialog is filled only from the stored book and
            // article.
            PayToastDialog dialog = new PayToastDialog(infoActivity);
            dialog.setCurrentArticle(currentArticle);
            dialog.setBookInfo(bookInfo);
            dialog.show();
        }

        @Override
        public void onConnectionError() {
        	infoActivity.removeProgressDialog();
            AlertDialog.Builder ab = new AlertDialog.Builder(
                    infoActivity);
            // The message asks whether to enable the network connection; the positive button opens
            // the wireless settings screen, and either button closes the dialog.
            ab.setMessage("您目前没有开启网络连接，是否启用？");
            ab.setPositiveButton("启用", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // 启用
                    Intent intent = new Intent();
                    intent.setAction(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    infoActivity.startActivity(intent);
                    dialog.dismiss();
                }
            }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).show();
            return;

        }
    }
}
