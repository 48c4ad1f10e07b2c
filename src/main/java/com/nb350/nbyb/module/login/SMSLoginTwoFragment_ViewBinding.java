/*
 * Binds SMSLoginTwoFragment's phone label and code view by id and sends clicks on tv_protocol,
 * debounced, to onViewClicked. unbind reverses this once, nulling both fields and removing the
 * listener so the view no longer refers to the fragment.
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
import com.nortanex.widgetlibrary.SMSCodeView;

public class SMSLoginTwoFragment_ViewBinding implements Unbinder {
    private SMSLoginTwoFragment target;

    /**
     * tv_protocol has no field on the fragment, so this reference exists only for unbind.
     */
    private View protocolView;

    @UiThread
    public SMSLoginTwoFragment_ViewBinding(SMSLoginTwoFragment target, View source) {
        this.target = target;

        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        // initData installs its callback on this field without a null check, so the layout must
        // contain this view.
        target.smsCodeEditText = Utils.findRequiredViewAsType(source, R.id.smsCodeEditText, "field 'smsCodeEditText'", SMSCodeView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
        protocolView = view;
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
        SMSLoginTwoFragment target = this.target;
        // Calling unbind a second time throws rather than repeating the clearing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.smsCodeEditText = null;

        protocolView.setOnClickListener(null);
        protocolView = null;
    }
}
