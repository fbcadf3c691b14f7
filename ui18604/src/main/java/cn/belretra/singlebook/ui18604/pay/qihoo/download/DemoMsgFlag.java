/*
 * Message codes DemoApkDownload sends to DownloadApkHandler, which picks a dialog or toast for
 * each.
 */
package cn.belretra.singlebook.ui18604.pay.qihoo.download;

public class DemoMsgFlag
{
    public static final int INSTALL = 1;
    public static final int NOUPDATE = 2;
    public static final int NONEED_APK = 3;
    public static final int UNKNOWN = 4;
}
