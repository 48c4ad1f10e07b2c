/*
 * Binds ResetPwdFragmentOne to its layout for ButterKnife. Six required views, the three inputs,
 * the code container and the two buttons, are looked up, cast and stored in the fragment. Each one
 * gets a debounced click listener that calls onViewClicked. Each view is also kept in its own
 * field here so unbind can detach its listener. unbind clears the target, the six fragment fields
 * and the six listeners, and may run once.
 */
package com.nb350.nbyb.view.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class ResetPwdFragmentOne_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as already cleared and throws.
     */
    private ResetPwdFragmentOne target;
    /**
     * Each of these six fields exists only so unbind can remove the matching click listener.
     */
    private View viewPhone;
    private View viewCode;
    private View viewGetSmsCode;
    private View viewCodeContainer;
    private View viewPwd;
    private View viewLogin;

    @UiThread
    public ResetPwdFragmentOne_ViewBinding(final ResetPwdFragmentOne target, View view) {
        this.target = target;
        // findRequiredView throws with the quoted description if the id is absent, and castView
        // then checks the view's type.
        View view2 = Utils.findRequiredView(view, R.id.et_phone, "field 'etPhone' and method 'onViewClicked'");
        target.etPhone = Utils.castView(view2, R.id.et_phone, "field 'etPhone'", EditText.class);
        this.viewPhone = view2;
        // Even the text fields forward clicks; onViewClicked has no case for them, so those clicks
        // change nothing.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.et_code, "field 'etCode' and method 'onViewClicked'");
        target.etCode = Utils.castView(view2, R.id.et_code, "field 'etCode'", EditText.class);
        this.viewCode = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.btn_getSmsCode, "field 'btnGetSmsCode' and method 'onViewClicked'");
        target.btnGetSmsCode = Utils.castView(view2, R.id.btn_getSmsCode, "field 'btnGetSmsCode'", Button.class);
        this.viewGetSmsCode = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The container gets the same field assignment and click forwarding as the other views.
        view2 = Utils.findRequiredView(view, R.id.ll_code, "field 'llCode' and method 'onViewClicked'");
        target.llCode = Utils.castView(view2, R.id.ll_code, "field 'llCode'", LinearLayout.class);
        this.viewCodeContainer = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.et_pwd, "field 'etPwd' and method 'onViewClicked'");
        target.etPwd = Utils.castView(view2, R.id.et_pwd, "field 'etPwd'", EditText.class);
        this.viewPwd = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view2, R.id.btn_login, "field 'btnLogin'", Button.class);
        this.viewLogin = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ResetPwdFragmentOne target = this.target;
        // A repeat unbind throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.etPhone = null;
            target.etCode = null;
            target.btnGetSmsCode = null;
            target.llCode = null;
            target.etPwd = null;
            target.btnLogin = null;
            // Listeners are removed for all six views before their references are dropped, so none
            // still calls the fragment.
            this.viewPhone.setOnClickListener(null);
            this.viewPhone = null;
            this.viewCode.setOnClickListener(null);
            this.viewCode = null;
            this.viewGetSmsCode.setOnClickListener(null);
            this.viewGetSmsCode = null;
            this.viewCodeContainer.setOnClickListener(null);
            this.viewCodeContainer = null;
            this.viewPwd.setOnClickListener(null);
            this.viewPwd = null;
            this.viewLogin.setOnClickListener(null);
            this.viewLogin = null;

        }
    }
}
