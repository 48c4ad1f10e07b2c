package com.nb350.nbyb.old.feedback;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.module.web.WebViewH5Activity;

/**
 * 在线客服: a tap opens the online service page in the app's web view.
 */
public class OnlineFeedbackListener implements View.OnClickListener {

    private static final String SERVICE_PATH = "/h5/appinlay/onlineservice.html";

    private boolean released;

    @Override
    public void onClick(View v) {
        // Taps after release are ignored.
        if (released) {
            return;
        }
        Context context = v.getContext();
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            WebViewH5Activity.start(context, ServerUrls.resolveBaseUrl(SERVICE_PATH));
        }
    }

    public void release() {
        released = true;
    }
}
