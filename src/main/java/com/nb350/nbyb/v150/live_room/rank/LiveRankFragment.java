/*
 * Hosts the three leaderboard tabs as a segment tab bar and a ViewPager that stay on the same
 * index. The pager gets its adapter only when onRoomInfo receives room data carrying the streamer
 * uid, so no pages show before that call.
 */
package com.nb350.nbyb.v150.live_room.rank;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class LiveRankFragment extends MvpFragment{
    @BindView(R.id.tab_title)
    SegmentTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * These are the same strings as LiveRankContentFragment.titles; each one is a tab label and
     * also the argument that selects that page's rank type.
     */
    private String[]titles={"日贡献榜","周贡献榜","总贡献榜"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_video_rank;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tabTitle.setTabData(titles);
        tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Selecting a tab moves the pager, and the page listener below moves the tab back,
                // which keeps both on one index.
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Covers swipes, so the highlighted tab follows the visible page.
                tabTitle.setCurrentTab(position);
            }
        });

    }


    public void onRoomInfo(room_roomInfo roomInfo) {
        // A null room info is ignored, and any adapter already set stays in place.
        if (roomInfo != null) {
            // The child fragment manager scopes the rank pages to this fragment, and every page
            // receives the same room uid.
            viewPager.setAdapter(new LiveRankPagerAdapter(getChildFragmentManager(),titles,roomInfo.uid));
        }
    }
}
