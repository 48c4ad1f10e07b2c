/*
 * Binds CourseOrderActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's field, and attaches debounced click listeners that send the four
 * clickable views to onViewClicked. References to those four views are kept so unbind can detach
 * their listeners. unbind then nulls the activity's fields and throws if called a second time.
 */
package com.nb350.nbyb.module.courseorder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class CourseOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here marks the bindings as already released.
     */
    private CourseOrderActivity target;

    private View viewTvCoupon;
    private View viewTitleviewIvBack;
    private View viewIvCouponArrow;
    private View viewBtnSubmit;

    @UiThread
    public CourseOrderActivity_ViewBinding(CourseOrderActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseOrderActivity_ViewBinding(final CourseOrderActivity target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws with the quoted description if the id is
        // missing or the view is not of the given type.
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdv_img, "field 'sdvImg'", SimpleDraweeView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_courseName, "field 'tvCourseName'", TextView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacherName, "field 'tvTeacherName'", TextView.class);
        target.tvCourseNum = Utils.findRequiredViewAsType(source, R.id.tv_courseNum, "field 'tvCourseNum'", TextView.class);
        target.tvPayInfo = Utils.findRequiredViewAsType(source, R.id.tv_payInfo, "field 'tvPayInfo'", TextView.class);
        // tv_coupon is both a field and a click target, so it is found once, cast for the field,
        // and kept for listener removal.
        View view = Utils.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon' and method 'onViewClicked'");
        target.tvCoupon = Utils.castView(view, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        viewTvCoupon = view;
        // Butter Knife's DebouncingOnClickListener drops a click that arrives before its posted
        // reset runs, and that state is shared by all debounced listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCowCoin = Utils.findRequiredViewAsType(source, R.id.tv_cowCoin, "field 'tvCowCoin'", TextView.class);
        target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_payMoney, "field 'tvPayMoney'", TextView.class);
        target.payTypeView = Utils.findRequiredViewAsType(source, R.id.payTypeView, "field 'payTypeView'", PayTypeView.class);
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        target.clCoupon = Utils.findRequiredViewAsType(source, R.id.cl_coupon, "field 'clCoupon'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        viewTitleviewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_couponArrow, "method 'onViewClicked'");
        viewIvCouponArrow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        viewBtnSubmit = view;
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
        CourseOrderActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit the view references already
        // set to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewTvTitle = null;
        target.tvAccount = null;
        target.sdvImg = null;
        target.tvCourseName = null;
        target.tvTeacherName = null;
        target.tvCourseNum = null;
        target.tvPayInfo = null;
        target.tvCoupon = null;
        target.tvCowCoin = null;
        target.tvPayMoney = null;
        target.payTypeView = null;
        target.tvRecharge = null;
        target.clCoupon = null;

        // Removing the listeners stops the views from keeping the activity alive through the
        // anonymous classes.
        viewTvCoupon.setOnClickListener(null);
        viewTvCoupon = null;
        viewTitleviewIvBack.setOnClickListener(null);
        viewTitleviewIvBack = null;
        viewIvCouponArrow.setOnClickListener(null);
        viewIvCouponArrow = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;

    }
}
