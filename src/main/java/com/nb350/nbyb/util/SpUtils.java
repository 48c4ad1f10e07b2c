/*
 * Wraps one private SharedPreferences file with typed put and get methods, and holds the key names
 * the app stores. init must be given a context first, because every access goes through getPrefs,
 * which throws until then. Each put opens an editor and commits synchronously.
 */
package com.nb350.nbyb.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    /**
     * Used only between edit and commit within a single put.
     */
    private static SharedPreferences.Editor editor;
    //私有的prefs，外部不可以使用
    private static final String PREFS_NAME = "NBYB_Prefs";

    // 是否已同意协议
    public static final String KEY_AGREE_PROTOCOL = "keyAgreeProtocol";

    public static final String KEY_SCREEN_INCH = "screenInch";

    // 登录成功后的用户手机号码
    public static final String KEY_LOGIN_SUCCESS_PHONE = "loginSuccessPhone";

    public static final String KEY_BASE_URL = "baseUrl";
    // 资源地址
    public static final String KEY_RES_URL = "resUrl";

    public static final String KEY_SLOT_B = "tPiJo";

    // 上次记录的版本
    public static final String KEY_LAST_VERSION = "last_version";

    // 初始化sp，必须在此类使用前调用
    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context so that an Activity passed in here isn't retained.
        appContext = context.getApplicationContext();
    }

    // 需要参数：目标地点的K，V（真实数据）
    // 存入boolen变量
    public static void putBoolean(String key, Boolean value) {
        editor = getPrefs().edit();
        editor.putBoolean(key, value);
        // commit writes to disk on the calling thread and returns whether it worked; that result
        // is dropped here.
        editor.commit();
    }

    private static SharedPreferences getPrefs() {
        if (null == appContext) {
            throw new RuntimeException("使用SharedPreUtil前，请在Application中初始化！");
        }
        // Every call uses the same file name, so all keys share one namespace.
        return appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    // 存入String变量
    public static void putString(String key, String value) {
        editor = getPrefs().edit();
        editor.putString(key, value);
        editor.commit();
    }

    // 取出boolen值
    // 第一次使用的时候，是没有值的，需要前面的Key，和默认值
    public static Boolean getBoolean2(String key, Boolean defaultValue) {
        // The default is returned when the key is absent; SharedPreferences throws
        // ClassCastException if the key holds a different type.
        return getPrefs().getBoolean(key, defaultValue);
        }

    public static String getString2(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static int getInt2(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    // int类型 存放进入
    public static void putInt(String key, int value) {
        editor = getPrefs().edit();
        editor.putInt(key, value);
        editor.commit();
    }

    // long类型，取出
    public static long getLong2(String key, long defaultValue) {
        return getPrefs().getLong(key, defaultValue);
    }

    // float类型，取出
    public static float getFloat2(String key, float value) {
        // The second argument is the default, not a value to store.
        return getPrefs().getFloat(key, value);
    }

    // long类型 存放进入
    public static void putLong(String key, long value) {
        editor = getPrefs().edit();
        editor.putLong(key, value);
        editor.commit();
    }

    // float类型 存放进入
    public static void putFloat(String key, float value) {
        editor = getPrefs().edit();
        editor.putFloat(key, value);
        editor.commit();
    }

}
