/*
 * Static helpers that read device and app facts from a Context: the Android id, the installed
 * version name, the screen size in pixels and whether a network is usable. The id and version
 * helpers fall back to an empty string, and the network check falls back to false, rather than
 * returning null or throwing.
 */
package cn.belretra.singlebook.ui18604.uitl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.DisplayMetrics;

import cn.belretra.singlebook.ui18604.common.model.BaseDisplayMetrics;

/**
 * 设备与应用信息
 */
public class AppUtil {

    /**
     * The device's id (Android id); empty when the device gives none.
     */
    public static String getDeviceId(Context ctx) {
        String id = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * 软件版本名
     */
    public static String getVersion(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static BaseDisplayMetrics getDisplayMetrics(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        BaseDisplayMetrics metrics = new BaseDisplayMetrics();
        // Only width and height are copied, in pixels, as the resources report them for the
        // current configuration.
        metrics.widthPixels = dm.widthPixels;
        metrics.heightPixels = dm.heightPixels;
        return metrics;
    }

    public static String getPackageName(Context ctx) {
        return ctx.getPackageName();
    }

    /**
     * 网络是否可用
     */
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivity = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no connectivity service and having no active network both count as unavailable.
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }
}
