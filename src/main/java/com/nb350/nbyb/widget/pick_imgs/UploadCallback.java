/*
 * Receives an upload's returned server paths or its error message.
 */
package com.nb350.nbyb.widget.pick_imgs;

import java.util.List;

public interface UploadCallback {
    void onSuccess(List<String> paths);

    void onError(String error);
}
