/*
 * A GridLayoutManager whose smooth scrolls end with the target item centered in the RecyclerView,
 * at a pace scaled by screen density; TabAdapter uses it with one span and horizontal orientation,
 * giving a single row.
 */
package com.nortanex.widgetlibrary.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 支持居中的平滑滚动
 */
@SuppressWarnings("unused")
public class TaoLayoutManager extends GridLayoutManager {

    // 平滑滚动到指定位置，并使其居中
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The passed State is not used; the scroller works from the target position alone.
        CenterSmoothScroller scroller = new CenterSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    private class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        // 使目标 item 的中心对齐到容器的中心
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Distance from the view's center to the box's center, ignoring snapPreference.
            // Example: box 0..1000 and view 800..1000 give 500 - 900 = -400, moving the view 400
            // px toward the start.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        // 按屏幕密度计算的滚动速度
        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: at 480 dpi this is about 0.21, so scrolling 1000 px takes
            // roughly 208 ms.
            return 100f / displayMetrics.densityDpi;
        }
    }

    public TaoLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public TaoLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public TaoLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
