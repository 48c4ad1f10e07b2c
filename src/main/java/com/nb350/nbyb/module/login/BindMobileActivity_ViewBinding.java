/*
 * Connects BindMobileActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view, assigns it to the activity's field, and sends clicks
 * from the four buttons to onViewClicked through debouncing listeners. The clickable views are
 * kept here so unbind can detach their listeners, and unbind clears the activity's fields and can
 * succeed only once.
 */
package com.nb350.nbyb.module.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class BindMobileActivity_ViewBinding implements Unbinder {
    private BindMobileActivity target;

    private View tvSendSmsCodeView;
    private View tvCancelView;
    private View tvOkView;
    private View ivBackView;

    @UiThread
    public BindMobileActivity_ViewBinding(BindMobileActivity target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string names the field in that message.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.etSmsCode, "field 'etSmsCode'", EditText.class);
        // tvSendSmsCode is both a field and a click source, so it is looked up once, then cast for
        // the field and kept for its listener.
        View view = Utils.findRequiredView(source, R.id.tvSendSmsCode, "field 'tvSendSmsCode' and method 'onViewClicked'");
        target.tvSendSmsCode = Utils.castView(view, R.id.tvSendSmsCode, "field 'tvSendSmsCode'", TextView.class);
        tvSendSmsCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleview_tv_title = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleview_tv_title'", TextView.class);

        // Cancel, OK and the back icon are only click sources, not fields, so only the view itself
        // is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tvCancel, "method 'onViewClicked'");
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tvOk, "method 'onViewClicked'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindMobileActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etSmsCode = null;
        target.tvSendSmsCode = null;
        target.titleview_tv_title = null;

        // Detaching the listeners drops the anonymous classes that hold the activity, so the views
        // no longer keep it reachable.
        tvSendSmsCodeView.setOnClickListener(null);
        tvSendSmsCodeView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
