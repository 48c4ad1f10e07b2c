/*
 * Binds SMSLoginOneFragment's views from its inflated layout and later undoes it. The constructor
 * fills phoneEditText and btnLogin by id and sends clicks on btn_login and tv_pwdLogin through
 * debounced listeners to onViewClicked, which tells them apart by id. unbind may run only once; it
 * nulls the fragment's fields and removes both listeners so the views stop referring to the
 * fragment.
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

public class SMSLoginOneFragment_ViewBinding implements Unbinder {
    private SMSLoginOneFragment target;

    /**
     * Kept only so unbind can remove this view's listener.
     */
    private View btnLoginView;
    /**
     * tv_pwdLogin has no field on the fragment, so this is its only reference.
     */
    private View pwdLoginView;

    @UiThread
    public SMSLoginOneFragment_ViewBinding(SMSLoginOneFragment target, View source) {
        this.target = target;

        target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", PhoneEditText.class);
        View view;
        // btn_login is both a field and a click target, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", MyButton.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pwdLogin, "method 'onViewClicked'");
        pwdLoginView = view;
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
        SMSLoginOneFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEditText = null;
        target.btnLogin = null;

        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        pwdLoginView.setOnClickListener(null);
        pwdLoginView = null;
    }
}
