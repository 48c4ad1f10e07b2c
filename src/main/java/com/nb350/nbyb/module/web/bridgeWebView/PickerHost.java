package com.nb350.nbyb.module.web.bridgeWebView;

import android.content.Intent;

import androidx.annotation.h0;

/**
 * Contract for a picker that is shown on demand and receives forwarded activity and permission
 * results.
 */
public interface PickerHost {
    void show();

    void handleActivityResult(int requestCode, int resultCode, Intent data);

    void handlePermissionResult(int requestCode, @h0 String[] permission, @h0 int[] grantResults);
}
