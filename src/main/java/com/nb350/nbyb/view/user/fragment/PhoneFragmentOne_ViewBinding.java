/*
 * Connects PhoneFragmentOne to its layout for ButterKnife. The constructor looks up each required
 * view by id under the source view and stores it in the fragment's package-visible fields. It also
 * routes clicks on the SMS and next buttons to onViewClicked. unbind reverses this by clearing the
 * fragment fields and both listeners, and it may run once per binding.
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

public class PhoneFragmentOne_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as its already-cleared marker.
     */
    private PhoneFragmentOne target;
    /**
     * Kept only so unbind can detach this button's click listener.
     */
    private View viewGetSmsCode;
    private View viewNext;

    @UiThread
    public PhoneFragmentOne_ViewBinding(final PhoneFragmentOne target, View source) {
        this.target = target;
        // findRequiredViewAsType throws with the given description if the id is missing or the
        // view has another type, so a layout mismatch shows up at bind time.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_realName, "field 'etRealName'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_getSmsCode, "field 'btnGetSmsCode' and method 'onViewClicked'");
        target.btnGetSmsCode = Utils.castView(view, R.id.btn_getSmsCode, "field 'btnGetSmsCode'", Button.class);
        this.viewGetSmsCode = view;
        // The debouncing listener ignores clicks that follow too closely on a handled one, so a
        // quick double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etContainer = Utils.findRequiredViewAsType(source, R.id.et_container, "field 'etContainer'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        this.viewNext = view;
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
        PhoneFragmentOne target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTitle = null;
            target.etRealName = null;
            target.btnGetSmsCode = null;
            target.etContainer = null;
            target.tvTip = null;
            target.btnNext = null;
            // Listeners are removed before the references are dropped so the buttons no longer
            // call into the fragment.
            this.viewGetSmsCode.setOnClickListener(null);
            this.viewGetSmsCode = null;
            this.viewNext.setOnClickListener(null);
            this.viewNext = null;

        }
    }
}
