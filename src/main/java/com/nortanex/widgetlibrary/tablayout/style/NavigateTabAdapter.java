/*
 * Underline tab style using the base defaults, with the first tab selected and one horizontal row.
 * Binding styles every tab from the selection alone, so the full rebind after selectTab restyles
 * both the old and the new tab.
 */
package com.nortanex.widgetlibrary.tablayout.style;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortanex.widgetlibrary.R;
import com.nortanex.widgetlibrary.tablayout.TabAdapter;
import com.nortanex.widgetlibrary.tablayout.TabViewHolder;

/**
 * 横向tab
 */
@SuppressWarnings("RedundantSuppression")
public class NavigateTabAdapter extends TabAdapter {

    public NavigateTabAdapter(@NonNull RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.tab_navigate;
    }

    @Override
    protected void bindItem(@NonNull TabViewHolder holder, int position) {
        String title = getData().get(position);
        int selectedPosition = getSelectedPosition();
        boolean isSelected = position == selectedPosition;
        TextView tvTxt = holder.itemView.findViewById(R.id.tv_txt);
        View vLine = holder.itemView.findViewById(R.id.v_line);
        tvTxt.setText(String.valueOf(title));
        // Selected tabs get black, bold, 16sp text; the others get grey, normal, 15sp text.
        int color = isSelected ? Color.parseColor("#000000") : Color.parseColor("#666666");
        tvTxt.setTextColor(color);
        tvTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 16 : 15);
        tvTxt.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
        // INVISIBLE keeps the line's space in the layout when the tab is not selected.
        vLine.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }
}
