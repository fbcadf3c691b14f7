/*
 * Default result listener for BaseActivity screens. Every callback except onStart removes the
 * activity's progress dialog. A server error also opens an alert with the given message and a
 * dismiss button, and net, URL and user-invalid errors also show a fixed toast; connection errors
 * and failures only remove the dialog. Subclasses override the callbacks that need more.
 */
package cn.belretra.singlebook.ui10383.common.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.common.controller.IResultListener;

public class BaseResultListener implements IResultListener {

    private BaseActivity baseActivity;

    public BaseResultListener(BaseActivity act) {
        this.baseActivity = act;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(Object obj) {
        baseActivity.removeProgressDialog();
    }

    @Override
    public void onFailure(String data) {
        baseActivity.removeProgressDialog();
    }

    @Override
    public void onServerError(String data) {
        baseActivity.removeProgressDialog();
        // The alert is built on the activity, so it needs that activity to still be showing.
        AlertDialog.Builder ab = new AlertDialog.Builder(baseActivity);
        ab.setMessage(data);
        ab.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onNetError() {
        // The toast is shown before the dialog is removed; the same order holds in the URL and
        // user-invalid callbacks.
        baseActivity.showToast("网络不给力");
        baseActivity.removeProgressDialog();
    }

    @Override
    public void onUrlError() {
        baseActivity.showToast("访问地址url错误");
        baseActivity.removeProgressDialog();
    }

    @Override
    public void onUserInvalid() {
        baseActivity.showToast("用户失效，重新登录");
        baseActivity.removeProgressDialog();
    }

    @Override
    public void onConnectionError() {
        baseActivity.removeProgressDialog();
    }
}
