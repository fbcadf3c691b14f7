package cn.belretra.singlebook.ui18604.pay.qihoo.download;

public class DemoConfig
{
    // your develop channelId
    public static final String CHANNEL_ID = "0001";
    
    // the apk file name
    public static final String FILE_APK_ASSET = "QihooPay.apk";
    public static final String FILE_TEMP_APK = "/tempqihoopay.apk";

    public static String APKPATH = "";

}
