/*
 * Shows category tags in one row and marks one at a time as selected. buildItems puts a fixed
 * first tag with pstcode "index_live_app" ahead of the server tags. setNewData then selects the
 * previous position, or the first one, through setOnItemClick. That method moves the selected
 * flag, remembers the position and redraws, while its base call forwards the selection to the
 * click listener.
 */
package com.nb350.nbyb.old.live;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

class LiveTagAdapter extends BaseQuickAdapter<LiveTagItem, BaseViewHolder> {
    private int normalColor = Color.parseColor("");
    private int selectedColor = Color.parseColor("");
    /**
     * Null until the first selection. It is kept across setNewData calls, so a reload selects the
     * same index again.
     */
    private Integer selectedPosition;
    private Activity activity;

    LiveTagAdapter(Activity activity) {
        super(R.layout.home_common_tag_list_item);
        this.activity = activity;
    }

    @Override protected void convert(BaseViewHolder helper, LiveTagItem item) {
        ViewUtils.setMargins(helper.itemView, item.margin);
        TextView tvTxt = ((TextView) helper.getView(R.id.tv_txt));
        // The colour depends only on item.selected, which setOnItemClick maintains.
        if (item.selected) {
            tvTxt.setTextColor(selectedColor);
        } else {
            tvTxt.setTextColor(normalColor);
        }
        tvTxt.setText(item.tag.name);
    }

    @Override public void setNewData(@Nullable List<LiveTagItem> data) {
        super.setNewData(data);
        // Empty data selects nothing. Otherwise a selection is always made, and it also fires the
        // listener, which loads courses.
        if (getData().size() > 0) {
            if (selectedPosition == null) {
                setOnItemClick(null, 0);
            } else {
                setOnItemClick(null, selectedPosition);
            }
        }
    }

    @Override public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        // Clears the previous item's flag before setting the new one, and notifyDataSetChanged
        // rebinds all cells so both colours update.
        if (selectedPosition != null) {
            getData().get(selectedPosition).selected = false;
        }
        getData().get(position).selected = true;
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public List<LiveTagItem> buildItems(List<mediatype_mediaTypeList.ListBean> arr) {
        List<LiveTagItem> item_list = new ArrayList<>();
        // Only name and pstcode are set on this fixed tag.
        mediatype_mediaTypeList.ListBean firstTag = new mediatype_mediaTypeList.ListBean();
        firstTag.name = "";
        firstTag.pstcode = "index_live_app";
        LiveTagItem firstTagItem = new LiveTagItem();
        firstTagItem.tag = firstTag;
        // The first tag has a 14dp leading margin and the others 0dp. Every tag has 9dp trailing,
        // so adjacent tags sit 9dp apart.
        firstTagItem.margin = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(10), DensityUtils.dp2px(9), DensityUtils.dp2px(10));
        item_list.add(firstTagItem);
        // A null server list still yields the single fixed tag.
        if (arr != null) {
            for (int i = 0; i < arr.size(); i++) {
                LiveTagItem item_tag = new LiveTagItem();
                item_tag.tag = arr.get(i);
                item_tag.margin = new Rect(DensityUtils.dp2px(0), DensityUtils.dp2px(10), DensityUtils.dp2px(9), DensityUtils.dp2px(10));
                item_list.add(item_tag);
            }
        }
        return item_list;
    }
}
