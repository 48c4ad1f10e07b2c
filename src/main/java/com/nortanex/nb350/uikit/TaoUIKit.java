/*
 * Static entry point that forwards every call to TaoUIKitImpl and keeps no state of its own.
 */
package com.nortanex.nb350.uikit;

import android.content.Context;
import android.os.Handler;

import app.imsdk.client.DefaultImClient;

public class TaoUIKit {

    public static Context getContext() {
        return TaoUIKitImpl.getContext();
    }

    public static Handler getHandler() {
        return TaoUIKitImpl.getHandler();
    }

    public static UIKitOptions getOptions() {
        return TaoUIKitImpl.getOptions();
    }

    public static DefaultImClient getImClient() {
        return TaoUIKitImpl.getImClient();
    }

    /**
     * Must run before the getters are used; until then they return null.
     */
    public static void init(Context context) {
        TaoUIKitImpl.init(context);
    }
}
