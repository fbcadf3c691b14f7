/*
 * Runs a screen's request and reports its outcome to a result listener through a Handler.
 * executePrivate saves the activity, parameter and listener in fields, then calls the subclass's
 * onExecute, which fetches and parses JSON with getResultWeb or getResultLocal and reports with
 * sendDataSuccess or sendDataFailure. Problems found on the way are posted as status codes that
 * baseHandler turns into listener calls. API paths are looked up by title in a map cached in
 * StaticConstant.UrlMap, and getUserInfo registers or restores the user when no id is known.
 */
package cn.belretra.singlebook.ui10383.common.manager;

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
import cn.belretra.singlebook.ui10383.common.activity.BaseActivity;
import cn.belretra.singlebook.ui10383.common.constant.AppData;
import cn.belretra.singlebook.ui10383.common.constant.StaticConstant;
import cn.belretra.singlebook.ui10383.common.constant.StatusConstant;
import cn.belretra.singlebook.ui10383.common.controller.IResultListener;
import cn.belretra.singlebook.ui10383.common.db.DBConnectManager;
import cn.belretra.singlebook.ui10383.uitl.UtilFileManage;
import cn.belretra.singlebook.ui10383.uitl.UtilGsonTransform;
import cn.belretra.singlebook.ui10383.uitl.UtilHttp;
import cn.belretra.singlebook.ui10383.uitl.UtilSPutil;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseManager extends BaseAbstractManager {


    /**
     * Set by executePrivate; the helpers below read them, so they are only usable after execute
     * has run.
     */
    public CBaseParam param;
    public BaseActivity baseActivity;
    public IResultListener resultListener;

    /**
     * Built with the no-argument constructor, so messages go to the Looper of the thread that
     * creates the manager; each status is queued and handled later in send order, reading
     * resultListener at that time.
     */
    private Handler baseHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle b = msg.getData();
            switch (msg.what) {
                case StatusConstant.HandlerSuccess:
                    // Success carries the whole result object; failure and server error carry only
                    // a text string.
                    resultListener.onSuccess(b.getSerializable("data"));
                    break;
                case StatusConstant.HandlerFailure:
                    resultListener.onFailure(b.getString("data"));
                    break;
                case StatusConstant.HandlerUserInvalid:
                    resultListener.onUserInvalid();
                    break;
                case StatusConstant.HandlerServerError:
                    resultListener.onServerError(b.getString("data"));
                    break;
                case StatusConstant.HandlerNetError:
                    resultListener.onNetError();
                    break;
                case StatusConstant.HandlerConnectionError:
                    resultListener.onConnectionError();
                    break;
                case StatusConstant.HandlerDataError:
                    // Data errors, from a parse exception or an exception in onExecute, reach the
                    // listener as a server error with a fixed message.
                    resultListener.onServerError("数据异常！！");
                    break;
                case StatusConstant.HandlerUrlError:
                    resultListener.onUrlError();
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    @Override
    public void executePrivate(BaseActivity activity, CBaseParam param, IResultListener listener) {
        // Any exception thrown by onExecute is caught here and reported to the listener as 600.
        try {
            // Fields are set before onExecute so its helpers see them; calling execute again on
            // the same manager replaces them, including the listener that still-queued messages
            // will reach.
            this.resultListener = listener;
            this.param = param;
            this.baseActivity = activity;
            onExecute();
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
     * Reads the JSON that setResultLocal saved for this url in a directory keyed by user id, so
     * the id must match the one used when saving. A parse exception posts a data error and returns
     * null; a null param returns null with no message.
     */
    protected CBaseResult getResultLocal(String url, Class classOfT) {
        CBaseResult baseResult = null;
        if (param == null) {
            return null;
        }
        String content = UtilFileManage.readSDData(AppData.filePath + param.getBaseInfo().getUser_id(), url);
        try {
            baseResult = UtilGsonTransform.fromJson(content, classOfT);
        } catch (Exception e) {
            baseHandler.sendEmptyMessage(StatusConstant.HandlerDataError);
        }

        return baseResult;
    }

    /**
     * Null content is skipped; param must already be set, since its user id picks the directory.
     */
    public void setResultLocal(String url, String content) {
        if (content != null) {
            UtilFileManage.writeSDData(AppData.filePath + param.getBaseInfo().getUser_id(), url, content);
        }
    }

    /**
     * Returns the parsed result or null and may also post a status message, so callers still check
     * the result and send success or failure themselves.
     */
    public CBaseResult getResultWeb(String title, Class classOfT) {
        CBaseResult baseResult = null;

        if (param == null) {
            return null;
        }
        String url = getUrl(title);
        if (url == null) {
            baseHandler.sendEmptyMessage(StatusConstant.HandlerUrlError);
            return null;
        }
        // A user id of 0 or no cached user info runs auto-registration first, which may write a
        // new id into param before the post.
        if (param.getBaseInfo().getUser_id() == 0 || StaticConstant.userInfoResult == null) {
            getUserInfo();
        }
        // Offline posts a connection error and returns null; a null response posts a net error and
        // also ends with null.
        if (isConnection()) {
            String content = UtilHttp.postData(url, param);
            try {
                if (content != null) {
                    baseResult = UtilGsonTransform.fromJson(content, classOfT);
                } else {
                    baseHandler.sendEmptyMessage(StatusConstant.HandlerNetError);
                }
            } catch (Exception e) {
                baseHandler.sendEmptyMessage(StatusConstant.HandlerDataError);
            }
        } else {
            baseHandler.sendEmptyMessage(StatusConstant.HandlerConnectionError);
            return null;
        }

        // sys_error posts a server error carrying the info text and userInvalid posts a
        // user-invalid message, but the result is still returned, so any success or failure the
        // caller sends arrives after it.
        if (baseResult != null) {
            if ("sys_error".equals(baseResult.getStatusCode())) {
                Message msg = new Message();
                msg.what = StatusConstant.HandlerServerError;
                Bundle b = new Bundle();
                b.putSerializable("data", baseResult.getStatusCodeInfo());
                msg.setData(b);
                baseHandler.sendMessage(msg);
            } else if ("userInvalid".equals(baseResult.getStatusCode())) {

                baseHandler.sendEmptyMessage(StatusConstant.HandlerUserInvalid);
            }
        }

        return baseResult;
    }

    public void sendDataSuccess(CBaseResult baseResult) {
        Message msg = new Message();
        msg.what = StatusConstant.HandlerSuccess;
        Bundle b = new Bundle();
        b.putSerializable("data", baseResult);
        msg.setData(b);
        baseHandler.sendMessage(msg);
    }

    public void sendDataFailure(CBaseResult baseResult) {
        Message msg = new Message();
        msg.what = StatusConstant.HandlerFailure;
        Bundle b = new Bundle();
        b.putString("data", baseResult.getStatusCodeInfo());
        msg.setData(b);
        baseHandler.sendMessage(msg);
    }

    /**
     * Fills the title-to-path map once per process: the web list when connected, else the copy
     * saved under getApiAddress, else the built-in AppData.URL_MAP_DEF. A list is used only if it
     * parses with status success, and a good web list is saved for next time. Any exception goes
     * straight to the default.
     */
    private String getUrl(String title) {

        if (StaticConstant.UrlMap == null) {
            CBaseParam paramBase = new CBaseParam();
            // Only the base info is sent, so param must be non-null here.
            paramBase.setBaseInfo(param.getBaseInfo());
            String content = null;
            if (isConnection()) {
                content = UtilHttp.postData(AppData.URL_MAP_WEB, paramBase);
            }
            CApiAddressResult cApiAddressResult;
            try {
                cApiAddressResult = (CApiAddressResult) UtilGsonTransform
                        .fromJson(content,
                                CApiAddressResult.class);
                if (cApiAddressResult == null
                        || !"success".equals(cApiAddressResult
                        .getStatusCode())) {
                    content = UtilFileManage.readSDData(AppData.filePath,
                            "getApiAddress");
                    cApiAddressResult = (CApiAddressResult) UtilGsonTransform
                            .fromJson(content,
                                    CApiAddressResult.class);
                    if (cApiAddressResult == null
                            || !"success".equals(cApiAddressResult
                            .getStatusCode())) {
                        content = AppData.URL_MAP_DEF;
                        cApiAddressResult = (CApiAddressResult) UtilGsonTransform
                                .fromJson(content,
                                        CApiAddressResult.class);
                    }
                } else {
                    UtilFileManage.writeSDData(AppData.filePath,
                            "getApiAddress", content);
                }
            } catch (Exception e) {
                content = AppData.URL_MAP_DEF;
                cApiAddressResult = (CApiAddressResult) UtilGsonTransform
                        .fromJson(content,
                                CApiAddressResult.class);
            }
            Map<String, String> map = new HashMap<String, String>();
            // A title listed twice keeps the path of its last entry.
            for (CApiAddressVO vo : cApiAddressResult.getApiAddressList()) {
                map.put(vo.getTitle(), vo.getPath());
            }
            StaticConstant.UrlMap = map;
        }

        // A title missing from the map gives null, which getResultWeb reports as a URL error.
        return StaticConstant.UrlMap.get(title);
    }

    /**
     * Auto-registers through the URL_AUTO_REGISGER path; on success the new id goes to shared
     * preferences, param and the static user info, and the raw response is saved. With no user
     * info it falls back to the saved copy.
     */
    public CUserInfoResult getUserInfo() {

        String url = "URL_AUTO_REGISGER";
        CUserInfoResult userInfoResult;
        String content = null;
        if (isConnection()) {
            content = UtilHttp.postData(getUrl(url), param);
        }

        try {
            // A parse exception is treated the same as an empty reply.
            userInfoResult = (CUserInfoResult) UtilGsonTransform.fromJson(
                    content, CUserInfoResult.class);
        } catch (Exception e) {
            userInfoResult = null;
        }
        if (userInfoResult != null
                && "success".equals(userInfoResult.getStatusCode())
                && userInfoResult.getUserInfo() != null) {
            UtilSPutil.getInstance(baseActivity).setInt("UserId", userInfoResult
                    .getUserInfo().getId());
            StaticConstant.userInfoResult = userInfoResult;
            param.getBaseInfo().setUser_id(
                    userInfoResult.getUserInfo().getId());
            // cached under the new id, where getResultLocal reads it back
            setResultLocal(url, content);
        }
        // For example, offline on first run the id is still 0, so the saved copy is read from
        // AppData.filePath followed by 0. A reply that has user info but no success status matches
        // neither branch and is returned as is.
        if (userInfoResult == null || userInfoResult.getUserInfo() == null) {
            userInfoResult = (CUserInfoResult) getResultLocal(
                    url, CUserInfoResult.class);
            // The saved copy is used without checking its status code.
            if (userInfoResult != null) {
                UtilSPutil.getInstance(baseActivity).setInt("UserId", userInfoResult
                        .getUserInfo().getId());
                StaticConstant.userInfoResult = userInfoResult;
                param.getBaseInfo().setUser_id(
                        userInfoResult.getUserInfo().getId());

            }
        }
        return userInfoResult;
    }

    /**
     * Needs baseActivity, so it is only valid after executePrivate; an active network that reports
     * itself available counts as connected.
     */
    private boolean isConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) baseActivity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

}
