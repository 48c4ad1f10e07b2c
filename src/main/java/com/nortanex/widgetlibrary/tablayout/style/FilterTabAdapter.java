/*
 * Tab style that stores titles in reverse and lays them out with reverseLayout, so tabs appear in
 * the caller's order while the caller's first title sits at the last adapter position and is
 * selected by default. Index-based calls such as selectTab and getSelectedPosition use the
 * reversed order.
 */
package com.nortanex.widgetlibrary.tablayout.style;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.nortanex.widgetlibrary.R;
import com.nortanex.widgetlibrary.tablayout.TabAdapter;
import com.nortanex.widgetlibrary.tablayout.TabViewHolder;
import com.nortanex.widgetlibrary.tablayout.TaoLayoutManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 反向排列的横向tab，默认选中最后一项
 */
@SuppressWarnings("RedundantSuppression")
public class FilterTabAdapter extends TabAdapter {

    public FilterTabAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tab_filter;
    }

    @Override
    public void setNewData(@Nullable List<String> titles) {
        if (titles != null) {
            // Reverses a copy, so the caller's list stays as it is.
            titles = new ArrayList<>(titles);
            // Example: ["A","B","C"] is stored as ["C","B","A"]; getDefaultPosition picks 2, which
            // is "A", and in a left-to-right layout the reversed strip reads A, B, C.
            Collections.reverse(titles);
        }
        super.setNewData(titles);
    }

    @Override
    protected void bindItem(@NonNull TabViewHolder holder, int position) {
        String title = getData().get(position);
        int selectedPosition = getSelectedPosition();
        boolean isSelected = position == selectedPosition;
        TextView tvTxt = holder.itemView.findViewById(R.id.tv_txt);
        ImageView ivArrow = holder.itemView.findViewById(R.id.iv_arrow);
        tvTxt.setText(String.valueOf(title));
        tvTxt.setSelected(isSelected);
        // INVISIBLE rather than GONE keeps the arrow's space, so tab widths do not change when the
        // selection moves.
        ivArrow.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected int getDefaultPosition(@NonNull List<String> data) {
        // For an empty list size - 1 is -1, so the result is clamped to 0.
        return Math.max(data.size() - 1, 0);
    }

    @Override
    protected TaoLayoutManager createLayoutManager(@NonNull RecyclerView recyclerView) {
        return new TaoLayoutManager(recyclerView.getContext(), 1, 0, true);
    }
}
