/*
 * Both buttons end in the activity's onActivityResult with REQUEST_CODE, one by starting the
 * app-details page for result and the other by sending a pending result. One handler therefore
 * covers both, told apart by the result code. The Builder only carries the activity into the
 * private constructor.
 */
package com.nortanex.permission.dialog;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * Explains that permissions were turned down for good and offers the app's settings page. The
 * activity hears onActivityResult with REQUEST_CODE when the user comes back from settings, or
 * with RESULT_CANCELED when the dialog is cancelled.
 */
public class AppSettingsDialog {

    public static final int REQUEST_CODE = 16061;

    private final Activity activity;
    private final AlertDialog dialog;

    private AppSettingsDialog(final Activity activity) {
        this.activity = activity;
        // Not cancelable, so back or an outside tap cannot close the dialog without one of the two
        // results.
        dialog = new AlertDialog.Builder(activity)
                .setTitle("需要权限")
                .setMessage("应用缺少必要的权限，请在设置-权限中开启。")
                .setCancelable(false)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openAppSettings();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendCancelled();
                    }
                })
                .create();
    }

    public void show() {
        // A finishing activity gets no dialog, so no window is attached to it.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Delivers RESULT_CANCELED to the activity's onActivityResult, as coming back from settings
     * would.
     */
    private void sendCancelled() {
        // ONE_SHOT lets the result be sent once; FLAG_IMMUTABLE is added only from API 23, where
        // it exists.
        int flags = PendingIntent.FLAG_ONE_SHOT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        PendingIntent result = activity.createPendingResult(REQUEST_CODE, new Intent(), flags);
        try {
            // If the pending result was cancelled, the exception is swallowed and the activity
            // hears nothing.
            result.send(Activity.RESULT_CANCELED);
        } catch (PendingIntent.CanceledException ignored) {
        }
    }

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(activity);
        }
    }
}
