/*
 * Connects RechargeActivity's recharge-screen views to the activity's fields and sends clicks on
 * 17 of them to a single handler, onViewClicked. The constructor looks up each view by id under a
 * root view. It casts views that back a typed field, keeps a reference to each view that gets a
 * listener, and installs a debouncing click listener on each of those. unbind undoes all of this:
 * it clears the activity's fields and detaches every listener, and it may be called only once per
 * binding.
 */
package com.nb350.nbyb.view.user.activity.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; unbind sets it to null, and that null is what marks
     * the binding as already cleared.
     */
    private RechargeActivity target;

    /**
     * These View fields hold only the views that got a click listener, so unbind can detach them
     * later; views that are bound to a field but have no listener, such as tvCoin100, are not kept
     * here.
     */
    private View rlContainer100View;
    private View rlContainer500View;
    private View rlContainer1000View;
    private View rlContainer5000View;
    private View rlContainer20000View;
    private View etInputView;
    private View tvCoinCountView;
    private View rlAliPayView;
    private View rlWeChatPayView;
    private View rlHaveGift35View;
    private View backView;
    private View subView;
    private View plusView;
    private View submitView;
    private View submitTestView;
    private View submitTest2View;
    private View ivRecharge35ActView;

    @UiThread
    public RechargeActivity_ViewBinding(RechargeActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // can be found; the content view must be set before this call, or the first lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        // Kept so unbind clears the fields of the same activity that was bound here.
        this.target = target;

        // findRequiredViewAsType finds the view by id and casts it in one step; a missing view or
        // a wrong type throws an IllegalStateException whose message includes the quoted
        // description, so a layout change shows up here at bind time rather than later as a null
        // field.
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tvCoin'", TextView.class);
        target.tvCoin100 = Utils.findRequiredViewAsType(source, R.id.tv_coin100, "field 'tvCoin100'", TextView.class);
        target.tvRmb10 = Utils.findRequiredViewAsType(source, R.id.tv_rmb10, "field 'tvRmb10'", TextView.class);
        // A view that is both a field and a click source is looked up once, cast separately for
        // the field, and its untyped reference is stored so unbind can remove the listener.
        View rl_container100 = Utils.findRequiredView(source, R.id.rl_container100, "field 'rlContainer100' and method 'onViewClicked'");
        target.rlContainer100 = Utils.castView(rl_container100, R.id.rl_container100, "field 'rlContainer100'", RelativeLayout.class);
        rlContainer100View = rl_container100;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it through a post to the main thread; two taps in the same frame, for example
        // on rl_container100 and then on btn_submit, deliver only the first tap.
        rl_container100.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls this same method with the clicked view,
                // so that view is the only thing the handler can use to tell the sources apart.
                target.onViewClicked(p0);
            }
        });
        target.tvCoin500 = Utils.findRequiredViewAsType(source, R.id.tv_coin500, "field 'tvCoin500'", TextView.class);
        target.tvRmb50 = Utils.findRequiredViewAsType(source, R.id.tv_rmb50, "field 'tvRmb50'", TextView.class);
        View rl_container500 = Utils.findRequiredView(source, R.id.rl_container500, "field 'rlContainer500' and method 'onViewClicked'");
        target.rlContainer500 = Utils.castView(rl_container500, R.id.rl_container500, "field 'rlContainer500'", RelativeLayout.class);
        rlContainer500View = rl_container500;
        rl_container500.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCoin1000 = Utils.findRequiredViewAsType(source, R.id.tv_coin1000, "field 'tvCoin1000'", TextView.class);
        target.tvRmb100 = Utils.findRequiredViewAsType(source, R.id.tv_rmb100, "field 'tvRmb100'", TextView.class);
        View rl_container1000 = Utils.findRequiredView(source, R.id.rl_container1000, "field 'rlContainer1000' and method 'onViewClicked'");
        target.rlContainer1000 = Utils.castView(rl_container1000, R.id.rl_container1000, "field 'rlContainer1000'", RelativeLayout.class);
        rlContainer1000View = rl_container1000;
        rl_container1000.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCoin5000 = Utils.findRequiredViewAsType(source, R.id.tv_coin5000, "field 'tvCoin5000'", TextView.class);
        target.tvRmb500 = Utils.findRequiredViewAsType(source, R.id.tv_rmb500, "field 'tvRmb500'", TextView.class);
        View rl_container5000 = Utils.findRequiredView(source, R.id.rl_container5000, "field 'rlContainer5000' and method 'onViewClicked'");
        target.rlContainer5000 = Utils.castView(rl_container5000, R.id.rl_container5000, "field 'rlContainer5000'", RelativeLayout.class);
        rlContainer5000View = rl_container5000;
        rl_container5000.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvCoin20000 = Utils.findRequiredViewAsType(source, R.id.tv_coin20000, "field 'tvCoin20000'", TextView.class);
        target.tvRmb2000 = Utils.findRequiredViewAsType(source, R.id.tv_rmb2000, "field 'tvRmb2000'", TextView.class);
        View rl_container20000 = Utils.findRequiredView(source, R.id.rl_container20000, "field 'rlContainer20000' and method 'onViewClicked'");
        target.rlContainer20000 = Utils.castView(rl_container20000, R.id.rl_container20000, "field 'rlContainer20000'", RelativeLayout.class);
        rlContainer20000View = rl_container20000;
        rl_container20000.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // etInput is registered for clicks like the tiles; an OnClickListener fires on taps only,
        // so typed text never reaches onViewClicked through this path.
        View et_input = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onViewClicked'");
        target.etInput = Utils.castView(et_input, R.id.et_input, "field 'etInput'", EditText.class);
        etInputView = et_input;
        et_input.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvCoinCount is both a typed field and a click source, bound the same way as the amount
        // containers above.
        View tv_coinCount = Utils.findRequiredView(source, R.id.tv_coinCount, "field 'tvCoinCount' and method 'onViewClicked'");
        target.tvCoinCount = Utils.castView(tv_coinCount, R.id.tv_coinCount, "field 'tvCoinCount'", TextView.class);
        tvCoinCountView = tv_coinCount;
        tv_coinCount.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two payment rows follow the same pattern, both as fields and as click sources that
        // report to onViewClicked.
        View rl_aliPay = Utils.findRequiredView(source, R.id.rl_aliPay, "field 'rlAliPay' and method 'onViewClicked'");
        target.rlAliPay = Utils.castView(rl_aliPay, R.id.rl_aliPay, "field 'rlAliPay'", RelativeLayout.class);
        rlAliPayView = rl_aliPay;
        rl_aliPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View rl_weChatPay = Utils.findRequiredView(source, R.id.rl_weChatPay, "field 'rlWeChatPay' and method 'onViewClicked'");
        target.rlWeChatPay = Utils.castView(rl_weChatPay, R.id.rl_weChatPay, "field 'rlWeChatPay'", RelativeLayout.class);
        rlWeChatPayView = rl_weChatPay;
        rl_weChatPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views are bound as fields only and get no listener, so taps on them are not
        // delivered to the activity.
        target.tvCoinAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_coinAllNumber, "field 'tvCoinAllNumber'", TextView.class);
        target.tvRMBAllNumber = Utils.findRequiredViewAsType(source, R.id.tv_RMBAllNumber, "field 'tvRMBAllNumber'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tv_experience = Utils.findRequiredViewAsType(source, R.id.tv_experience, "field 'tv_experience'", TextView.class);
        // Both test EditTexts are fields only; the buttons with matching names are bound further
        // down as click sources without fields.
        target.et_submitTest = Utils.findRequiredViewAsType(source, R.id.et_submitTest, "field 'et_submitTest'", EditText.class);
        target.et_submitTest2 = Utils.findRequiredViewAsType(source, R.id.et_submitTest2, "field 'et_submitTest2'", EditText.class);
        // This id is written rlHaveGift35, unlike the snake_case ids around it; the lookup must
        // use that exact name.
        View rl_have_gift_35 = Utils.findRequiredView(source, R.id.rlHaveGift35, "field 'rlHaveGift35' and method 'onViewClicked'");
        target.rlHaveGift35 = Utils.castView(rl_have_gift_35, R.id.rlHaveGift35, "field 'rlHaveGift35'", RelativeLayout.class);
        rlHaveGift35View = rl_have_gift_35;
        rl_have_gift_35.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHaveGift35Coin = Utils.findRequiredViewAsType(source, R.id.tvHaveGift35Coin, "field 'tvHaveGift35Coin'", TextView.class);
        target.tvHaveGift35RMB = Utils.findRequiredViewAsType(source, R.id.tvHaveGift35RMB, "field 'tvHaveGift35RMB'", TextView.class);
        // From here on, views are bound for clicks only (the description names just the method),
        // so the activity has no field for them; the View field stored here is the only reference
        // unbind uses to detach the listener.
        View iv_back = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
        backView = iv_back;
        iv_back.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_sub and tv_plus are wired the same way; the handler receives the clicked view and
        // decides what to change.
        View tv_sub = Utils.findRequiredView(source, R.id.tv_sub, "method 'onViewClicked'");
        subView = tv_sub;
        tv_sub.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View tv_plus = Utils.findRequiredView(source, R.id.tv_plus, "method 'onViewClicked'");
        plusView = tv_plus;
        tv_plus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btn_submit, the two test buttons and ivRecharge35Act are the last click-only sources;
        // each, like all the others, reports to the same onViewClicked.
        View btn_submit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        submitView = btn_submit;
        btn_submit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View btn_submitTest = Utils.findRequiredView(source, R.id.btn_submitTest, "method 'onViewClicked'");
        submitTestView = btn_submitTest;
        btn_submitTest.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View btn_submitTest2 = Utils.findRequiredView(source, R.id.btn_submitTest2, "method 'onViewClicked'");
        submitTest2View = btn_submitTest2;
        btn_submitTest2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // After this step the constructor has set all 17 listener fields; any failed lookup throws
        // before the binding is returned, so no binding exists with some of these fields still
        // null.
        View iv_recharge35_act = Utils.findRequiredView(source, R.id.ivRecharge35Act, "method 'onViewClicked'");
        ivRecharge35ActView = iv_recharge35_act;
        iv_recharge35_act.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Releases every reference this binding created, in two passes: first the activity's fields,
     * then the listeners on the stored views.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied into a local because the field is set to null right after the guard and the local
        // is still needed to clear the activity's fields.
        RechargeActivity target = this.target;
        // A second unbind call finds target null and throws, so repeated teardown fails loudly
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null before anything else, so even a call made during the clearing below hits the
        // guard.
        this.target = null;

        // After this pass the activity's bound fields are null; any activity code that reads them
        // after unbind, such as a late callback, gets null.
        target.titleviewTvTitle = null;
        target.tvAccount = null;
        target.tvCoin = null;
        target.tvCoin100 = null;
        target.tvRmb10 = null;
        target.rlContainer100 = null;
        target.tvCoin500 = null;
        target.tvRmb50 = null;
        target.rlContainer500 = null;
        target.tvCoin1000 = null;
        target.tvRmb100 = null;
        target.rlContainer1000 = null;
        target.tvCoin5000 = null;
        target.tvRmb500 = null;
        target.rlContainer5000 = null;
        target.tvCoin20000 = null;
        target.tvRmb2000 = null;
        target.rlContainer20000 = null;
        target.etInput = null;
        target.tvCoinCount = null;
        target.rlAliPay = null;
        target.rlWeChatPay = null;
        target.tvCoinAllNumber = null;
        target.tvRMBAllNumber = null;
        target.tvTip = null;
        target.tv_experience = null;
        target.et_submitTest = null;
        target.et_submitTest2 = null;
        target.rlHaveGift35 = null;
        target.tvHaveGift35Coin = null;
        target.tvHaveGift35RMB = null;

        // Detaching each listener drops the anonymous listener, which holds the final target, from
        // the view tree, so the views no longer keep the activity reachable through these
        // listeners.
        rlContainer100View.setOnClickListener(null);
        rlContainer100View = null;
        rlContainer500View.setOnClickListener(null);
        rlContainer500View = null;
        rlContainer1000View.setOnClickListener(null);
        rlContainer1000View = null;
        rlContainer5000View.setOnClickListener(null);
        rlContainer5000View = null;
        rlContainer20000View.setOnClickListener(null);
        rlContainer20000View = null;
        etInputView.setOnClickListener(null);
        etInputView = null;
        tvCoinCountView.setOnClickListener(null);
        tvCoinCountView = null;
        rlAliPayView.setOnClickListener(null);
        rlAliPayView = null;
        rlWeChatPayView.setOnClickListener(null);
        rlWeChatPayView = null;
        rlHaveGift35View.setOnClickListener(null);
        rlHaveGift35View = null;
        backView.setOnClickListener(null);
        backView = null;
        subView.setOnClickListener(null);
        subView = null;
        plusView.setOnClickListener(null);
        plusView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        submitTestView.setOnClickListener(null);
        submitTestView = null;
        submitTest2View.setOnClickListener(null);
        submitTest2View = null;
        // With this last pair, both target and every stored view field are null, and the binding
        // holds no references to views or to the activity.
        ivRecharge35ActView.setOnClickListener(null);
        ivRecharge35ActView = null;
    }
}
