/*
 * Adapter behind Indicator: it holds IndicatorItem rows, marks one as selected and picks the
 * layout when new data arrives. Four or fewer items get equal-width columns, and more get a
 * horizontally scrolling single row. Selection recolours the labels, shows the underline and asks
 * the layout manager to center the chosen item.
 */
package com.nb350.nbyb.widget.indicator;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;

import java.util.List;

class IndicatorAdapter extends BaseQuickAdapter<IndicatorItem, BaseViewHolder> {

    private boolean fitWidth;  // 平分宽度

    private IndicatorLayoutManager layoutManager;

    private final Activity activity;
    private final Indicator indicator;

    IndicatorAdapter(Activity activity, Indicator indicator) {
        super(R.layout.cmty_home_indicator_list_item);

        this.activity = activity;
        this.indicator = indicator;

        indicator.setAdapter(this);
    }

    /**
     * 选择
     */
    void selectItem(int position) {

        List<IndicatorItem> data = getData();

        int size = data.size();

        // Positions at or beyond the size are ignored; e.g. with 3 items, selectItem(5) changes
        // nothing, while a negative position passes this check and clears every item.
        if (size > position) {

            for (int i = 0; i < size; i++) {
                data.get(i).setSelected(position == i);
            }
            notifyDataSetChanged();

            // Null until the first non-empty setNewData, so earlier selections redraw without
            // scrolling.
            if (layoutManager != null) {
                layoutManager.smoothScrollToPosition(indicator, new RecyclerView.State(), position);
            }
        }
    }

    @Override
    public void setNewData(@Nullable List<IndicatorItem> data) {
        super.setNewData(data);

        // This runs before the layout manager below is replaced, so any scroll uses the previous
        // one; with empty data nothing is selected.
        selectItem(0);

        if (data != null && data.size() > 0) {

            // 如果分类数量少, 则平分宽度
            fitWidth = data.size() <= 4;

            // E.g. 3 items give a 3-span vertical grid, one row of thirds; 6 items give a 1-span
            // horizontal grid that scrolls sideways.
            if (fitWidth) {
                // 平分宽度
                layoutManager = new IndicatorLayoutManager(activity, data.size(), GridLayoutManager.VERTICAL, false);
                indicator.setLayoutManager(layoutManager);
            } else {
                layoutManager = new IndicatorLayoutManager(activity, 1, GridLayoutManager.HORIZONTAL, false);
                indicator.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, IndicatorItem item) {
        TextView tvName = (TextView) holder.getView(R.id.tv_name);
        View vLine = holder.getView(R.id.v_line);

        // MATCH_PARENT fills each span so columns share the width evenly; WRAP_CONTENT sizes
        // horizontal items to their text.
        if (fitWidth) {  // 平分宽度
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        tvName.setText(String.valueOf(item.getText()));

        if (item.isSelected()) {
            tvName.setTextColor(Color.parseColor("#1A1A1A"));
            vLine.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(Color.parseColor("#6F6F6F"));
            // INVISIBLE keeps the underline's space, so selected and unselected items keep the
            // same height.
            vLine.setVisibility(View.INVISIBLE);
        }
    }

}
