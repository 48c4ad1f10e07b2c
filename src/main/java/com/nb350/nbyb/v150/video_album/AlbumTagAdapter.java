/*
 * Drives a horizontal strip of album tags in which one item is marked selected. The constructor
 * attaches the adapter to the given RecyclerView. buildItems wraps tag entries, and setNewData
 * then reselects a tag by routing through setOnItemClick. That method moves the selected flag,
 * records the index and redraws every row, so the flags on the AlbumTag items and selectedPosition
 * must agree.
 */
package com.nb350.nbyb.v150.video_album;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.dict_child;

import java.util.ArrayList;
import java.util.List;

class AlbumTagAdapter extends BaseQuickAdapter<AlbumTag, BaseViewHolder> {

    /**
     * Index of the marked item, or null before any selection. It is kept across setNewData so a
     * refreshed list keeps the same position.
     */
    private Integer selectedPosition;

    AlbumTagAdapter(VideoAlbumActivity context, RecyclerView recyclerView) {
        super(R.layout.common_indicator_video_2);
        // A one-row horizontal grid makes the tags scroll sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumTag item) {
        TextView txtView = helper.getView(R.id.txtView);
        ImageView iv_arrowDown = helper.getView(R.id.iv_arrowDown);

        txtView.setText(item.tag.name);

        // Selected tags get the darker text and a visible arrow. INVISIBLE keeps the arrow's
        // space, so a row's width does not change with selection.
        if (item.selected) {
            txtView.setTextColor(Color.parseColor("#666666"));
            iv_arrowDown.setVisibility(View.VISIBLE);
        } else {
            txtView.setTextColor(Color.parseColor("#999999"));
            iv_arrowDown.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setNewData(@Nullable List<AlbumTag> data) {
        super.setNewData(data);
        // Replacing the data with a non-empty list always selects a tag: the first one on first
        // load or when the last selected index no longer exists, otherwise the last selected index.
        // Through the click listener, this also starts loading that tag's first page.
        if (getData().isEmpty())
            return;
        // An index past the end of the new list is dropped before clearing, because setOnItemClick
        // would otherwise read a missing item. For example, a last selection of 3 with 2 new tags
        // selects 0.
        if (selectedPosition == null || selectedPosition >= getData().size()) {
            selectedPosition = null;
            setOnItemClick(null, 0);
        } else
            setOnItemClick(null, selectedPosition);
    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);

        // Clearing before setting leaves only one flag set. Reselecting the same index clears and
        // sets the same item.
        if (selectedPosition != null) {
            getData().get(selectedPosition).selected = false;
        }
        getData().get(position).selected = true;
        selectedPosition = position;

        // need to force update
        notifyDataSetChanged();
    }

    /**
     * A null list gives an empty result, and setNewData then selects nothing.
     */
    ArrayList<AlbumTag> buildItems(List<dict_child> data) {
        ArrayList<AlbumTag> list = new ArrayList<>();

        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                dict_child bean = data.get(i);
                list.add(new AlbumTag(false, bean));
            }
        }
        return list;
    }
}
