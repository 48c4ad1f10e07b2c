/*
 * Assigns GuessContentFragment's list view and refresh layout from the given view tree, and nulls
 * both in unbind. No click handlers are bound here, so the binding keeps no view references of its
 * own.
 */
package com.nb350.nbyb.module.guess;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GuessContentFragment_ViewBinding implements Unbinder {
	private GuessContentFragment target;

	@UiThread
	public GuessContentFragment_ViewBinding(GuessContentFragment target, View source) {
		this.target = target;

		target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GuessContentFragment target = this.target;
		// A second unbind throws, because target was cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvList = null;
		target.swipeRefreshLayout = null;
	}
}
