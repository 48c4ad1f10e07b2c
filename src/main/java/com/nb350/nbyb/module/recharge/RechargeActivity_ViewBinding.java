/*
 * Looks up 31 views of RechargeActivity by id, stores them in the activity's fields, and attaches
 * one shared click listener to 16 of them, each forwarding to onViewClicked. Ten of the clickable
 * views are also fields. The other six, the three submit buttons, the plus and minus texts and the
 * back icon, are kept only here. unbind nulls the 31 fields, then detaches and drops each of the
 * 16 listener views, and a second call throws.
 */
package com.nb350.nbyb.module.recharge;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

/**
 * Binds RechargeActivity's views; every clickable view goes to onViewClicked.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is what the check in unbind relies on.
     */
    private RechargeActivity target;

    /**
     * Each view that gets the click listener is held here so unbind can remove it, including the
     * six that have no field on the activity.
     */
    private View view_et_input;
    private View view_rl_aliPay;
    private View view_rl_container100;
    private View view_rl_container1000;
    private View view_rl_container20000;
    private View view_rl_container500;
    private View view_rl_container5000;
    private View view_rl_weChatPay;
    private View view_tv_coinCount;
    private View view_tv_selectCoupon;
    private View view_btn_submitTest;
    private View view_btn_submitTest2;
    private View view_btn_submit;
    private View view_tv_plus;
    private View view_tv_sub;
    private View view_titleview_iv_back;

    /**
     * Searches the window's decor view, so the activity's content view must already be set, or the
     * required lookups fail.
     */
    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        // One listener instance serves all 16 views. onViewClicked receives the clicked view and
        // must branch on its id to tell them apart. Being a DebouncingOnClickListener, it drops a
        // second click that comes in quick succession, which matters for the payment and submit
        // views.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        View view;
        // The input field is both a field and a click target. The view is fetched once with
        // findRequiredView and then cast, so a wrong type fails with the field's name in the
        // message.
        view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
        target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
        view_et_input = view;
        view.setOnClickListener(click);
        // These views get no listener and are only read or changed by the activity.
        // findRequiredViewAsType throws if the id is missing or the view has another type.
        target.et_submitTest = Utils.findRequiredViewAsType(source, R.id.et_submitTest, "field 'et_submitTest'", EditText.class);
        target.et_submitTest2 = Utils.findRequiredViewAsType(source, R.id.et_submitTest2, "field 'et_submitTest2'", EditText.class);
        target.ll_testPay = Utils.findRequiredViewAsType(source, R.id.ll_testPay, "field 'll_testPay'", LinearLayout.class);
        // The two payment rows and the five amount containers below follow the same fetch, cast,
        // keep and listen pattern as the input field.
        view = Utils.findRequiredView(source, R.id.rl_aliPay, "field 'rlAliPay' and method 'onViewClicked'");
        target.rlAliPay = Utils.castView(view, R.id.rl_aliPay, "field 'rlAliPay'", RelativeLayout.class);
        view_rl_aliPay = view;
        view.setOnClickListener(click);
        // The containers are bound in the order 100, 1000, 20000, 500, 5000, matching their field
        // declarations, which sort the names as text and not by amount.
        view = Utils.findRequiredView(source, R.id.rl_container100, "field 'rlContainer100' and method 'onViewClicked'");
        target.rlContainer100 = Utils.castView(view, R.id.rl_container100, "field 'rlContainer100'", RelativeLayout.class);
        view_rl_container100 = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.rl_container1000, "field 'rlContainer1000' and method 'onViewClicked'");
        target.rlContainer1000 = Utils.castView(view, R.id.rl_container1000, "field 'rlContainer1000'", RelativeLayout.class);
        view_rl_container1000 = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.rl_container20000, "field 'rlContainer20000' and method 'onViewClicked'");
        target.rlContainer20000 = Utils.castView(view, R.id.rl_container20000, "field 'rlContainer20000'", RelativeLayout.class);
        view_rl_container20000 = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.rl_container500, "field 'rlContainer500' and method 'onViewClicked'");
        target.rlContainer500 = Utils.castView(view, R.id.rl_container500, "field 'rlContainer500'", RelativeLayout.class);
        view_rl_container500 = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.rl_container5000, "field 'rlContainer5000' and method 'onViewClicked'");
        target.rlContainer5000 = Utils.castView(view, R.id.rl_container5000, "field 'rlContainer5000'", RelativeLayout.class);
        view_rl_container5000 = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.rl_weChatPay, "field 'rlWeChatPay' and method 'onViewClicked'");
        target.rlWeChatPay = Utils.castView(view, R.id.rl_weChatPay, "field 'rlWeChatPay'", RelativeLayout.class);
        view_rl_weChatPay = view;
        view.setOnClickListener(click);
        // From here to tv_experience, the views are bound as plain fields, except tvCoinCount and
        // tvSelectCoupon, which also get the shared listener.
        target.sdv_banner = Utils.findRequiredViewAsType(source, R.id.sdv_banner, "field 'sdv_banner'", SimpleDraweeView.class);
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.tvCoin100 = Utils.findRequiredViewAsType(source, R.id.tv_coin100, "field 'tvCoin100'", TextView.class);
        target.tvCoin1000 = Utils.findRequiredViewAsType(source, R.id.tv_coin1000, "field 'tvCoin1000'", TextView.class);
        target.tvCoin20000 = Utils.findRequiredViewAsType(source, R.id.tv_coin20000, "field 'tvCoin20000'", TextView.class);
        target.tvCoin500 = Utils.findRequiredViewAsType(source, R.id.tv_coin500, "field 'tvCoin500'", TextView.class);
        target.tvCoin5000 = Utils.findRequiredViewAsType(source, R.id.tv_coin5000, "field 'tvCoin5000'", TextView.class);
        target.tvCoinAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_coinAllNumber, "field 'tvCoinAllNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_coinCount, "field 'tvCoinCount' and method 'onViewClicked'");
        target.tvCoinCount = Utils.castView(view, R.id.tv_coinCount, "field 'tvCoinCount'", TextView.class);
        view_tv_coinCount = view;
        view.setOnClickListener(click);
        target.tvRMBAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_RMBAllNumber, "field 'tvRMBAllNumber'", TextView.class);
        // The tvRmb fields are bound in text order too (10, 100, 2000, 50, 500), so reading the
        // list does not give ascending amounts.
        target.tvRmb10 = Utils.findRequiredViewAsType(source, R.id.tv_rmb10, "field 'tvRmb10'", TextView.class);
        target.tvRmb100 = Utils.findRequiredViewAsType(source, R.id.tv_rmb100, "field 'tvRmb100'", TextView.class);
        target.tvRmb2000 = Utils.findRequiredViewAsType(source, R.id.tv_rmb2000, "field 'tvRmb2000'", TextView.class);
        target.tvRmb50 = Utils.findRequiredViewAsType(source, R.id.tv_rmb50, "field 'tvRmb50'", TextView.class);
        target.tvRmb500 = Utils.findRequiredViewAsType(source, R.id.tv_rmb500, "field 'tvRmb500'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_selectCoupon, "field 'tvSelectCoupon' and method 'onViewClicked'");
        target.tvSelectCoupon = Utils.castView(view, R.id.tv_selectCoupon, "field 'tvSelectCoupon'", TextView.class);
        view_tv_selectCoupon = view;
        view.setOnClickListener(click);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
        // The last six views are bound only for clicks. The activity has no field for them, so
        // these private references are the only way unbind can reach them.
        view = Utils.findRequiredView(source, R.id.btn_submitTest, "method 'onViewClicked'");
        view_btn_submitTest = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btn_submitTest2, "method 'onViewClicked'");
        view_btn_submitTest2 = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view_btn_submit = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.tv_plus, "method 'onViewClicked'");
        view_tv_plus = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.tv_sub, "method 'onViewClicked'");
        view_tv_sub = view;
        view.setOnClickListener(click);
        // The back icon goes through the same onViewClicked as every other clickable view here.
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        view_titleview_iv_back = view;
        view.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is read into a local and the field is cleared before any other work, so the
        // binding counts as cleared even if a later step in unbind fails.
        RechargeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views and layout be collected while the activity object
        // lives on. Activity code that uses them after this gets null.
        target.etInput = null;
        target.et_submitTest = null;
        target.et_submitTest2 = null;
        target.ll_testPay = null;
        target.rlAliPay = null;
        target.rlContainer100 = null;
        target.rlContainer1000 = null;
        target.rlContainer20000 = null;
        target.rlContainer500 = null;
        target.rlContainer5000 = null;
        target.rlWeChatPay = null;
        target.sdv_banner = null;
        target.titleviewTvTitle = null;
        target.tvAccount = null;
        target.tvCoin = null;
        target.tvCoin100 = null;
        target.tvCoin1000 = null;
        target.tvCoin20000 = null;
        target.tvCoin500 = null;
        target.tvCoin5000 = null;
        target.tvCoinAllNumber = null;
        target.tvCoinCount = null;
        target.tvRMBAllNumber = null;
        target.tvRmb10 = null;
        target.tvRmb100 = null;
        target.tvRmb2000 = null;
        target.tvRmb50 = null;
        target.tvRmb500 = null;
        target.tvSelectCoupon = null;
        target.tvTip = null;
        target.tv_experience = null;

        // Each listener is removed before its reference is dropped, because the shared listener
        // holds target and the views could otherwise keep the activity reachable.
        view_et_input.setOnClickListener(null);
        view_et_input = null;
        view_rl_aliPay.setOnClickListener(null);
        view_rl_aliPay = null;
        view_rl_container100.setOnClickListener(null);
        view_rl_container100 = null;
        view_rl_container1000.setOnClickListener(null);
        view_rl_container1000 = null;
        view_rl_container20000.setOnClickListener(null);
        view_rl_container20000 = null;
        view_rl_container500.setOnClickListener(null);
        view_rl_container500 = null;
        view_rl_container5000.setOnClickListener(null);
        view_rl_container5000 = null;
        view_rl_weChatPay.setOnClickListener(null);
        view_rl_weChatPay = null;
        view_tv_coinCount.setOnClickListener(null);
        view_tv_coinCount = null;
        view_tv_selectCoupon.setOnClickListener(null);
        view_tv_selectCoupon = null;
        view_btn_submitTest.setOnClickListener(null);
        view_btn_submitTest = null;
        view_btn_submitTest2.setOnClickListener(null);
        view_btn_submitTest2 = null;
        view_btn_submit.setOnClickListener(null);
        view_btn_submit = null;
        view_tv_plus.setOnClickListener(null);
        view_tv_plus = null;
        view_tv_sub.setOnClickListener(null);
        view_tv_sub = null;
        // The back icon is the last of the 16 listener views. Any view added to the constructor
        // needs a matching pair of lines here, or its listener keeps pointing at the activity.
        view_titleview_iv_back.setOnClickListener(null);
        view_titleview_iv_back = null;
    }
}
