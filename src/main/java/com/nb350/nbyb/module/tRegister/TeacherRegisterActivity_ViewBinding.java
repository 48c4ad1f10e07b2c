/*
 * Connects TeacherRegisterActivity's annotated fields to views under a root view, wires its two
 * click targets, and undoes both in unbind. The one-argument constructor uses the window's decor
 * view as the root. Every lookup is required: a missing id or a view of the wrong class throws,
 * with the field description in the message. Both clicks reach onViewClicked through debouncing
 * listeners. The two clicked views are kept so unbind can detach their listeners, and unbind may
 * run only once.
 */
package com.nb350.nbyb.module.tRegister;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NoScrollViewPager;

public class TeacherRegisterActivity_ViewBinding implements Unbinder {
    private TeacherRegisterActivity target;

    private View ivBackView;
    private View rightView;

    @UiThread
    public TeacherRegisterActivity_ViewBinding(TeacherRegisterActivity target) {
        // Using the decor view as root lets lookups find any view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeacherRegisterActivity_ViewBinding(final TeacherRegisterActivity target, View source) {
        this.target = target;

        // The description string is used only in the exception message when the id is not found.
        View iv_back = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
        target.titleviewIvBack = Utils.castView(iv_back, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
        // Kept so unbind can remove the listener after the target's field has been nulled.
        ivBackView = iv_back;
        // A debouncing listener drops further clicks until the main thread has handled the current
        // one, so a fast double tap calls onViewClicked once.
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        View titleview_tv_right = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
        target.titleviewTvRight = Utils.castView(titleview_tv_right, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
        rightView = titleview_tv_right;
        titleview_tv_right.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The pager view must be a NoScrollViewPager, or the cast fails with an exception naming
        // the field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step1, "field 'tvStep1'", TextView.class);
        target.tvStep1Name = Utils.findRequiredViewAsType(source, R.id.tv_step1Name, "field 'tvStep1Name'", TextView.class);
        target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step2, "field 'tvStep2'", TextView.class);
        target.tvStep2NameLine1 = Utils.findRequiredViewAsType(source, R.id.tv_step2NameLine1, "field 'tvStep2NameLine1'", TextView.class);
        target.tvStep2NameLine2 = Utils.findRequiredViewAsType(source, R.id.tv_step2NameLine2, "field 'tvStep2NameLine2'", TextView.class);
        target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step3, "field 'tvStep3'", TextView.class);
        target.tvStep3Name = Utils.findRequiredViewAsType(source, R.id.tv_step3Name, "field 'tvStep3Name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        final TeacherRegisterActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropped first, so this binding no longer references the activity even if a later line
        // throws.
        this.target = null;

        target.titleviewIvBack = null;
        target.titleviewTvTitle = null;
        target.titleviewTvRight = null;
        target.viewPager = null;
        target.tvStep1 = null;
        target.tvStep1Name = null;
        target.tvStep2 = null;
        target.tvStep2NameLine1 = null;
        target.tvStep2NameLine2 = null;
        target.tvStep3 = null;
        target.tvStep3Name = null;

        // Clearing the listeners removes the anonymous objects that capture the activity from the
        // views.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        rightView.setOnClickListener(null);
        rightView = null;
    }
}
