/*
 * Holds status constants: integer result codes for handler messages, the status strings the server
 * returns, and download states.
 */
package cn.belretra.singlebook.ui18604.common.constant;

/**
 * 应用访问过程中返回状态
 *
 */
public class StatusConstant {
	
	public final static int HandlerSuccess = 100;//执行成功
	public final static int HandlerFailure = 200;//执行失败
	public final static int HandlerUserInvalid = 300;//无访问权限
	public final static int HandlerNetError = 400;//网络连接错误
	public final static int HandlerServerError = 500;//服务端返回错误
	public final static int HandlerDataError = 600;//数据错误
	public final static int HandlerConnectionError = 700;//服务器连接错误
	/**
	 * 404 sits outside the hundreds sequence above, so each code must be matched by its constant
	 * rather than by its position in that sequence.
	 */
	public final static int HandlerUrlError = 404;//请求地址错误
	
	
	//服务端统一返回的状态
	public static final String SUCCESS = "success";
	/**
	 * These are plain strings and must be compared with equals, not by reference.
	 */
	public static final String USER_INVALID = "userInvalid";
	public static final String TIMEOUT = "timeOut";
	public static final String FAILURE = "failure";
	public static final String SYS_ERROR = "sys_error";
	
	/**
	 * The download states run from 0 to 3: initial, downloading, paused, finished.
	 */
	public static final int DOWNLOADINIT = 0;
	public static final int DOWNLOADING = 1;
	public static final int DOWNLOADPAUSE = 2;
	public static final int DOWNLOADFINISH = 3;
	
}
