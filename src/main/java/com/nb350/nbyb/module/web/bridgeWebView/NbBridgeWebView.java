package com.nb350.nbyb.module.web.bridgeWebView;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's H5 web view: JsBridge with the app's settings, page callbacks to one BridgeListener,
 * alerts, file choosing (photo, gallery, video) and tel/mail/sms links. The host activity forwards
 * its activity and permission results, handles back through handleBack and calls release when it
 * is destroyed.
 */
public class NbBridgeWebView extends BridgeWebView {

    private final List<BridgeListener> listeners = new ArrayList<>();
    private FileChooser fileChooser;

    public NbBridgeWebView(Context context) {
        super(context);
        init(context);
    }

    public NbBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // 自适应屏幕
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        FragmentActivity activity = findActivity(context);
        if (activity != null) {
            fileChooser = new FileChooser(activity);
        }
        setWebChromeClient(new BridgeChromeClient(listeners, activity, fileChooser));
        setWebViewClient(new BridgeWebViewClient(this, listeners));
    }

    private static FragmentActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The one listener of the host; a new one replaces the last.
     */
    public void setCallBack(BridgeListener listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Back walks the page history; with none left the host activity finishes.
     */
    public void handleBack() {
        if (canGoBack()) {
            goBack();
        } else {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (fileChooser != null) {
            fileChooser.handleActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (fileChooser != null) {
            fileChooser.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Stops the page and frees the web view; it is not used afterwards.
     */
    public void release() {
        listeners.clear();
        fileChooser = null;
        stopLoading();
        setWebChromeClient(null);
        removeAllViews();
        destroy();
    }
}
