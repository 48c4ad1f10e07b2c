/*
 * Static getters and setters over one private SharedPreferences file hold the beauty slider values
 * and the on switch. Each getter returns its own literal default until a value is saved: cheek
 * pink 15, white 70, skin 40, ruddy 40, and 0 for thin face, shorten face and big eye.
 */
package com.nb350.nbyb.module.livepush.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 美颜设置: 7 个滑杆的值和美颜开关，存在 SharedPreferences 里。未保存过时取 PushSettings 的默认值。
 */
public class BeautyPreferences {

    private static final String PREFS_NAME = "live_push_beauty";

    private static final String KEY_BEAUTY_ON = "beauty_on";
    private static final String KEY_CHEEK_PINK = "cheek_pink";
    private static final String KEY_WHITE = "white";
    private static final String KEY_SKIN = "skin";
    private static final String KEY_RUDDY = "ruddy";
    private static final String KEY_THIN_FACE = "thin_face";
    private static final String KEY_SHORTEN_FACE = "shorten_face";
    private static final String KEY_BIG_EYE = "big_eye";

    /**
     * Never instantiated; all access goes through the static methods.
     */
    private BeautyPreferences() {
    }

    /**
     * Looked up on every call rather than cached, so any Context works and the class holds no
     * instance state.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static void putInt(Context context, String key, int value) {
        // apply updates the in-memory map at once and writes to disk in the background, so a get
        // right after a set already sees the new value. Values are stored as given, with no range
        // check.
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void setBeautyOn(Context context, boolean on) {
        prefs(context).edit().putBoolean(KEY_BEAUTY_ON, on).apply();
    }

    public static int getCheekPink(Context context) {
        // For example, on a fresh install this returns 15; after setCheekPink(ctx, 30) it returns
        // 30.
        return prefs(context).getInt(KEY_CHEEK_PINK, 15);
    }

    public static void setCheekPink(Context context, int value) {
        putInt(context, KEY_CHEEK_PINK, value);
    }

    public static int getWhite(Context context) {
        return prefs(context).getInt(KEY_WHITE, 70);
    }

    public static void setWhite(Context context, int value) {
        putInt(context, KEY_WHITE, value);
    }

    /**
     * 磨皮
     */
    public static int getSkin(Context context) {
        return prefs(context).getInt(KEY_SKIN, 40);
    }

    public static void setSkin(Context context, int value) {
        putInt(context, KEY_SKIN, value);
    }

    public static int getRuddy(Context context) {
        return prefs(context).getInt(KEY_RUDDY, 40);
    }

    public static void setRuddy(Context context, int value) {
        putInt(context, KEY_RUDDY, value);
    }

    public static int getThinFace(Context context) {
        return prefs(context).getInt(KEY_THIN_FACE, 0);
    }

    public static void setThinFace(Context context, int value) {
        putInt(context, KEY_THIN_FACE, value);
    }

    public static int getShortenFace(Context context) {
        return prefs(context).getInt(KEY_SHORTEN_FACE, 0);
    }

    public static void setShortenFace(Context context, int value) {
        putInt(context, KEY_SHORTEN_FACE, value);
    }

    public static int getBigEye(Context context) {
        return prefs(context).getInt(KEY_BIG_EYE, 0);
    }

    public static void setBigEye(Context context, int value) {
        putInt(context, KEY_BIG_EYE, value);
    }
}
