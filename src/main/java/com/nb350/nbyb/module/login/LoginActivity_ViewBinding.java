/*
 * Looks up three required views of LoginActivity in a source view and assigns them to its fields,
 * and routes clicks on the title bar's back button to onViewClicked. unbind reverses all of it.
 */
package com.nb350.nbyb.module.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NoScrollViewPager;

/**
 * Wires the fields and the back button of LoginActivity.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View backView;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the source, so it must be called after the activity's
        // content view is set, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or of the wrong type, naming the quoted
        // field in the message.
        target.otherLoginView = Utils.findRequiredViewAsType(source, R.id.otherLoginView, "field 'otherLoginView'", OtherLoginView.class);
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", NoScrollViewPager.class);
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        backView = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        // The debouncing listener keeps a burst of rapid taps from calling onViewClicked more than
        // once.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // target is cleared first, so a second unbind fails here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.otherLoginView = null;
        target.vpContent = null;
        target.titleviewTvTitle = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
