/*
 * Holds process-wide shared values for server calls and screen setup: the tip words, the common
 * request parameters and the logged-in user's info. All are static fields set lazily or through
 * setters, so every caller sees the same objects.
 */
package cn.belretra.singlebook.ui18604.common.constant;

import android.content.Context;
import android.os.Build;

import cn.belretra.base.vo.client.base.CBaseInfo;
import cn.belretra.base.vo.client.userinfo.CUserInfoResult;
import cn.belretra.singlebook.ui18604.common.model.BaseDisplayMetrics;
import cn.belretra.singlebook.ui18604.uitl.AppUtil;
import cn.belretra.singlebook.ui18604.uitl.UtilSPutil;

import java.util.List;
import java.util.Map;

/**
 * 公共常量类
 * 用于调用服务端接口和界面初始化用的常量
 */
public class StaticConstant {

	private static String[] remind=null;
	//通用的参数列表
	private static  CBaseInfo baseInfo=null;
	//用户登录信息
	public static CUserInfoResult userInfoResult = null;
	
	/**
	 * 返回小编提示语
	 */
	public static String[] getRemindWord(){
		// Until setRemindWord stores a list, the default MsgConstant.REMIND_WORD array is
		// returned.
		if(remind==null){
			remind = MsgConstant.REMIND_WORD;
		}
		return remind;
	}
	
	public static String[] setRemindWord(List<String> wordList){
		// A null list keeps the current array. An empty list stores a zero-length array, which
		// getRemindWord then returns instead of the defaults. For example, a list of 3 words gives
		// a new 3-element array.
		if(wordList!=null){
			remind = new String[wordList.size()];
			for(int i=0;i<wordList.size();i++){
				remind[i]=wordList.get(i);
			}
		}
		return remind;
	}
	
	/**
	 * 获取公有的参数
	 */
	public static CBaseInfo  getBaseInfo(Context ctx){
		// Built once and cached, so device, screen and version values come from the first call's
		// context.
		if(baseInfo==null){
			baseInfo = new CBaseInfo();
			baseInfo.setImei(AppUtil.getDeviceId(ctx));
			baseInfo.setChangshang(Build.MANUFACTURER);
			baseInfo.setVersion(AppUtil.getVersion(ctx));
			baseInfo.setModel(Build.MODEL);
			BaseDisplayMetrics dm = AppUtil.getDisplayMetrics(ctx);
			baseInfo.setImageWidth(dm.widthPixels);
			baseInfo.setImageHeight(dm.heightPixels);
			baseInfo.setClient("mobile");
			baseInfo.setSource("android");
			baseInfo.setQudao(AppData.APPID);
			baseInfo.setProduct("BOOK-A-PH");
			baseInfo.setPackageName(AppUtil.getPackageName(ctx));
			// The user id is read once, with 0 when no "UserId" is stored, and later calls reuse
			// this cached value.
			baseInfo.setUser_id(UtilSPutil.getInstance(ctx).getInt("UserId", 0));
		}
		return baseInfo;
	}
	
	public static CUserInfoResult getUserInfoResult() {
		return userInfoResult;
	}

	public static void setUserInfoResult(CUserInfoResult userInfoResult) {
		StaticConstant.userInfoResult = userInfoResult;
	}
	
	/**
	 * 接口路径
	 */
	public static Map<String,String> UrlMap;
	
	
}
