/*
 * Links PhoneMoneyGiftActivity's @BindView fields to views in its layout and sends clicks on the
 * confirm button, the title back icon and the title right view to onViewClicked. The constructor
 * looks up each id under a root view and stores it in the activity, failing if an id is missing or
 * has the wrong type. unbind nulls all nine fields and removes the three listeners, and it is
 * allowed only once.
 */
package com.nb350.nbyb.module.award;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class PhoneMoneyGiftActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind. Null tells unbind that the bindings were already
	 * cleared.
	 */
	private PhoneMoneyGiftActivity target;

	private View viewTitleBack;
	/**
	 * The title right view has only a listener and no field in the activity. It is kept so that
	 * unbind can detach it.
	 */
	private View viewTitleRight;
	private View viewBtnOk;

	@UiThread
	public PhoneMoneyGiftActivity_ViewBinding(PhoneMoneyGiftActivity target) {
		// Uses the window's decor view as the search root, so the layout must already be inflated
		// into the window.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PhoneMoneyGiftActivity_ViewBinding(final PhoneMoneyGiftActivity target, View source) {
		this.target = target;

		View view;
		target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
		target.getTvGift = Utils.findRequiredViewAsType(source, R.id.getTvGift, "field 'getTvGift'", TextView.class);
		target.getTvPhone = Utils.findRequiredViewAsType(source, R.id.getTvPhone, "field 'getTvPhone'", TextView.class);
		target.llGet = Utils.findRequiredViewAsType(source, R.id.llGet, "field 'llGet'", LinearLayout.class);
		target.notGetTvGift = Utils.findRequiredViewAsType(source, R.id.notGetTvGift, "field 'notGetTvGift'", TextView.class);
		target.notGetEtPhone = Utils.findRequiredViewAsType(source, R.id.notGetEtPhone, "field 'notGetEtPhone'", EditText.class);
		target.notGetEtPhoneConfirm = Utils.findRequiredViewAsType(source, R.id.notGetEtPhoneConfirm, "field 'notGetEtPhoneConfirm'", EditText.class);
		// btnOk is both a field and a click source, so it is looked up once as a View and then
		// checked as a Button.
		view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
		target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
		viewBtnOk = view;
		// The debouncing listener ignores a click that comes right after another one, so a fast
		// double tap on submit does not send the claim twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// The lookup order has no effect on the result, because each id is looked up on its own
		// under the same root.
		target.llNotGet = Utils.findRequiredViewAsType(source, R.id.llNotGet, "field 'llNotGet'", LinearLayout.class);
		view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
		viewTitleBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// Every click target calls the same onViewClicked, which tells them apart by view id.
		view = Utils.findRequiredView(source, R.id.titleview_tv_right, "method 'onViewClicked'");
		viewTitleRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		PhoneMoneyGiftActivity target = this.target;
		// A second unbind throws an IllegalStateException.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleviewTvTitle = null;
		target.getTvGift = null;
		target.getTvPhone = null;
		target.llGet = null;
		target.notGetTvGift = null;
		target.notGetEtPhone = null;
		target.notGetEtPhoneConfirm = null;
		target.btnOk = null;
		target.llNotGet = null;

		// Detaching the listeners removes their hidden references to the activity, in addition to
		// the field references cleared above.
		viewBtnOk.setOnClickListener(null);
		viewBtnOk = null;
		viewTitleBack.setOnClickListener(null);
		viewTitleBack = null;
		viewTitleRight.setOnClickListener(null);
		viewTitleRight = null;
	}
}
