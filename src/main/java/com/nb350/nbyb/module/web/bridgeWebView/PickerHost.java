/*
 * Contract for a picker that can be shown and must receive forwarded activity and permission
 * results.
 */
package com.nb350.nbyb.module.web.bridgeWebView;

import android.content.Intent;

import androidx.annotation.NonNull;

public interface PickerHost {
    void show();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void handlePermissionResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults);
}
