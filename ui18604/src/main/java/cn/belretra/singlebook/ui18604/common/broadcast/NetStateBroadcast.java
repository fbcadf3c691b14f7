/*
 * When the network state broadcast arrives and AppUtil reports no usable network, warns the user
 * with the same message: as a dialog on BaseActivity.currActivity when that static is set,
 * otherwise as a short toast from the receiver context.
 */
package cn.belretra.singlebook.ui18604.common.broadcast;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import cn.belretra.singlebook.ui18604.common.activity.BaseActivity;
import cn.belretra.singlebook.ui18604.uitl.AppUtil;

//网络的改变
public class NetStateBroadcast extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		if(!AppUtil.isNetworkAvailable(context)){
			try {
				if(BaseActivity.currActivity!=null){
					// The dialog is built on the tracked activity because a dialog needs an
					// activity window, which the receiver context does not provide.
					AlertDialog.Builder ab = new AlertDialog.Builder(BaseActivity.currActivity);
					ab.setMessage("网络连接断开，请检查网络");
					ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
				}else{
					Toast.makeText(context, "网络连接断开，请检查网络", Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				// Any failure while building or showing the warning is printed and swallowed.
				e.printStackTrace();
			}
		}
	}

}
