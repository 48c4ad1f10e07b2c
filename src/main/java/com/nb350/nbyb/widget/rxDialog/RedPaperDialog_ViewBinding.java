/*
 * Binds a RedPaperDialog's rlCloseUI, rlOpenUI, tvMoney and tvMoneyBag fields and routes four
 * clicks: ivClose and ivOpen go to onViewClicked, and tvMoneyBag and tvKnow go to onViewClicked2.
 * RedPaperDialog.display reaches this through ButterKnife.bind, and its dismiss calls unbind.
 * Required lookups throw if an id is missing, and every listener is debounced against rapid repeat
 * taps.
 */
package com.nb350.nbyb.widget.rxDialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class RedPaperDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses it to detect a second call.
     */
    private RedPaperDialog target;

    private View view7f0901fb;
    private View view7f0901ff;
    private View view7f090651;
    private View view7f090648;

    @UiThread
    public RedPaperDialog_ViewBinding(RedPaperDialog target) {
        // Lookups search the decor view, so RedPaperDialog must set its content view first, as its
        // constructor does.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedPaperDialog_ViewBinding(final RedPaperDialog target, View source) {
        this.target = target;

        View view;
        target.rlCloseUI = Utils.findRequiredViewAsType(source, R.id.rlCloseUI, "field 'rlCloseUI'", RelativeLayout.class);
        target.rlOpenUI = Utils.findRequiredViewAsType(source, R.id.rlOpenUI, "field 'rlOpenUI'", RelativeLayout.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        // tvMoneyBag is both a field and a click target, so one lookup supplies the cast TextView
        // and the onViewClicked2 listener.
        view = Utils.findRequiredView(source, R.id.tvMoneyBag, "field 'tvMoneyBag' and method 'onViewClicked2'");
        target.tvMoneyBag = Utils.castView(view, R.id.tvMoneyBag, "field 'tvMoneyBag'", TextView.class);
        view7f090651 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
        view7f0901fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivOpen, "method 'onViewClicked'");
        view7f0901ff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvKnow, "method 'onViewClicked2'");
        view7f090648 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked2(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RedPaperDialog target = this.target;
        // Target is nulled first, so a repeat call throws here; RedPaperDialog.dismiss avoids
        // repeat calls by resetting its unbinder to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlCloseUI = null;
        target.rlOpenUI = null;
        target.tvMoney = null;
        target.tvMoneyBag = null;

        // Detaching each listener stops clicks from reaching the dialog's handlers after its
        // fields are nulled.
        view7f090651.setOnClickListener(null);
        view7f090651 = null;
        view7f0901fb.setOnClickListener(null);
        view7f0901fb = null;
        view7f0901ff.setOnClickListener(null);
        view7f0901ff = null;
        view7f090648.setOnClickListener(null);
        view7f090648 = null;
    }
}
