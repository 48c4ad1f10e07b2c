/*
 * Connects AssetActivity to its inflated layout. The constructor looks up the three text views
 * into the activity's fields. It also attaches a debouncing click listener to each of seven
 * clickable views, and every listener forwards to onViewClicked. Each clickable view is kept in
 * its own field so that unbind can detach its listener later. unbind may run only once: the first
 * call clears the target, and a second call throws.
 */
package com.nb350.nbyb.view.user.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class AssetActivity_ViewBinding implements Unbinder {
	/**
	 * Holds the activity only between construction and unbind; null afterwards marks the binding
	 * as cleared.
	 */
	private AssetActivity target;

	/**
	 * These view references are kept only so unbind can remove the listeners attached in the
	 * constructor.
	 */
	private View viewTitleBack;
	private View viewGotoRecharge;
	private View viewGotoTask;
	private View viewRechargeRecord;
	private View viewConsumeRecord;
	private View viewCowCoin;
	private View viewCowBall;

	public AssetActivity_ViewBinding(final AssetActivity target, View source) {
		this.target = target;

		// One scratch variable is reused for each clickable view before the view is copied into
		// its own field.
		View view;
		target.titleviewTvTitle = Utils.a(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
		target.tvCowCoin = Utils.a(source, R.id.tvCowCoin, "field 'tvCowCoin'", TextView.class);
		target.tvCowBall = Utils.a(source, R.id.tvCowBall, "field 'tvCowBall'", TextView.class);
		// The description string names onViewClicked, so if the layout lacks this id, the lookup's
		// error message points at the method that needed it.
		view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
		viewTitleBack = view;
		// DebouncingOnClickListener suppresses a second click that arrives right after the first,
		// so a quick double tap does not open a screen twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				// The clicked view itself is passed on, because the activity decides what to do
				// from its id.
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_gotoRecharge, "method 'onViewClicked'");
		viewGotoRecharge = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_gotoTask, "method 'onViewClicked'");
		viewGotoTask = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_rechargeRecordContainer, "method 'onViewClicked'");
		viewRechargeRecord = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_consumeRecordContainer, "method 'onViewClicked'");
		viewConsumeRecord = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rlCowCoin, "method 'onViewClicked'");
		viewCowCoin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rlCowBall, "method 'onViewClicked'");
		viewCowBall = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		AssetActivity target = this.target;
		// The target is copied to a local before the field is cleared; the local is then used to
		// null the activity's fields, and the null check turns a repeated unbind into an
		// exception.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleviewTvTitle = null;
		target.tvCowCoin = null;
		target.tvCowBall = null;

		// Each listener is removed before its reference is dropped, so the view no longer holds an
		// anonymous listener that captures the activity.
		viewTitleBack.setOnClickListener(null);
		viewTitleBack = null;
		viewGotoRecharge.setOnClickListener(null);
		viewGotoRecharge = null;
		viewGotoTask.setOnClickListener(null);
		viewGotoTask = null;
		viewRechargeRecord.setOnClickListener(null);
		viewRechargeRecord = null;
		viewConsumeRecord.setOnClickListener(null);
		viewConsumeRecord = null;
		viewCowCoin.setOnClickListener(null);
		viewCowCoin = null;
		viewCowBall.setOnClickListener(null);
		viewCowBall = null;
	}
}
