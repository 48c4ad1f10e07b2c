package com.nb350.nbyb.v160.home;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The home list: a vertical list made only of header views, one per home module, stacked in the
 * order they are added. It has no rows of its own.
 */
class HomeHeaderAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    HomeHeaderAdapter(Activity activity, RecyclerView recyclerView) {
        super(0);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // No rows: every module is a header view.
    }
}
