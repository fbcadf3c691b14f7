/*
 * Keeps a single shared copy of seven boolean user settings, loaded from UtilSPutil under fixed
 * keys the first time getInstance runs. Each getter except isFirst returns the cached field. Each
 * setter updates that field and writes the same key back through UtilSPutil, so stored and cached
 * values stay in step. The constructor is public, so an instance built directly keeps the field
 * initialisers instead of the stored values.
 */
package cn.belretra.singlebook.ui10383.common.constant;

import android.content.Context;

import cn.belretra.singlebook.ui10383.uitl.UtilSPutil;

/**
 * 程序设置类
 */
public class SettingInfo {
    private Context context;

    public SettingInfo(Context context) {
        this.context = context;
    }
    
    private static SettingInfo instance;
    public static SettingInfo getInstance(Context context) {
        // Only the first call creates and loads the instance. The context passed then is kept for
        // every later write, and contexts passed afterwards are ignored.
        if (instance == null) {
            instance = new SettingInfo(context);
            // These loaded values overwrite the field initialisers below, which already ran during
            // construction. Only AcceptPush passes an explicit default of true; the others use the
            // one-argument getBoolean.
            instance.first = UtilSPutil.getInstance(context).getBoolean("First");
            instance.onlyWifi_Download = UtilSPutil.getInstance(context).getBoolean("OnlyWifi_Download");
            instance.autoCache = UtilSPutil.getInstance(context).getBoolean("AutoCache");
            instance.autoBuy = UtilSPutil.getInstance(context).getBoolean("AutoBuy");
            instance.acceptPush = UtilSPutil.getInstance(context).getBoolean("AcceptPush", true); //默认接收推送
            instance.acceptPushAtNight = UtilSPutil.getInstance(context).getBoolean("AcceptPushAtNight");
            instance.timerStart = UtilSPutil.getInstance(context).getBoolean("TimerStart");
        }
        return instance;
    }

    private boolean first = true; //判断是否为第一次启动
    private boolean onlyWifi_Download = true; //是否仅WIFI下下载书籍
    private boolean autoCache = false; //是否开启自动缓存
    private boolean autoBuy = false; //是否开启自动购买
    private boolean acceptPush = true; //是否接收推送
    private boolean acceptPushAtNight = false; //是否夜间接收推送
    private boolean timerStart = false; //是否开启定时关闭图书

    /**
     * Unlike the other getters, this reads storage on every call, with true as the default. It
     * does not return the cached field, so setFirst affects it only through the stored key.
     */
    public boolean isFirst() {
        return UtilSPutil.getInstance(context).getBoolean("First", true);
    }

    public void setFirst(boolean isFirst) {
        first = isFirst;
        UtilSPutil.getInstance(context).setBoolean("First", isFirst);
    }

    public boolean isOnlyWifi_Download() {
        return onlyWifi_Download;
    }

    /**
     * Field and stored key are changed together; getInstance callers see the new value at once,
     * and the next process start loads it back.
     */
    public void setOnlyWifi_Download(boolean isOnlyWifi_Download) {
        onlyWifi_Download = isOnlyWifi_Download;
        UtilSPutil.getInstance(context).setBoolean("OnlyWifi_Download", isOnlyWifi_Download);
    }

    public boolean isAutoCache() {
        return autoCache;
    }

    public void setAutoCache(boolean isAutoCache) {
        autoCache = isAutoCache;
        UtilSPutil.getInstance(context).setBoolean("AutoCache", isAutoCache);
    }

    public boolean isAutoBuy() {
        return autoBuy;
    }

    public void setAutoBuy(boolean isAutoBuy) {
        autoBuy = isAutoBuy;
        UtilSPutil.getInstance(context).setBoolean("AutoBuy", isAutoBuy);

    }

    public boolean isAcceptPush() {
        return acceptPush;
    }

    public void setAcceptPush(boolean isAcceptPush) {
        acceptPush = isAcceptPush;
        UtilSPutil.getInstance(context).setBoolean("AcceptPush", isAcceptPush);

    }

    public boolean isAcceptPushAtNight() {
        return acceptPushAtNight;
    }

    public void setAcceptPushAtNight(boolean isAcceptPushAtNight) {
        acceptPushAtNight = isAcceptPushAtNight;
        UtilSPutil.getInstance(context).setBoolean("AcceptPushAtNight", isAcceptPushAtNight);
    }

    public boolean isTimerStart() {
        return timerStart;
    }

    public void setTimerStart(boolean isTimerStart) {
        timerStart = isTimerStart;
        UtilSPutil.getInstance(context).setBoolean("TimerStart", isTimerStart);
    }

}
