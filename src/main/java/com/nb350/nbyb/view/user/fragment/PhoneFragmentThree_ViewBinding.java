/*
 * Binds PhoneFragmentThree's finish button for ButterKnife and forwards its clicks to
 * onViewClicked. No view is stored in the fragment, so unbind only clears the target and detaches
 * that one listener.
 */
package com.nb350.nbyb.view.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class PhoneFragmentThree_ViewBinding implements Unbinder {
    private PhoneFragmentThree target;
    private View viewFinish;

    @UiThread
    public PhoneFragmentThree_ViewBinding(final PhoneFragmentThree target, View source) {
        this.target = target;
        // The button is required but not kept as a fragment field, so only this binding holds it
        // for unbind.
        View view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
        this.viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target marks a binding already cleared, so a second unbind throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.viewFinish.setOnClickListener(null);
            this.viewFinish = null;
        }
    }
}
