/*
 * Runs one manager request: executePrivate stores the activity, parameter and listener, then calls
 * the subclass's onExecute, which fetches with getResultWeb or getResultLocal and replies with
 * sendDataSuccess or sendDataFailure. Every outcome, including errors found while fetching, goes
 * as a Message to baseHandler, which calls the matching IResultListener method on the thread whose
 * Looper created the manager. getResultWeb resolves its endpoint through a URL map cached in
 * StaticConstant.UrlMap, and registers or restores a user when no id is known.
 */
package cn.belretra.singlebook.ui18604.common.manager;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.belretra.base.vo.client.base.CBaseParam;
import cn.belretra.base.vo.client.base.CBaseResult;
import cn.belretra.base.vo.client.init.CApiAddressResult;
import cn.belretra.base.vo.client.init.CApiAddressVO;
import cn.belretra.base.vo.client.userinfo.CUserInfoResult;
import cn.belretra.singlebook.ui18604.common.activity.BaseActivity;
import cn.belretra.singlebook.ui18604.common.constant.AppData;
import cn.belretra.singlebook.ui18604.common.constant.StaticConstant;
import cn.belretra.singlebook.ui18604.common.constant.StatusConstant;
import cn.belretra.singlebook.ui18604.common.controller.IResultListener;
import cn.belretra.singlebook.ui18604.common.db.DBConnectManager;
import cn.belretra.singlebook.ui18604.uitl.UtilFileManage;
import cn.belretra.singlebook.ui18604.uitl.UtilGsonTransform;
import cn.belretra.singlebook.ui18604.uitl.UtilHttp;
import cn.belretra.singlebook.ui18604.uitl.UtilSPutil;

import java.util.HashMap;
import java.util.Map;

/**
 * manager基类
 * 
 */
public abstract class BaseManager extends BaseAbstractManager {

	/**
	 * 服务接口类
	 * */
	public BaseActivity baseActivity;
	/**
	 * Set again on each executePrivate call; baseHandler reads resultListener when a message
	 * arrives, so a later execute on the same manager sends still-pending messages to the new
	 * listener.
	 */
	public IResultListener resultListener;
	public CBaseParam param;

	@Override
	public void executePrivate(BaseActivity baseActivity, CBaseParam param, IResultListener resultListener) {
		// An exception thrown from onExecute is reported to the listener as 600.
		try {
			this.resultListener = resultListener;
			this.param = param;
			this.baseActivity = baseActivity;
			this.onExecute();
		} catch (Exception e) {
			baseHandler.sendEmptyMessage(StatusConstant.HandlerDataError);
		}

	}

	public SQLiteDatabase getDBWriter() {
		return DBConnectManager.getDBWriter();
	}

	public SQLiteDatabase getDBReader() {
		return DBConnectManager.getDBReader();
	}

	/**
	 * 获取本地数据
	 * 
	 * @param fileName
	 * @return
	 */
	protected CBaseResult getResultLocal(String fileName, Class cla) {

		CBaseResult result = null;
		// Returns null without posting any message when no parameter was set.
		if (param == null) {
			return null;
		} else {
			// 读取本地文件获得数据
			String apiAddressStr = UtilFileManage.readSDData(AppData.filePath
					+ param.getBaseInfo().getUser_id(), fileName);
			// The file is read from AppData.filePath joined with the user id (id 42 gives filePath
			// plus "42"); a parse failure posts a data error and returns null.
			try {
				result = UtilGsonTransform.fromJson(apiAddressStr,
                        cla);
			} catch (Exception e) {
				    baseHandler.sendEmptyMessage(StatusConstant.HandlerDataError);
			}
		}
		return result;

	}
	public void setResultLocal(String fileName, String jsonData) {

		// A null jsonData writes nothing. param must already be set.
		if (jsonData != null) {
			UtilFileManage.writeSDData(AppData.filePath
					+ param.getBaseInfo().getUser_id(), fileName, jsonData);
		}
	}


	// 网络
	public CBaseResult getResultWeb(String webFlag, Class cla) {

		CBaseResult result = null;
		if (param == null) {
			return null;
		} else {
			// 通过key获得访问url地址
			String url = getUrl(webFlag);
			// A null URL means webFlag is missing from the map, and this yields a URL error
			// message.
			if (url != null) {
				// 获取userId、用户校验(失效时statusCode为userInvalid)
				// userInfoResult为空时去自动注册，获取新用户
				if (param.getBaseInfo().getUser_id() == 0
						|| StaticConstant.userInfoResult == null) {
					// Runs before the request, so that when a user is obtained, param already
					// carries its id; an id of 0 or no cached user both trigger it.
					getUserInfo();
				}

				// 请求服务器
				if (isConnection()) {
					// Blocks until the server answers; a null reply is reported as a network
					// error, and an unparsable one as a data error.
					String apiAddressStr = UtilHttp.postData(url, param);
					try {
						if (apiAddressStr != null) {

							result = UtilGsonTransform.fromJson(apiAddressStr,
									cla);
						} else {
							baseHandler.sendEmptyMessage(StatusConstant.HandlerNetError);
						}
					} catch (Exception e) {
						baseHandler.sendEmptyMessage(StatusConstant.HandlerDataError);
					}
					// Only the two status codes below are reported here; any other code, such as
					// success, is left for onExecute to send.
					if (result != null) {
						// 服务异常
						if ("sys_error".equals(result.getStatusCode())) {
							Message msg = new Message();
							msg.what = StatusConstant.HandlerServerError;
							Bundle bundle = new Bundle();
							bundle.putSerializable("data", result.getStatusCodeInfo());
							msg.setData(bundle);
							baseHandler.sendMessage(msg);


						} else if ("userInvalid".equals(result.getStatusCode())) {
							// 用户失效
							baseHandler.sendEmptyMessage(StatusConstant.HandlerUserInvalid);
						}
					}
				} else {
					baseHandler.sendEmptyMessage(StatusConstant.HandlerConnectionError);
				}
			} else {
				baseHandler.sendEmptyMessage(StatusConstant.HandlerUrlError);
			}

		}
		// The result comes back even when a sys_error or userInvalid message was already posted;
		// after any other error, null is returned.
		return result;
	}

	/**
	 * Passes the whole result object to onSuccess through the Bundle, so it travels as a
	 * Serializable.
	 */
	public void sendDataSuccess(CBaseResult obj) {
		Message msg = new Message();
		msg.what = StatusConstant.HandlerSuccess;
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", obj);
		msg.setData(bundle);
		baseHandler.sendMessage(msg);

	}
	/**
	 * Only statusCodeInfo reaches onFailure; the rest of the result is dropped.
	 */
	public void sendDataFailure(CBaseResult obj) {
		Message msg = new Message();
		msg.what = StatusConstant.HandlerFailure;
		Bundle bundle = new Bundle();
		bundle.putString("data", obj.getStatusCodeInfo());
		msg.setData(bundle);
		baseHandler.sendMessage(msg);

	}
	/*****
	 * 
	 * 通过key获得访问url地址
	 */
	private String getUrl(String webFlag) {
		// Built once per process: once the map is stored in StaticConstant.UrlMap, later calls
		// only look up webFlag.
		if (StaticConstant.UrlMap == null) {


			CBaseParam paramBase = new CBaseParam();
			paramBase.setBaseInfo(param.getBaseInfo());
			// 获取地址所调接口（优先网络取，其次本地文件，最后缺省值）
			String addressStr = null;
			//首先从服务器获取接口
			if (isConnection()) {
				addressStr = UtilHttp.postData(AppData.URL_MAP_WEB, paramBase);
			}
			CApiAddressResult apiAddressResult = null;
			try {
				apiAddressResult = (CApiAddressResult) UtilGsonTransform
                        .fromJson(addressStr, CApiAddressResult.class);
				// A reply counts only when it parses and its status is success; it is then saved
				// as getApiAddress directly under AppData.filePath, shared by all users.
				if (apiAddressResult != null
						&& "success".equals(apiAddressResult.getStatusCode())) {
					//成功写文件
					UtilFileManage.writeSDData(AppData.filePath, "getApiAddress",
							addressStr);
				}else {
					//失败本地读取
					//读取本地文件获得getApiAddress数据
						addressStr = UtilFileManage.readSDData(AppData.filePath,
								"getApiAddress");
					// Falls back to the saved getApiAddress copy, and if that is not a success
					// either, to the built-in AppData.URL_MAP_DEF.
					apiAddressResult = (CApiAddressResult) UtilGsonTransform
                            .fromJson(addressStr, CApiAddressResult.class);
					if (apiAddressResult == null
							|| !"success".equals(apiAddressResult.getStatusCode())) {
						//本地读取失败读取缺省值
							addressStr = AppData.URL_MAP_DEF;
						apiAddressResult = (CApiAddressResult) UtilGsonTransform
                                .fromJson(addressStr, CApiAddressResult.class);
					}
				}
			} catch (Exception e) {
				//异常读取缺省值
				addressStr = AppData.URL_MAP_DEF;
				// Any exception, including a failure to parse the network reply or the saved copy,
				// goes straight to the built-in default.
				apiAddressResult = (CApiAddressResult) UtilGsonTransform
                        .fromJson(addressStr, CApiAddressResult.class);
			}

			// 初始化地址接口
			Map<String, String> urlMap = new HashMap<String, String>();
			// Each entry maps a title to a path, and with duplicate titles the later path wins;
			// for example, URL_AUTO_REGISGER resolves to its path here.
			for (CApiAddressVO vo : apiAddressResult.getApiAddressList()) {
				urlMap.put(vo.getTitle(), vo.getPath());
			}
			StaticConstant.UrlMap = urlMap;
		}

		return StaticConstant.UrlMap.get(webFlag);
	}

	/**
	 * 获取userId
	 * @return
	 */
	public CUserInfoResult getUserInfo() {
		// Key of the registration endpoint, and also the file name under which the user reply is
		// saved and restored.
		String webFlag = "URL_AUTO_REGISGER";
		//网络获取
		String userInfoResultStr = null;
		if (isConnection()) {
			// Resolving the URL may itself fetch the address map; param is sent as the
			// registration request.
			userInfoResultStr = UtilHttp.postData(getUrl(webFlag), param);
		}

		// 解析为javaBean

		CUserInfoResult userInfoResult = null;
		try {
			userInfoResult = (CUserInfoResult) UtilGsonTransform.fromJson(
					userInfoResultStr, CUserInfoResult.class);
		} catch (Exception e) {
		}

		// 请求服务器成功
		if (userInfoResult != null
				&& "success".equals(userInfoResult.getStatusCode())) {
			// A server user is saved to SharedPreferences as UserId, to the static cache, to param,
			// and to file under its new id, in that order.
			if (userInfoResult.getUserInfo() != null) {
				// 写userId
				UtilSPutil.getInstance(baseActivity).setInt("UserId",
						userInfoResult.getUserInfo().getId());
				StaticConstant.userInfoResult = userInfoResult;
				param.getBaseInfo().setUser_id(
						StaticConstant.userInfoResult.getUserInfo().getId());
				// 写文件
				setResultLocal(webFlag, userInfoResultStr);
			}
		}

		// 本地获取
		if (userInfoResult == null || userInfoResult.getUserInfo() == null) {
			// Looked up under the id currently in param, while setResultLocal above stored the
			// reply under the id it had just set.
			userInfoResult = (CUserInfoResult) getResultLocal(webFlag, CUserInfoResult.class);
			if (userInfoResult != null) {
				// 写userId
				UtilSPutil.getInstance(baseActivity).setInt("UserId",
						userInfoResult.getUserInfo().getId());
				StaticConstant.userInfoResult = userInfoResult;
				param.getBaseInfo().setUser_id(
						StaticConstant.userInfoResult.getUserInfo().getId());
			}
		}


		// Null when neither the server nor the file gave a user; getResultWeb still goes on with
		// its request.
		return userInfoResult;
	}

	//判断网络连接
	private boolean isConnection(){
		// Needs baseActivity set, and counts as connected only when an active network exists and
		// reports itself available.
		ConnectivityManager cm = (ConnectivityManager) baseActivity.
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		return activeNetwork != null&&activeNetwork.isAvailable();
	}

	/**
	 * Built with the no-argument Handler constructor, so it binds to the Looper of the thread
	 * constructing the manager, and listener callbacks run there whichever thread posts.
	 */
	private Handler baseHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			Bundle bundle=msg.getData();
			switch (msg.what) {
				case StatusConstant.HandlerSuccess:
					resultListener.onSuccess(bundle.getSerializable("data"));
					break;
				case StatusConstant.HandlerNetError:
					resultListener.onNetError();
					break;
				case StatusConstant.HandlerFailure:
					resultListener.onFailure(bundle.getString("data"));
					break;
				case StatusConstant.HandlerServerError:
					resultListener.onServerError(bundle
							.getString("data"));
					break;
				case StatusConstant.HandlerUrlError:
					resultListener.onUrlError();
					break;
				case StatusConstant.HandlerUserInvalid:
					resultListener.onUserInvalid();
					break;
				// Parse and onExecute failures carry no text, so they reach onServerError with a
				// fixed message, which BaseResultListener shows as an alert.
				case StatusConstant.HandlerDataError:
					resultListener.onServerError("数据异常！！");
					break;
				case StatusConstant.HandlerConnectionError:
					resultListener.onConnectionError();
					break;

				default:
					super.handleMessage(msg);
					break;
			}
		}

	};
}
