package com.nb350.nbyb.share;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Outcome of one share started through ShareHelper.
 */
public interface ShareCallback {

    /**
     * @param success true when the platform reports the share as done
     * @param message why it failed or was cancelled; null on success
     */
    void onResult(SHARE_MEDIA platform, boolean success, String message);
}
