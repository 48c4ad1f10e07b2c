/*
 * A linear layout manager whose smooth scrolls center the target row and run slower than the
 * default. smoothScrollToPosition uses CenterSmoothScroller, which scrolls by the distance between
 * the row's center and the visible box's center.
 */
package com.nb350.nbyb.widget.categoryindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分类指示器布局
 */
class CategoryLayoutManager extends LinearLayoutManager {

	public CategoryLayoutManager(Context context) {
		super(context);
	}

	@Override
	public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
		CenterSmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
		smoothScroller.setTargetPosition(position);
		startSmoothScroll(smoothScroller);
	}

	public CategoryLayoutManager(Context context, int orientation, boolean reverseLayout) {
		super(context, orientation, reverseLayout);
	}

	public CategoryLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	/**
	 * 将目标条目滚动到中间
	 */
	private class CenterSmoothScroller extends LinearSmoothScroller {

		CenterSmoothScroller(Context context) {
			super(context);
		}

		@Override
		public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
				int snapPreference) {
			// For a box from 0 to 1000 (center 500) and a row from 100 to 200 (center 150), dt is
			// 350, which moves the row to the center; snapPreference is ignored.
			return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
		}

		@Override
		protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
			// Milliseconds per pixel; at 480 dpi this is about 0.21 ms, four times the default 25f
			// / densityDpi, so the scroll runs slower.
			return 100f / displayMetrics.densityDpi;
		}
	}
}
