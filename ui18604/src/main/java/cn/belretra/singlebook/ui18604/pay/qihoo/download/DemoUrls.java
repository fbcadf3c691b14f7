/*
 * Holds the 360 payment server hosts and the request URLs, each formed by appending an endpoint
 * path to the production BASE_URL rather than the beta or test host.
 */
package cn.belretra.singlebook.ui18604.pay.qihoo.download;

public class DemoUrls
{
    // 360 server base path
    public static final String BASE_URL = "https://api.360pay.cn";
    public static final String BETA_BASE_URL = "https://beta.360pay.cn";
    public static final String TEST_BASE_URL = "https://test1.360pay.cn";
    
    // request 360 servers path
    public static final String CREATE_ORDER = BASE_URL + "/securePay/createOrder";
    public static final String QUERY_ORDER = BASE_URL + "/trans/get";
    public static final String UPDATE_APK = BASE_URL + "/app/merapkCheck";
}
