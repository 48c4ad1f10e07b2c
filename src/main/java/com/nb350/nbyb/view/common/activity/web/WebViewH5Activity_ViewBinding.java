/*
 * Binds WebViewH5Activity's annotated fields and its click handler to views. The constructor looks
 * up each required id in the source view, which is the window's decor view by default, and assigns
 * it to the activity's field. It also wires the back button to onViewClicked through a debouncing
 * listener. unbind reverses all of this exactly once.
 */
package com.nb350.nbyb.view.common.activity.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.nb350.nbyb.R;

public class WebViewH5Activity_ViewBinding implements Unbinder {

    private WebViewH5Activity target;

    @UiThread
    public WebViewH5Activity_ViewBinding(WebViewH5Activity target) {
        // With no source given, views are looked up in the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewH5Activity_ViewBinding(final WebViewH5Activity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at once if the id is missing or the view has a different
        // type, so a layout change shows up when the activity starts.
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'",
                TextView.class);
        target.titleviewIvRight = Utils.findRequiredViewAsType(source, R.id.titleview_iv_right, "field 'titleviewIvRight'",
                ImageView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.llDebug = Utils.findRequiredViewAsType(source, R.id.llDebug, "field 'llDebug'", LinearLayout.class);
        target.etLog = Utils.findRequiredViewAsType(source, R.id.etLog, "field 'etLog'", EditText.class);
        target.etInputUrl = Utils.findRequiredViewAsType(source, R.id.etInputUrl, "field 'etInputUrl'", EditText.class);
        target.tvEnter = Utils.findRequiredViewAsType(source, R.id.tvEnter, "field 'tvEnter'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        // The back view is kept here so unbind can remove its listener later.
        backView = view;
        // The debouncing listener drops rapid repeat taps, so one quick double tap does not go
        // back or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebViewH5Activity target = this.target;
        if (target == null) {
            // A second unbind call fails here instead of quietly clearing the fields again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later call to unbind hits the check above.
        this.target = null;

        target.titleviewTvTitle = null;
        target.titleviewIvRight = null;
        target.webView = null;
        target.progressBar = null;
        target.llDebug = null;
        target.etLog = null;
        target.etInputUrl = null;
        target.tvEnter = null;

        // Removing the listener breaks the reference from the back view to the activity, which is
        // held through the anonymous click listener.
        backView.setOnClickListener(null);
        backView = null;
    }

    private View backView;
}
