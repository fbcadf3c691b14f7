package cn.belretra.singlebook.ui18604.common.constant;

import android.os.Environment;

/**
 * 应用配置数据
 */
public class AppData {

    /** 应用Id, sent as the channel (qudao) of every request */
    public static final String APPID = "18604";

    /** 友盟渠道, read from the manifest meta-data at launch */
    public static String UMENG_CHANNEL = "";

    /**
     * The book server's address map (title -> URL). A setting: it points at the book server on
     * this machine, and the host that starts the app may point it elsewhere.
     */
    public static String URL_MAP_WEB = "http://localhost:8080/api/address";

    /** Built-in address map, used when neither the server nor the cached copy gives one. */
    public static String URL_MAP_DEF = "{\"statusCode\":\"success\",\"apiAddressList\":["
            + "{\"title\":\"URL_AUTO_REGISGER\",\"path\":\"http://localhost:8080/api/URL_AUTO_REGISGER\"},"
            + "{\"title\":\"URL_GET_USERINFO\",\"path\":\"http://localhost:8080/api/URL_GET_USERINFO\"},"
            + "{\"title\":\"URL_LOGIN\",\"path\":\"http://localhost:8080/api/URL_LOGIN\"},"
            + "{\"title\":\"URL_REMIND_LIST\",\"path\":\"http://localhost:8080/api/URL_REMIND_LIST\"},"
            + "{\"title\":\"URL_BOOK_INFO\",\"path\":\"http://localhost:8080/api/URL_BOOK_INFO\"},"
            + "{\"title\":\"URL_ADD_FAVORITE\",\"path\":\"http://localhost:8080/api/URL_ADD_FAVORITE\"},"
            + "{\"title\":\"URL_CHECK_VERSION\",\"path\":\"http://localhost:8080/api/URL_CHECK_VERSION\"},"
            + "{\"title\":\"URL_RECHARGE_PRODUCT\",\"path\":\"http://localhost:8080/api/URL_RECHARGE_PRODUCT\"},"
            + "{\"title\":\"URL_ALIPAY\",\"path\":\"http://localhost:8080/api/URL_ALIPAY\"},"
            + "{\"title\":\"URL_SINGLE_QIHU_PAY\",\"path\":\"http://localhost:8080/api/URL_SINGLE_QIHU_PAY\"},"
            + "{\"title\":\"URL_BUY_BOOK\",\"path\":\"http://localhost:8080/api/URL_BUY_BOOK\"}]}";

    /** 应用根目录 */
    public static String path = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/belretra/ui18604/";

    /** 接口数据缓存目录 */
    public static String filePath = path + "data/";

    /** 下载书籍目录, one folder per book id */
    public static String bookspath = path + "books/";

    /** 定时关闭广播 */
    public static final String closeReceiver = "cn.belretra.singlebook.ui18604.closeReceiver";

    /** 定时关闭状态 */
    public static boolean time_arrive_close = false;

    public static int time_close_type = 0;

    public static int CLOSE_TYPE_VALUE = 0;
}
