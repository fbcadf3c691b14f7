/*
 * Keeps the user's boolean settings in one shared instance that mirrors values stored through
 * UtilSPutil. getInstance loads every stored flag once, and each setter updates the field and
 * writes it back under the same key. The getters return the cached fields, except isFirst, which
 * reads storage on every call.
 */
package cn.belretra.singlebook.ui18604.common.constant;

import android.content.Context;

import cn.belretra.singlebook.ui18604.uitl.UtilSPutil;

//Setting系统设置信息
public class SettingInfo {
	private static SettingInfo instance;
	private Context context;
	//是否是首次加载程序
	private boolean first = true;
	//只在Wifi情况下下载
	private boolean onlyWifi_Download = true;
	//自动缓存功能
	private boolean autoCache = false;
	//自动购买
	private boolean autoBuy = false;
	//接收推送
	private boolean acceptPush = true;
	//夜间接收推送
	private boolean acceptPushAtNight = false;
	//开启定时停止
	private boolean timerStart = false;

	/**
	 * The first call creates the instance and keeps its Context; later calls return that instance
	 * and ignore the context they pass.
	 */
	public static SettingInfo getInstance(Context context){
		if(instance==null){
			instance = new SettingInfo(context);
			// These stored values replace the field initializers, so the defaults declared above
			// only hold for instances made directly through the constructor.
			instance.first = UtilSPutil.getInstance(context).getBoolean("First");
			instance.onlyWifi_Download = UtilSPutil.getInstance(context).getBoolean("OnlyWifi_Download");
			instance.autoCache = UtilSPutil.getInstance(context).getBoolean("AutoCache");
			instance.autoBuy = UtilSPutil.getInstance(context).getBoolean("AutoBuy");
			// AcceptPush is the only key loaded with an explicit default of true.
			instance.acceptPush = UtilSPutil.getInstance(context).getBoolean("AcceptPush",true);
			instance.acceptPushAtNight = UtilSPutil.getInstance(context).getBoolean("AcceptPushAtNight");
			instance.timerStart = UtilSPutil.getInstance(context).getBoolean("TimerStart");
		}
		return instance;
	}
	/**
	 * An instance built here skips the loading in getInstance and starts from the field
	 * initializers.
	 */
	public SettingInfo(Context context){
		this.context = context;
	}
	public boolean isFirst() {
		// The stored value is read rather than the field, with true returned while no "First" key
		// has been saved yet.
		return UtilSPutil.getInstance(context).getBoolean("First",true);
	}
	public void setFirst(boolean first) {
		this.first = first;
		UtilSPutil.getInstance(context).setBoolean("First", first);
	}
	public boolean isOnlyWifi_Download() {
		return onlyWifi_Download;
	}
	public void setOnlyWifi_Download(boolean isOnlyWifi_Download) {
		this.onlyWifi_Download = isOnlyWifi_Download;
		UtilSPutil.getInstance(context).setBoolean("OnlyWifi_Download", isOnlyWifi_Download);
	}
	public boolean isAutoCache() {
		return autoCache;
	}
	public void setAutoCache(boolean isAutoCache) {
		this.autoCache = isAutoCache;
		UtilSPutil.getInstance(context).setBoolean("AutoCache", isAutoCache);
	}
	public boolean isAutoBuy() {
		return autoBuy;
	}
	public void setAutoBuy(boolean isAutoBuy) {
		this.autoBuy = isAutoBuy;
		UtilSPutil.getInstance(context).setBoolean("AutoBuy", isAutoBuy);
	}
	public boolean isAcceptPush() {
		return acceptPush;
	}
	public void setAcceptPush(boolean isAcceptPush) {
		this.acceptPush = isAcceptPush;
		UtilSPutil.getInstance(context).setBoolean("AcceptPush", isAcceptPush);
	}
	public boolean isAcceptPushAtNight() {
		return acceptPushAtNight;
	}
	public void setAcceptPushAtNight(boolean isAcceptPushAtNight) {
		this.acceptPushAtNight = isAcceptPushAtNight;
		UtilSPutil.getInstance(context).setBoolean("AcceptPushAtNight", isAcceptPushAtNight);
	}
	public boolean isTimerStart() {
		return timerStart;
	}
	public void setTimerStart(boolean isTimerStart) {
		this.timerStart = isTimerStart;
		UtilSPutil.getInstance(context).setBoolean("TimerStart", isTimerStart);
	}
	
	
}
