/*
 * Default listener bound to a BaseActivity, in which every callback except onStart removes the
 * activity's progress dialog. Network, URL and user-invalid errors also show a fixed toast, and
 * server errors show their message in an alert with one dismiss button. onSuccess and onFailure
 * only close the dialog and leave the result to subclasses.
 */
package cn.belretra.singlebook.ui18604.common.listener;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.belretra.singlebook.ui18604.common.activity.BaseActivity;
import cn.belretra.singlebook.ui18604.common.controller.IResultListener;

public class BaseResultListener implements IResultListener {

	private BaseActivity baseActivity;

	public BaseResultListener(BaseActivity act) {
		baseActivity = act;
	}

	public void onStart() {
	}

	public void onSuccess(Object result) {
		baseActivity.removeProgressDialog();
	}

	/**
	 * The failure text is ignored here.
	 */
	public void onFailure(String result) {

		baseActivity.removeProgressDialog();
	}

	public void onServerError(String result) {

		baseActivity.removeProgressDialog();
		AlertDialog.Builder ab = new AlertDialog.Builder(
				baseActivity);
		ab.setMessage(result);
		ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).show();
	}

	public void onNetError() {

        baseActivity.showToast("网络不给力");
		baseActivity.removeProgressDialog();
	}

	public void onUrlError() {
		baseActivity.showToast("访问地址url错误");
		baseActivity.removeProgressDialog();
	}

	public void onUserInvalid() {
		baseActivity.showToast("用户失效，重新登录");
		baseActivity.removeProgressDialog();
	}
	
	/**
	 * Unlike onNetError, a missing connection shows no toast.
	 */
	public void onConnectionError() {
		baseActivity.removeProgressDialog();
	}
}
