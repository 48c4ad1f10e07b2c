package com.nb350.nbyb.main.splash;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Outcome of a runtime permission request on the start screen.
 */
public interface PermissionCallback {

    /**
     * Every requested permission was granted.
     */
    void onGranted();

    /**
     * Some permissions were denied, but may be asked for again.
     */
    void onDenied(@NonNull List<String> deniedPermissions);

    /**
     * Some permissions were denied with "don't ask again"; only the app settings can grant them.
     */
    void onAlwaysDenied(@NonNull List<String> alwaysDeniedPermissions,
                        @NonNull List<String> requestRationalePermissions);
}
