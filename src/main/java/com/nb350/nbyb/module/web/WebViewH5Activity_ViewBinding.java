/*
 * Binds WebViewH5Activity's views by id into the activity's fields and sends clicks on the close
 * and back icons to onViewClicked. The one-argument constructor uses the window's decor view as
 * the root, so it has to run after the activity's content view is set. Each lookup throws if its
 * id is missing, and the message names the field. unbind clears every field and listener, and it
 * can only be called once.
 */
package com.nb350.nbyb.module.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.module.web.bridgeWebView.NbBridgeWebView;

/**
 * Wires the title bar, web view, progress bar and debug panel of WebViewH5Activity.
 */
public class WebViewH5Activity_ViewBinding implements Unbinder {
    private WebViewH5Activity target;

    /**
     * These two views are kept so that unbind can remove their click listeners.
     */
    private View closeView;
    private View backView;

    @UiThread
    public WebViewH5Activity_ViewBinding(WebViewH5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewH5Activity_ViewBinding(final WebViewH5Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.titleview_iv_close, "field 'titleviewIvClose' and method 'onViewClicked'");
        target.titleviewIvClose = Utils.castView(view, R.id.titleview_iv_close, "field 'titleviewIvClose'", ImageView.class);
        closeView = view;
        // The debouncing listener drops a second click that arrives before the first click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.titleviewIvRight = Utils.findRequiredViewAsType(source, R.id.titleview_iv_right, "field 'titleviewIvRight'", ImageView.class);
        target.nbBridgeWebView = Utils.findRequiredViewAsType(source, R.id.nbBridgeWebView, "field 'nbBridgeWebView'", NbBridgeWebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.debugView = Utils.findRequiredViewAsType(source, R.id.debugView, "field 'debugView'", DebugView.class);
        // The back icon has no field; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        backView = view;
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
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewIvClose = null;
        target.titleviewTvTitle = null;
        target.titleviewIvRight = null;
        target.nbBridgeWebView = null;
        target.progressBar = null;
        target.debugView = null;

        // Removing the listeners stops the views from keeping the activity reachable after unbind.
        closeView.setOnClickListener(null);
        closeView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
