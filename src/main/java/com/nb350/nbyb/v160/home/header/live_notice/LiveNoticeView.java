package com.nb350.nbyb.v160.home.header.live_notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.old.todayLive.TodayLiveAdapter;
import com.nb350.nbyb.old.todayLive.TodayLiveItem;
import com.nb350.nbyb.v160.home.HomeModuleView;

import java.util.List;

/**
 * 首页直播预告: today's lives of the recommended rooms as one sideways row of cells with their
 * opening time; a cell opens the live room. Hidden while no room opens today.
 */
public class LiveNoticeView extends HomeModuleView {

    private TodayLiveAdapter adapter;

    public LiveNoticeView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.home_fragment_live_tody, this, true);
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false));
        adapter = new TodayLiveAdapter(activity);
        // A listener must be set for taps to reach TodayLiveAdapter.setOnItemClick, which opens the room.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        setVisibility(GONE);
    }

    public void loadData() {
        load(api().fetchRoomRemTodayList(ApiParams.roomRemTodayListParams("1", "100")), data -> {
            List<TodayLiveItem> items = adapter.buildItems(data.getList());
            adapter.setNewData(items);
            setVisibility(items.size() > 0 ? VISIBLE : GONE);
        }, this::loadData);
    }
}
