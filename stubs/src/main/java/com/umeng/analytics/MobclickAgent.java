// Stands in for the Umeng analytics SDK: a plain stand-in that does nothing.
package com.umeng.analytics;

import android.content.Context;

/**
 * Analytics stand-in: records nothing.
 */
public class MobclickAgent {

    public static void updateOnlineConfig(Context c) {
    }

    public static void setDebugMode(boolean b) {
    }
}
