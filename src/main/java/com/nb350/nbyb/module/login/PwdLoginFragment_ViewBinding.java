/*
 * Binds PwdLoginFragment's phone field, password field and login button, and sends clicks on the
 * login button and the two text links to the fragment's single onViewClicked handler. The
 * constructor looks up every view in source and attaches the listeners. unbind undoes this and may
 * run only once.
 */
package com.nb350.nbyb.module.login;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.MyButton;
import com.nb350.nbyb.widget.PhoneEditText;
import com.nb350.nbyb.widget.PwdEditText;

/**
 * Wires the fields and click handlers of PwdLoginFragment.
 */
public class PwdLoginFragment_ViewBinding implements Unbinder {
    private PwdLoginFragment target;

    /**
     * The clicked views are kept so unbind can detach their listeners. The two text links have no
     * field on the fragment, so these are their only references.
     */
    private View btnLoginView;
    private View smsLoginView;
    private View forgetPwdView;

    @UiThread
    public PwdLoginFragment_ViewBinding(final PwdLoginFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // or the view has another type, so the layout must contain every id used here.
        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", PhoneEditText.class);
        target.pwdEditText = Utils.findRequiredViewAsType(source, R.id.pwdEditText, "field 'pwdEditText'", PwdEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", MyButton.class);
        btnLoginView = view;
        // All three listeners forward to the same onViewClicked, which must tell the views apart
        // by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_smsLogin, "method 'onViewClicked'");
        smsLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forgetPwd, "method 'onViewClicked'");
        forgetPwdView = view;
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
        PwdLoginFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before any other work, so a second unbind hits the check above and
        // throws.
        this.target = null;

        target.phoneEditText = null;
        target.pwdEditText = null;
        target.btnLogin = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        smsLoginView.setOnClickListener(null);
        smsLoginView = null;
        forgetPwdView.setOnClickListener(null);
        forgetPwdView = null;
    }
}
