/*
 * Holds the fixed Chinese message strings shown to users: texts for network and request failures,
 * prompts for user actions, and an array of slogans. StaticConstant.getRemindWord hands out that
 * slogan array until setRemindWord replaces it with a given list.
 */
package cn.belretra.singlebook.ui10383.common.constant;

/**
 * 消息提示常量类
 */
public class MsgConstant {

    /*************************网络连接返回异常*************************/
    public static final String MISSINGPARAMETERS = "参数没有包含足够的值"; //缺少参数
    public static final String CLIENTPROTOCOLEXCEPTION = "Http请求参数错误"; //错误的Http请求
    public static final String CONNECTEXCEPTION = "无法连接到网络"; //未连接到网络
    public static final String SOCKETEXCEPTION = "网络连接出错，请重试"; //网络出错
    public static final String SOCKETTIMEOUTEXCEPTION = "连接超时，请重试";
    public static final String UNKNOWNHOSTEXCEPTION = "连接远程地址失败"; // 未找到地址
    /**
     * The two null-related texts differ in whom they blame: this one the remote service, the next
     * one the app itself.
     */
    public static final String NULLPOINTEREXCEPTION = "抱歉，远程服务出错了"; //空指针异常
    public static final String NULLMESSAGEEXCEPTION = "抱歉，程序出错了"; //程序出错

    /*************************用户操作提示********************************/
    public static final String BuyBookSuccess = "购买成功！"; //购买成功 
    public static final String UserNotLogin = "用户未登录！"; //用户未登录
    public static final String PLEASE_WAITING = "加载中，请稍候..."; //请稍候 
    public final static String IsDownloading = "文件正在下载中"; //文件正在下载中

    /*************************提示语********************************/
    /*********************应用广而告之语*****************************/
    public static final String[] REMIND_WORD = new String[] { "悦音是全球最大的中文有声数字内容创作交流分享出版发行平台", "随时随地，海量畅听无极限", "漫步书中海，绽放浓浓爱", "茅盾文学奖，赞中国好声音", "书是用来听的，还可以糊墙" };

}
