/*
 * Binds the live-settings screen: it stores the title text and the two edit boxes on the activity,
 * and sends clicks on the back arrow and the save button to onViewClicked. Only the two clickable
 * views are kept here, because unbind needs them to detach listeners after it has nulled the
 * activity's fields. Calling unbind twice throws.
 */
package com.nb350.nbyb.module.t_mgr_setting;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class LiveSettingActivity_ViewBinding implements Unbinder {
    private LiveSettingActivity target;

    private View viewBack;
    private View viewSave;

    @UiThread
    public LiveSettingActivity_ViewBinding(LiveSettingActivity target) {
        // Searches from the decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveSettingActivity_ViewBinding(final LiveSettingActivity target, View source) {
        this.target = target;

        View view;
        target.titleview_tv_title = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleview_tv_title'", TextView.class);
        target.etPlacard = Utils.findRequiredViewAsType(source, R.id.etPlacard, "field 'etPlacard'", EditText.class);
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", EditText.class);
        // The back arrow is looked up only to attach its listener; the activity has no field for
        // it here, so nothing is assigned.
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
        viewSave = view;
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
        final LiveSettingActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleview_tv_title = null;
        target.etPlacard = null;
        target.etTitle = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
