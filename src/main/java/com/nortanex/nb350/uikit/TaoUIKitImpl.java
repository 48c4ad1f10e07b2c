/*
 * Holds the UI kit's shared static state: context, main-thread handler, options and IM client.
 * init sets all four; each getter returns null before that, and a second init replaces every
 * value, including the client.
 */
package com.nortanex.nb350.uikit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.nortanex.nb350.uikit.session.util.ScreenUtil;

import app.imsdk.client.DefaultImClient;

// 只需要存放uikit中需要使用的变量
public final class TaoUIKitImpl {

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static DefaultImClient getImClient() {
        return imClient;
    }

    private static Context context;
    private static Handler handler;
    private static UIKitOptions options;
    private static DefaultImClient imClient;

    public static void init(Context context) {
        // Stores the application context, so this static field does not keep a passed-in Activity
        // alive.
        TaoUIKitImpl.context = context.getApplicationContext();
        // Bound to the main looper, so work posted through getHandler runs on the UI thread.
        TaoUIKitImpl.handler = new Handler(Looper.getMainLooper());
        TaoUIKitImpl.options = new UIKitOptions();
        ScreenUtil.init(context);
        TaoUIKitImpl.imClient = new DefaultImClient();
    }
}
