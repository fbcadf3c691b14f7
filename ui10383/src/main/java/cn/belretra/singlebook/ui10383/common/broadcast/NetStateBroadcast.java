/*
 * Reacts to each broadcast it receives by asking AppUtil whether a network is available and, when
 * none is, warning the user. It shows a dialog with an OK button on the activity held in
 * BaseActivity.currActivity, or a short toast when that field is null. The intent's contents are
 * never read.
 */
package cn.belretra.singlebook.ui10383.common.broadcast;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.uitl.AppUtil;

/**
 * 网络连接监听广播
 */
public class NetStateBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!AppUtil.isNetworkAvailable(context)) {
            try {
                if (BaseActivity.currActivity != null) {
                    // An AlertDialog has to be built on an activity rather than the receiver's
                    // context, so the shared current activity is used here. Any exception while
                    // building or showing it is caught and only printed.
                    AlertDialog.Builder ab = new AlertDialog.Builder(BaseActivity.currActivity);
                    ab.setMessage("网络连接断开，请检查网络");
                    ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                } else {
                    Toast.makeText(context, "网络连接断开，请检查网络", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
