package com.nb350.nbyb.v150.live_room.recommend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

/**
 * Main list of the recommend tab. Its content is the course, video and live headers, which the
 * header controllers add; it has no rows of its own.
 */
public class RecommendListAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    public RecommendListAdapter() {
        super(0, new ArrayList<Object>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
    }
}
