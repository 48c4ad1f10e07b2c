/*
 * Connects ConsumeRecordActivity to its layout. Six view fields are filled. The back icon and the
 * right-hand title text are both fields and click targets, so they also get debouncing listeners
 * that forward to onViewClicked. Those two views are stored separately so unbind can detach their
 * listeners. unbind then nulls every field and throws if it is called twice.
 */
package com.nb350.nbyb.view.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;

public class ConsumeRecordActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null only while bound; unbind checks it to detect a repeated call.
	 */
	private ConsumeRecordActivity target;

	private View viewTitleBack;
	private View viewTitleRight;

	public ConsumeRecordActivity_ViewBinding(final ConsumeRecordActivity target, View source) {
		this.target = target;

		View view;
		// For a view that is both a field and a click target, the required view is looked up once;
		// the same object is assigned to the field and kept for unbind.
		view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
		target.titleviewIvBack = Utils.b(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
		viewTitleBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// Views that are not clickable are bound straight into fields and not kept here, since
		// unbind has no listener to remove from them.
		target.titleviewTvTitle = Utils.a(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
		target.titleviewTvRight = Utils.b(view, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
		viewTitleRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The container, list and SpringView bound here are the views that initView later sets up
		// for the refresh helper and the list.
		target.titleviewRlContainer = Utils.a(source, R.id.titleview_rl_container, "field 'titleviewRlContainer'", RelativeLayout.class);
		target.recyclerView = Utils.a(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.springView = Utils.a(source, R.id.springView, "field 'springView'", SpringView.class);
	}

	@Override
	public void unbind() {
		ConsumeRecordActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// The activity's fields are cleared first, then both listeners are detached, so that
		// afterwards neither the fields nor the views reference the activity.
		target.titleviewIvBack = null;
		target.titleviewTvTitle = null;
		target.titleviewTvRight = null;
		target.titleviewRlContainer = null;
		target.recyclerView = null;
		target.springView = null;

		viewTitleBack.setOnClickListener(null);
		viewTitleBack = null;
		viewTitleRight.setOnClickListener(null);
		viewTitleRight = null;
	}
}
