package com.nb350.nbyb.app;

import android.Manifest;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runtime permissions the app asks for.
 */
public final class AppPermissions {

    private AppPermissions() {
    }

    /**
     * Asked on the start screen: phone state for the device id, and storage for downloads and the
     * picture cache on systems before scoped storage (Android 10).
     */
    public static final List<String> PERMISSIONS = createStartPermissions();

    /**
     * Asked by the live push screen: camera and microphone.
     */
    public static final List<String> LIVE_PUSH = Collections.unmodifiableList(java.util.Arrays.asList(
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO));

    private static List<String> createStartPermissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.READ_PHONE_STATE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return Collections.unmodifiableList(list);
    }
}
