/*
 * Builds the hot video module: it inflates the shared home module layout, hands its list to
 * VideoLargeListAdapter and loads recommended videos through HomeModuleView.load. Unlike the
 * ranking and teacher modules, it never hides itself, so an empty answer still leaves the title
 * and the more button showing.
 */
package com.nb350.nbyb.v160.home.header.hot_video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.comm.adapter.VideoLargeListAdapter;
import com.nb350.nbyb.comm.item.VideoLargeItem;
import com.nb350.nbyb.module.video.VideoFragment;
import com.nb350.nbyb.v160.home.HomeModuleView;
import com.nb350.nbyb.v160.home.MainTabJump;

/**
 * 首页热门视频: the first recommended videos as large cells; a cell opens the video room, more
 * opens the video tab.
 */
public class HotVideoView extends HomeModuleView {

    private VideoLargeListAdapter adapter;

    public HotVideoView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.home_common_view, this, true);
        ((TextView) findViewById(R.id.tv_title)).setText("热门视频");
        findViewById(R.id.moreButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inside MainActivity this selects the video tab; from any other screen it starts
                // MainActivity on that tab.
                MainTabJump.show(activity, VideoFragment.class);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter sets the layout manager, the click handling and attaches itself.
        adapter = new VideoLargeListAdapter(activity, recyclerView, new VideoLargeItem());
    }

    public void loadData() {
        load(api().fetchPstbizPageList(ApiParams.pstbizPageListParams("1", "video_rem_app", "4",
                null, null, null, null, null, null, null)), data -> {
            // Each answer replaces all cells, and a renewed session calls loadData again to resend
            // the request.
            adapter.setNewData(data.list);
        }, this::loadData);
    }
}
