/*
 * Connects RedPaperDialog's annotated fields and click methods to views in its window. The
 * constructor looks up each required view, assigns the four fields, wraps the click handlers in
 * debouncing listeners and keeps the clickable views. unbind reverses this by nulling the fields
 * and detaching each listener; it may run once per binding, and a second call throws.
 */
package com.nb350.nbyb.widget.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class RedPaperDialog_ViewBinding implements Unbinder {
	private RedPaperDialog target;

	private View openView;

	private View knowView;

	@UiThread
	public RedPaperDialog_ViewBinding(RedPaperDialog target) {
		// Views are looked up under the decor view, so the dialog's content view must already be
		// set.
		this(target, target.getWindow().getDecorView());
	}

	private View moneyBagView;

	private View closeView;

	@CallSuper
	@Override
	public void unbind() {
		RedPaperDialog target = this.target;
		if (target == null) {
			// A second unbind on the same binding ends here.
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.rlCloseUI = null;
		target.rlOpenUI = null;
		target.tvMoney = null;
		target.tvMoneyBag = null;

		// Listeners are detached so the views no longer hold a reference to the dialog.
		this.moneyBagView.setOnClickListener(null);
		this.moneyBagView = null;
		this.closeView.setOnClickListener(null);
		this.closeView = null;
		this.openView.setOnClickListener(null);
		this.openView = null;
		this.knowView.setOnClickListener(null);
		this.knowView = null;
	}

	@UiThread
	public RedPaperDialog_ViewBinding(final RedPaperDialog target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view is of another type, so
		// the layout must contain each of these views.
		target.rlCloseUI = Utils.findRequiredViewAsType(source, R.id.rlCloseUI, "field 'rlCloseUI'", RelativeLayout.class);
		target.rlOpenUI = Utils.findRequiredViewAsType(source, R.id.rlOpenUI, "field 'rlOpenUI'", RelativeLayout.class);
		target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
		View view;
		// tvMoneyBag is both a field and a click target, so it is found once, cast and kept for
		// unbind.
		view = Utils.findRequiredView(source, R.id.tvMoneyBag, "field 'tvMoneyBag' and method 'onViewClicked2'");
		target.tvMoneyBag = Utils.castView(view, R.id.tvMoneyBag, "field 'tvMoneyBag'", TextView.class);
		moneyBagView = view;
		// A debouncing listener, so rapid repeated taps do not run the handler several times.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked2(p0);
			}
		});
		// ivClose and ivOpen share onViewClicked, which tells them apart by view id.
		view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
		closeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ivOpen, "method 'onViewClicked'");
		openView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// tvKnow has no field; it is kept only so unbind can detach its listener.
		view = Utils.findRequiredView(source, R.id.tvKnow, "method 'onViewClicked2'");
		knowView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked2(p0);
			}
		});
	}
}
