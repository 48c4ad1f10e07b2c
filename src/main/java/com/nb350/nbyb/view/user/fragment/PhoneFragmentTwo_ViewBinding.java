/*
 * Connects PhoneFragmentTwo to its layout for ButterKnife. The constructor finds each required
 * view by id, stores it in the fragment's fields, and sends clicks on the SMS and submit buttons
 * to onViewClicked. unbind clears those six fields and both listeners, and it may run once per
 * binding.
 */
package com.nb350.nbyb.view.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class PhoneFragmentTwo_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null is the already-cleared marker that makes a repeat unbind throw.
     */
    private PhoneFragmentTwo target;
    /**
     * Held only so unbind can remove this button's click listener.
     */
    private View viewGetSmsCode;
    private View viewSubmit;

    @UiThread
    public PhoneFragmentTwo_ViewBinding(final PhoneFragmentTwo target, View source) {
        this.target = target;
        // Throws with the quoted description if the layout lacks the id or the view is not an
        // EditText.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_smsCode, "field 'etSmsCode'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_getSmsCode, "field 'btnGetSmsCode' and method 'onViewClicked'");
        target.btnGetSmsCode = Utils.castView(view, R.id.btn_getSmsCode, "field 'btnGetSmsCode'", Button.class);
        this.viewGetSmsCode = view;
        // Debounced so rapid repeat taps do not fire several SMS requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etContainer = Utils.findRequiredViewAsType(source, R.id.et_container, "field 'etContainer'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        this.viewSubmit = view;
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
        PhoneFragmentTwo target = this.target;
        // Reading the target once lets the fragment fields be cleared after the binding's own
        // reference is nulled.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.etPhone = null;
            target.etSmsCode = null;
            target.btnGetSmsCode = null;
            target.etContainer = null;
            target.tvTip = null;
            target.btnSubmit = null;
            // Detaching the listeners stops the buttons from calling into a fragment whose view
            // fields are now null.
            this.viewGetSmsCode.setOnClickListener(null);
            this.viewGetSmsCode = null;
            this.viewSubmit.setOnClickListener(null);
            this.viewSubmit = null;

        }
    }
}
