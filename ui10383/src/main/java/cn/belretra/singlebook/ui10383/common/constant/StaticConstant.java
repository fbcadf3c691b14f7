/*
 * Holds process-wide static state shared by callers: the server URL map, the slogan array, the
 * current user's info, and a description of the device and app built on first use. The URL map and
 * user info are plain public fields that any caller may replace.
 */
package cn.belretra.singlebook.ui10383.common.constant;

import android.content.Context;
import android.os.Build;

import cn.belretra.base.vo.client.base.CBaseInfo;
import cn.belretra.base.vo.client.userinfo.CUserInfoResult;
import cn.belretra.singlebook.ui10383.common.model.BaseDisplayMetrics;
import cn.belretra.singlebook.ui10383.uitl.AppUtil;
import cn.belretra.singlebook.ui10383.uitl.UtilSPutil;

import java.util.List;
import java.util.Map;

/**
 * 常量存储类
 */
public class StaticConstant {

    /**
     * 当前访问服务器的地址
     */
    public static Map<String, String> UrlMap;

    private static String[] remind = null; //提示语

    /**
     * 用户运行环境基本信息
     */
    private static CBaseInfo baseInfo = null;

    /**
     * 获取提示语
     */
    public static String[] getRemindWord() {
        // Falls back to the MsgConstant.REMIND_WORD array itself, not a copy, until setRemindWord
        // supplies a list.
        if (remind == null) {
            remind = MsgConstant.REMIND_WORD;
        }
        return remind;
    }

    /**
     * 设置提示语
     */
    public static String[] setRemindWord(List<String> list) {
        // A null list leaves the current array untouched and returns it, which is still null if
        // getRemindWord was never called. An empty list yields a zero-length array.
        if (list != null) {
            remind = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                remind[i] = list.get(i);
            }
        }
        return remind;
    }

    /**
     * 获得设置基本信息对象
     */
    public static CBaseInfo getBaseInfo(Context ctx) {
        // Built once, on the first call. Later calls return the same object whatever context they
        // pass, so fields such as the user id keep the values read then: UserId from storage, with
        // 0 as the default.
        if (baseInfo == null) {
            baseInfo = new CBaseInfo();
            baseInfo.setImei(AppUtil.getDeviceId(ctx)); //手机IMEI
            baseInfo.setChangshang(Build.MANUFACTURER);//手机厂商
            baseInfo.setVersion(AppUtil.getVersion(ctx)); //软件版本
            baseInfo.setModel(Build.MODEL); //手机型号
            // The image width and height sent with requests are the screen's pixel size taken from
            // these display metrics.
            BaseDisplayMetrics dm = AppUtil.getDisplayMetrics(ctx);
            baseInfo.setImageWidth(dm.widthPixels); //图片显示宽度
            baseInfo.setImageHeight(dm.heightPixels); //图片显示高度

            baseInfo.setClient("mobile"); //所用端客户端
            baseInfo.setSource("android"); //所用的平台
            baseInfo.setQudao(AppData.APPID); //应用Id
            baseInfo.setProduct("BOOK-A-PH"); //设置产品编码
            baseInfo.setPackageName(AppUtil.getPackageName(ctx)); //设置包名
            baseInfo.setUser_id(UtilSPutil.getInstance(ctx).getInt("UserId", 0)); //设置当前用户Id
        }
        return baseInfo;
    }

    /**
     * 用户信息类
     */
    public static CUserInfoResult userInfoResult;

    /**
     * 得到用户信息
     */
    public static CUserInfoResult getUserInfoResult() {
        return userInfoResult;
    }

    /**
     * 设置用户信息
     */
    public static void setUserInfoResult(CUserInfoResult userInfoResult) {
        StaticConstant.userInfoResult = userInfoResult;
    }

}
