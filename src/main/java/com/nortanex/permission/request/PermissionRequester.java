package com.nortanex.permission.request;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.nortanex.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the system for runtime permissions on behalf of an activity. The activity forwards its
 * onRequestPermissionsResult here; the callback then hears the outcome.
 */
public class PermissionRequester {

    public static final int REQUEST_CODE = 16062;

    private final Activity activity;
    private PermissionCallback callback;

    public PermissionRequester(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void setCallback(PermissionCallback callback) {
        this.callback = callback;
    }

    /**
     * Asks for the permissions not granted yet; with none missing the callback hears onGranted at
     * once.
     */
    public void request(List<String> permissions) {
        List<String> denied = PermissionUtils.getDeniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            if (callback != null) {
                callback.onGranted();
            }
            return;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        List<String> alwaysDenied = new ArrayList<>();
        List<String> rationale = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                continue;
            }
            denied.add(permissions[i]);
            // Denied without a rationale to show means "don't ask again" was chosen.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                rationale.add(permissions[i]);
            } else {
                alwaysDenied.add(permissions[i]);
            }
        }
        if (denied.isEmpty() && grantResults.length > 0) {
            callback.onGranted();
        } else if (!alwaysDenied.isEmpty()) {
            callback.onAlwaysDenied(alwaysDenied, rationale);
        } else {
            callback.onDenied(denied);
        }
    }
}
