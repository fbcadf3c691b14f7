/*
 * Asks the server for an installer archive on a worker thread and may download it to
 * DemoConfig.APKPATH. It then reads the version of whatever archive sits at that path and reports
 * one DemoMsgFlag code to the handler it was given. checkUpdate builds the form fields,
 * sendRequest posts them and parses the JSON reply, and downloadApkFromNet saves the file.
 * identifyApkVersion compares the archive's version with the current one. APKPATH must be set
 * before checkUpdate runs, because both the download and the version check read it.
 */
package cn.belretra.singlebook.ui18604.pay.qihoo.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoApkDownload
{

	public static final String PLATFORM = "platform";
	public static final String MER_CODE = "mer_code";
	public static final String OS_VERSION = "os_version";
	public static final String PHONE_TYPE = "phone_type";
	public static final String VERSION = "version";
	public static final String CHANNEL_ID = "channel_id";

	private static final String TAG = "DemoApkDownload";

	private Context mContext;
	private Handler mHandler;

	public DemoApkDownload(Context context, Handler handler)
	{
		super();

		mContext = context;
		mHandler = handler;
	}

	/**
	 * check task start
	 *
	 * @param mer_code
	 */
	public void checkUpdate(final String mer_code)
	{
		new Thread(new Runnable() {
			@Override
			public void run()
			{
				// The current version is fixed at "0", so any readable archive with a versionCode
				// above 0 counts as newer in the check below.
				String verCode = "0";
				JSONObject json = sendGetApkDownloadUrl(mer_code, verCode);
				if (json != null)
				{
					// If result_code is missing, getString throws and resultCode stays "". That
					// matches neither known code, so the reply goes to the UNKNOWN branch.
					String resultCode = "";
					String resultMsg = null;
					try
					{
						resultCode = json.getString("result_code");
						resultMsg = json.getString("result_msg");
					} catch (JSONException e)
					{
					}

					// The download's boolean result is not checked; control then reaches the
					// version check, which inspects the file at APKPATH.
					if (resultCode.equals("0000"))
					{
						try
						{
							String downloadUrl = json.getString("apk_url");
							if (downloadUrl != null)
							{
								downloadApkFromNet(mContext, downloadUrl, DemoConfig.APKPATH);
							}
						} catch (JSONException e)
						{
						}

					} else if (resultCode.equals("9999"))
					{
						// After sending NOUPDATE, control still falls through to the version check
						// below, so the handler receives a second message.
						mHandler.sendEmptyMessage(DemoMsgFlag.NOUPDATE);
						
					} else
					{
						mHandler.obtainMessage(DemoMsgFlag.UNKNOWN, "异常错误： " + resultCode + " ; " + resultMsg).sendToTarget();
						// Returning here skips the version check, so UNKNOWN is the only message
						// sent for this reply.
						return;
					}
				}
				
				// This check is also reached when there is no reply at all. For example, an
				// archive with versionCode 3 gives 0 < 3, which sends INSTALL; a missing or
				// unreadable archive sends NONEED_APK.
				if (identifyApkVersion(Integer.parseInt(verCode), mContext, DemoConfig.APKPATH))
				{
					mHandler.sendEmptyMessage(DemoMsgFlag.INSTALL);	
					
				} else
				{
					mHandler.sendEmptyMessage(DemoMsgFlag.NONEED_APK);
				}
			}
		}).start();
	}

	/**
	 * request the apk download url
	 *
	 * @param merCode
	 * @param versionCode
	 * @return
	 */
	private JSONObject sendGetApkDownloadUrl(String merCode, String versionCode)
	{
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(PLATFORM, "android");
		map.put(MER_CODE, merCode);
		// The SDK level is sent as a decimal string, for example "19".
		String ver = new StringBuilder().append(android.os.Build.VERSION.SDK_INT).toString();
		map.put(OS_VERSION, ver);
		map.put(PHONE_TYPE, android.os.Build.MODEL);
		map.put(VERSION, versionCode);
		map.put(CHANNEL_ID, DemoConfig.CHANNEL_ID);

		return sendRequest(map);
	}

	/**
	 * do request
	 *
	 * @param params
	 * @return
	 */
	private JSONObject sendRequest(Map<String, String> params)
	{
		DemoNetworkManager networkManager = new DemoNetworkManager(mContext);
		JSONObject jsonResponse = null;
		try
		{
			String response;
			synchronized (networkManager)
			{
				response = networkManager.sendAndWaitResponse(params, DemoUrls.UPDATE_APK);
			}

			// If the request throws, or the reply is not a JSON object, the exception is printed
			// and null is returned.
			jsonResponse = new JSONObject(response);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return jsonResponse;
	}

	/**
	 * online download
	 *
	 * @param context
	 * @param strurl
	 * @param filename
	 * @return
	 */
	private boolean downloadApkFromNet(Context context, String strurl, String filename)
	{
		boolean isDownloaded = false;
		try
		{
			DemoNetworkManager networkManager = new DemoNetworkManager(mContext);
			isDownloaded = networkManager.urlDownloadToFile(context, strurl, filename);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return isDownloaded;
	}

	/**
	 * whether the apk's version is higher than the local version
	 *
	 * @param currentVersion
	 * @param context
	 * @param filepath
	 * @return
	 */
	public boolean identifyApkVersion(int currentVersion, Context context, String filepath)
	{
		PackageManager pm = context.getPackageManager();
		// This returns null when the file is missing or cannot be parsed, which makes the method
		// return false.
		PackageInfo apkPackageInfo = pm.getPackageArchiveInfo(filepath, PackageManager.GET_ACTIVITIES);
		if (apkPackageInfo != null)
		{
			int apkVersionCode = apkPackageInfo.versionCode;
			// The archive must be strictly newer; an equal versionCode returns false.
			if (currentVersion < apkVersionCode)
			{
				return true;
			}
		}
		return false;
	}
}
