/*
 * Wraps the app's private SharedPreferences file "singlebook" with typed getters and setters.
 * getInstance builds a new wrapper on each call, but every wrapper reads the same file, so a value
 * set through one wrapper is seen by all of them.
 */
package cn.belretra.singlebook.ui18604.uitl;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地设置存储 (SharedPreferences)
 */
public class UtilSPutil {

    private static final String SP_NAME = "singlebook";

    private SharedPreferences sp;

    private UtilSPutil(Context context) {
        sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static UtilSPutil getInstance(Context context) {
        return new UtilSPutil(context);
    }

    public boolean getBoolean(String key) {
        // Missing keys read as false, 0 or null unless a default is passed.
        return sp.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        // commit writes synchronously, so the value is stored by the time the setter returns.
        sp.edit().putBoolean(key, value).commit();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).commit();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).commit();
    }
}
