/*
 * Defines integer codes for handler results, string status values, and download states. The
 * handler codes step by hundreds except HandlerUrlError, 404, which sits between the network and
 * server errors. The download states run from 0, initialised, to 3, finished.
 */
package cn.belretra.singlebook.ui10383.common.constant;

/**
 * 系统状态码常量类 (主要返回handler专用)
 */
public class StatusConstant {

    public final static int HandlerSuccess = 100; //成功
    public final static int HandlerFailure = 200; //失败
    public final static int HandlerUserInvalid = 300; //用户未登录
    public final static int HandlerNetError = 400; //网络错误
    public final static int HandlerUrlError = 404; //网络文件错误
    public final static int HandlerServerError = 500; //服务器连接失败
    public final static int HandlerDataError = 600; //数据解析错误
    public final static int HandlerConnectionError = 700; //网络连接错误

    /**
     * These strings stand apart from the integer handler codes above; nothing here maps one to the
     * other.
     */
    public final static String SUCCESS = "success";
    public final static String FAILURE = "failure";

    public final static String USER_INVALID = "userInvalid";
    public final static String SYS_ERROR = "sys_error";
    public final static String TIMEOUT = "timeOut";

    public final static int DOWNLOADINIT = 0; //初始化下载
    public final static int DOWNLOADING = 1; //正在下载中
    public final static int DOWNLOADPAUSE = 2; //暂停下载
    public final static int DOWNLOADFINISH = 3; //下载完成

}
