/*
 * Connects CoinDetailActivity to its layout. The constructor fills the five view fields. The two
 * clickable views, tvOpt and the back button, get debouncing listeners that forward to
 * onViewClicked. unbind clears those fields and listeners and throws if it runs a second time.
 */
package com.nb350.nbyb.view.user.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class CoinDetailActivity_ViewBinding implements Unbinder {
	private CoinDetailActivity target;

	/**
	 * Both clickable views are kept only so unbind can detach their listeners.
	 */
	private View viewOpt;
	private View viewTitleBack;

	public CoinDetailActivity_ViewBinding(final CoinDetailActivity target, View source) {
		this.target = target;

		View view;
		target.titleviewTvTitle = Utils.a(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
		target.recyclerView = Utils.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.swipeRefreshLayout = Utils.a(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
		target.tvTxt = Utils.a(source, R.id.tvTxt, "field 'tvTxt'", TextView.class);
		// tvOpt is both a field and a click target, so the single looked-up view is used for the
		// field and also kept in viewOpt for unbind.
		view = Utils.findRequiredView(source, R.id.tvOpt, "field 'tvOpt' and method 'onViewClicked'");
		target.tvOpt = Utils.b(view, R.id.tvOpt, "field 'tvOpt'", TextView.class);
		viewOpt = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.titleview_iv_back, "method 'onViewClicked'");
		viewTitleBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		CoinDetailActivity target = this.target;
		// A repeat call throws, because the first call already set target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleviewTvTitle = null;
		target.recyclerView = null;
		target.swipeRefreshLayout = null;
		target.tvTxt = null;
		target.tvOpt = null;

		// Detaching each listener stops the view from keeping the anonymous listener, and through
		// it the activity, reachable.
		viewOpt.setOnClickListener(null);
		viewOpt = null;
		viewTitleBack.setOnClickListener(null);
		viewTitleBack = null;
	}
}
