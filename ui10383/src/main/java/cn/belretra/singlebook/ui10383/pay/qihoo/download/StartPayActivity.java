/*
 * Starts payment in a separate payment app, passing on the token and seckey from the starting
 * intent. When that app is not installed, an APK bundled in assets is copied to the cache folder
 * and offered for install. When no APK is bundled, DemoApkDownload checks for one online and
 * DownloadApkHandler reacts to its messages. The payment outcome comes back as a broadcast whose
 * action begins with the token; ResultReceiver catches it, and it is registered in onCreate and
 * unregistered in onDestroy.
 */
package cn.belretra.singlebook.ui10383.pay.qihoo.download;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 支付入口
 * 
 * 
 */
public class StartPayActivity extends Activity {
	private static final String TAG = "StartPayActivity";

	private static final String MER_CODE = "YOUR_MER_CODE";
	private ResultReceiver mResultReceiver;
	private ProgressDialog mOnlineInstallDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();
		String token = bundle.getString("token");
		String seckey = bundle.getString("seckey");

		// The receiver is registered before startApp, so it already exists when the payment app is
		// launched.
		registerResultReceiver(token);

		startApp(token, seckey);
	}

	private void startApp(String token, String seckey) {
		String action = getPayAction();
		if (TextUtils.isEmpty(action)) {
			// DemoConfig.APKPATH is shared static state: it is set here before the copy, and the
			// install dialog later reads it for chmod and for the file URI.
			DemoConfig.APKPATH = getCacheDir().getAbsolutePath()
					+ DemoConfig.FILE_TEMP_APK;

			try {
				copyApkFromAssets(DemoConfig.FILE_APK_ASSET);

				Log.d(TAG, "assets中有捆绑支付Apk可以使用");
				showInstallConfirmDialog(StartPayActivity.this);

			} catch (IOException e) {
				// getAssets().open throws when the asset is absent, so a missing bundled APK leads
				// here to the online check.
				Log.d(TAG, "assets中无捆绑支付Apk可以使用，需要联网下载安装支付Apk");

				showOnlineInstallDialog();
				new DemoApkDownload(this, new DownloadApkHandler(this))
						.checkUpdate(MER_CODE);
			}

		} else {
			Intent it = new Intent(action);
			it.setPackage("com.qihoo360pp.qihoopay");
			it.putExtra("token", token);
			it.putExtra("seckey", seckey);
			it.putExtra("pkg", getPackageName());

			startActivity(it);
			// The activity ends as soon as the payment app is launched; only the install paths
			// keep it open.
			finish();
		}
	}

	/**
	 * Returns the payment app's action name when a package with that name (compared ignoring case)
	 * is installed, and null otherwise; startApp treats null or empty as not installed.
	 */
	private String getPayAction() {
		String action = null;
		List<PackageInfo> pkgList = getPackageManager().getInstalledPackages(0);
		for (PackageInfo pi : pkgList) {
			if (pi.packageName.equalsIgnoreCase("com.qihoo360pp.qihoopay")) {
				action = "com.qihoopay.pay";
				break;
			}
		}
		return action;
	}

	private void copyApkFromAssets(String fileName) throws IOException {
		InputStream is = getAssets().open(fileName);
		File file = new File(DemoConfig.APKPATH);
		file.createNewFile();
		FileOutputStream fos = new FileOutputStream(file);
		byte[] temp = new byte[1024];
		int i = 0;
		while ((i = is.read(temp)) > 0) {
			fos.write(temp, 0, i);
		}
		fos.close();
		is.close();

	}

	private void showInstallConfirmDialog(final Context context) {
		AlertDialog.Builder installDialog = new AlertDialog.Builder(context);
		installDialog.setTitle("提示");
		installDialog.setMessage("为了保证您的资金安全，请您安装360安全支付");
		installDialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Mode 644 lets the package installer, which runs as another app, read the
						// file from this app's cache folder.
						DemoUtil.chmod("644", DemoConfig.APKPATH);

						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setDataAndType(
								Uri.parse("file://" + DemoConfig.APKPATH),
								"application/vnd.android.package-archive");
						context.startActivity(intent);

						finish();
					}
				});
		installDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		installDialog.show();
	}

	/**
	 * when do not install apk summon
	 */
	private void showOnlineInstallDialog() {
		// The dialog is built once and reused; the user cannot cancel it, so it stays up until
		// DownloadApkHandler closes it.
		if (mOnlineInstallDialog == null) {
			mOnlineInstallDialog = new ProgressDialog(this);
			mOnlineInstallDialog.setTitle("检查更新");
			mOnlineInstallDialog.setMessage("正在加载...请稍后....");
			mOnlineInstallDialog.setIndeterminate(true);
			mOnlineInstallDialog.setCancelable(false);
		}
		mOnlineInstallDialog.show();
	}

	private void closeOnlineInstallDialog() {
		if (mOnlineInstallDialog != null) {
			mOnlineInstallDialog.dismiss();
		}
	}

	private void registerResultReceiver(String token) {
		// The action is the token followed by a fixed suffix, so only the result broadcast for
		// this payment's token matches.
		IntentFilter intentFilter = new IntentFilter(token
				+ "com.qihoopay.result");
		mResultReceiver = new ResultReceiver();
		registerReceiver(mResultReceiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterResultReceiver();
	}

	private void unregisterResultReceiver() {
		if (mResultReceiver != null) {
			unregisterReceiver(mResultReceiver);
		}
	}

	private class ResultReceiver extends BroadcastReceiver {
		private static final String PAY_STATE = "pay_state";
		private static final int CODE_SUCCESS = 100;
		private static final int CODE_FAILED = 200;

		@Override
		public void onReceive(Context context, Intent intent) {
			// A pay_state of 100 means success and 200 means failure. Any other value, including a
			// missing extra read as 0, shows the unknown message.
			int state = intent.getExtras().getInt(PAY_STATE);
			if (state == CODE_SUCCESS) {
				Toast.makeText(StartPayActivity.this, "支付成功",
						Toast.LENGTH_SHORT).show();

			} else if (state == CODE_FAILED) {
				Toast.makeText(StartPayActivity.this, "支付失败",
						Toast.LENGTH_SHORT).show();

			} else {
				Toast.makeText(StartPayActivity.this, "未知情况",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * 下载支付安全组件的handler
	 * 
	 */
	public static class DownloadApkHandler extends Handler {
		/**
		 * The weak reference keeps a pending download message from holding the activity in memory.
		 */
		private WeakReference<StartPayActivity> mActReference;

		public DownloadApkHandler(StartPayActivity mainact) {
			this.mActReference = new WeakReference<StartPayActivity>(mainact);
		}

		@Override
		public void handleMessage(Message msg) {
			StartPayActivity activity = mActReference.get();
			int what = msg.what;
			// Every message closes the progress dialog first; a what value not matched below shows
			// nothing else.
			activity.closeOnlineInstallDialog();

			// 1. 已经下载完毕，需要安装更新
			if (what == DemoMsgFlag.INSTALL) {
				// INSTALL means the download has finished, so the same install dialog used for the
				// bundled APK is shown.
				activity.showInstallConfirmDialog(activity);

			} else if (what == DemoMsgFlag.NONEED_APK) {
				Toast.makeText(activity, "下载的版本过低", Toast.LENGTH_SHORT).show();

			} else if (what == DemoMsgFlag.NOUPDATE) {
				Toast.makeText(activity, "已经是最新的版本了", Toast.LENGTH_SHORT)
						.show();

			} else if (what == DemoMsgFlag.UNKNOWN && msg.obj != null) {
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}
}
