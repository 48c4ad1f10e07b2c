/*
 * Links ObjGiftActivity's @BindView fields to views in its layout and sends clicks on the confirm
 * button and the title back icon to onViewClicked. The constructor looks up each id under a root
 * view and stores it in the activity, failing if an id is missing or has the wrong type. unbind
 * undoes this by nulling the activity's fields and removing both listeners. It may run only once.
 */
package com.nb350.nbyb.module.award;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class ObjGiftActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind. unbind uses null as its "already cleared" marker.
	 */
	private ObjGiftActivity target;

	/**
	 * Kept only so that unbind can remove the click listeners it set.
	 */
	private View viewTitleBack;
	private View viewBtnOk;

	@UiThread
	public ObjGiftActivity_ViewBinding(ObjGiftActivity target) {
		// Searches from the window's decor view, so the content view must already be set before
		// this constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ObjGiftActivity_ViewBinding(final ObjGiftActivity target, View source) {
		this.target = target;

		View view;
		target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
		target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
		target.tvGift = Utils.findRequiredViewAsType(source, R.id.tvGift, "field 'tvGift'", TextView.class);
		target.sdvImg = Utils.findRequiredViewAsType(source, R.id.sdvImg, "field 'sdvImg'", SimpleDraweeView.class);
		target.tvExpressCompany = Utils.findRequiredViewAsType(source, R.id.tvExpressCompany, "field 'tvExpressCompany'", TextView.class);
		target.llExpressCompany = Utils.findRequiredViewAsType(source, R.id.llExpressCompany, "field 'llExpressCompany'", LinearLayout.class);
		target.tvExpressId = Utils.findRequiredViewAsType(source, R.id.tvExpressId, "field 'tvExpressId'", TextView.class);
		target.llExpressId = Utils.findRequiredViewAsType(source, R.id.llExpressId, "field 'llExpressId'", LinearLayout.class);
		// btnOk is looked up as a plain View because it is both a field and a click source.
		// castView then checks that it is a Button.
		view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
		target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", Button.class);
		viewBtnOk = view;
		// DebouncingOnClickListener ignores a second click that comes right after the first, so a
		// double tap does not send two claim requests.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.onViewClicked(view);
			}
		});
		// The back icon has no field in the activity. It is looked up only to attach the listener.
		view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
		viewTitleBack = view;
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
		ObjGiftActivity target = this.target;
		// A second unbind call throws instead of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleviewTvTitle = null;
		target.tvAddress = null;
		target.tvGift = null;
		target.sdvImg = null;
		target.tvExpressCompany = null;
		target.llExpressCompany = null;
		target.tvExpressId = null;
		target.llExpressId = null;
		target.btnOk = null;

		// Removing the listeners drops their anonymous classes, which hold references to the
		// activity.
		viewBtnOk.setOnClickListener(null);
		viewBtnOk = null;
		viewTitleBack.setOnClickListener(null);
		viewTitleBack = null;
	}
}
