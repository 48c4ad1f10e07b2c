package com.nortanex.permission.request;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Outcome of a runtime permission request.
 */
public interface PermissionCallback {

    /**
     * Every requested permission is granted.
     */
    void onGranted();

    /**
     * Some were denied but may be asked for again.
     */
    void onDenied(@NonNull List<String> deniedPermissions);

    /**
     * Some were denied with "don't ask again"; only the app settings can grant those.
     *
     * @param alwaysDeniedPermissions     the ones that can no longer be asked for
     * @param requestRationalePermissions the denied ones that may still be asked for
     */
    void onAlwaysDenied(@NonNull List<String> alwaysDeniedPermissions,
                        @NonNull List<String> requestRationalePermissions);
}
