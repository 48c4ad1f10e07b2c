/*
 * A GridLayoutManager whose smooth scrolls end with the target item centered in the list rather
 * than just brought into view, moving at a fixed time per pixel.
 */
package com.nb350.nbyb.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <pre>
 *     desc   : 平滑滚动时将目标项居中的网格布局管理器
 * </pre>
 */
class IndicatorLayoutManager extends GridLayoutManager {

    public IndicatorLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The passed state is unused; each call makes a new scroller and aims it at the position.
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    public IndicatorLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public IndicatorLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    private class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the box center minus the view center; e.g. box 0 to 1000 and view 800 to 900
            // give 500 - 850 = -350, shifting the view 350 px back to center it.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel; at 480 dpi this is about 0.21 ms, so 1000 px takes about 208
            // ms.
            return 100f / displayMetrics.densityDpi;
        }
    }
}
