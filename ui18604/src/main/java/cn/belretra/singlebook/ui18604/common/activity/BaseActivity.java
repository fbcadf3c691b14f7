/*
 * Keeps the static currActivity pointing at the screen that was last created or resumed, and
 * clears it on destroy. Each screen reuses its own single progress dialog.
 */
package cn.belretra.singlebook.ui18604.common.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import cn.belretra.singlebook.ui18604.common.constant.MsgConstant;

/**
 * Base of the app's screens: keeps the screen in front in currActivity, and shows toasts and the
 * loading dialog.
 */
public class BaseActivity extends Activity {

    /** 当前显示的界面 */
    public static BaseActivity currActivity;

    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currActivity = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume sets it again, so a screen you return to becomes current once more.
        currActivity = this;
    }

    @Override
    protected void onDestroy() {
        // Dismissed first, so the dialog is not left showing for a finished screen.
        removeProgressDialog();
        // A newer screen may already have set itself here; only the owner clears it.
        if (currActivity == this) {
            currActivity = null;
        }
        super.onDestroy();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * 显示加载对话框
     */
    public void showProgressDialog(boolean cancelable) {
        // Built once and reused, while cancelable is applied on every call.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(MsgConstant.PLEASE_WAITING);
        }
        progressDialog.setCancelable(cancelable);
        progressDialog.show();
    }

    /**
     * 关闭加载对话框
     */
    public void removeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
