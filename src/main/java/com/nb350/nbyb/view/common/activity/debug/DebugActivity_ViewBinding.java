/*
 * Binds the debug screen's title, log and input views into `DebugActivity`, and routes back-arrow
 * taps to its no-argument `onViewClicked`. The back arrow is looked up only for its click handler,
 * so it gets no field on the activity; its raw view is kept here just so `unbind` can detach the
 * listener. `unbind` nulls the three fields, removes that listener and rejects a second call.
 */
package com.nb350.nbyb.view.common.activity.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class DebugActivity_ViewBinding implements Unbinder {
    private DebugActivity target;

    /**
     * This is the only retained view; it exists so the back-arrow listener can be cleared in
     * `unbind`.
     */
    private View backButtonView;

    @UiThread
    public DebugActivity_ViewBinding(DebugActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DebugActivity_ViewBinding(final DebugActivity target, View source) {
        this.target = target;

        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.etLog = Utils.findRequiredViewAsType(source, R.id.etLog, "field 'etLog'", TextView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etInput'", EditText.class);
        // The description mentions only the method, because the activity has no field for this
        // view.
        View backButton = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        backButtonView = backButton;
        // The debouncing listener ignores rapid repeated taps, so a double tap calls `finish`
        // once.
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugActivity target = this.target;
        // A second call throws because `target` was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewTvTitle = null;
        target.etLog = null;
        target.etInput = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        backButtonView.setOnClickListener(null);
        backButtonView = null;
    }
}
