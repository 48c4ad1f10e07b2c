package com.nb350.nbyb.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.nb350.nbyb.application.NbybApplication;

/**
 * Toasts on the application context. A new toast replaces the one still showing, and calls from
 * other threads are posted to the main thread.
 */
public class ToastUtils {
    private static Toast toast;

    public static void show(CharSequence msg) {
        show(NbybApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, CharSequence msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(CharSequence msg) {
        show(NbybApplication.getAppContext(), msg, Toast.LENGTH_LONG);
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    private static void show(final Context context, final CharSequence msg, final int duration) {
        // An empty message, or no context yet, shows nothing.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(context, msg, duration);
                }
            });
            return;
        }
        cancel();
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
