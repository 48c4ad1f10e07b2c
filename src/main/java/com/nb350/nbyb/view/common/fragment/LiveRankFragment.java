/*
 * Hosts three contribution-ranking pages in a ViewPager under a segmented tab bar.
 * LiveRankPagerAdapter builds the pages from the tab titles and the room's uid. initData reads the
 * RoomInfoBean from the arguments, installs the adapter, then wires the tabs. Two listeners keep
 * the selected tab and the visible page in step in both directions.
 */
package com.nb350.nbyb.view.common.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.nb350.nbyb.R;
import com.nb350.nbyb.b.BaseFragment;
import com.nb350.nbyb.model.live.bean.RoomInfoBean;
import com.nb350.nbyb.view.common.adapter.LiveRankPagerAdapter;

public class LiveRankFragment extends BaseFragment {
    @BindView(R.id.tab_title)
    SegmentTabLayout tabTitle;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    private String[] tabTitles = new String[]{"日贡献榜", "周贡献榜", "总贡献榜"};
    private RoomInfoBean roomInfo;

    public static LiveRankFragment newInstance(RoomInfoBean roomInfoBean) {
        LiveRankFragment fragment = new LiveRankFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("roomInfoBean", roomInfoBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_video_rank;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle data = getArguments();
        roomInfo = (RoomInfoBean) data.getSerializable("roomInfoBean");

        // The adapter must be in place before bindTabs calls setCurrentItem(0).
        setupAdapter();
        bindTabs();
    }

    private void bindTabs() {
        tabTitle.setTabData(tabTitles);
        tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 滑动ViewPager
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // 切换Tab
                tabTitle.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setCurrentItem(0);
    }

    private void setupAdapter() {
        // A limit equal to the page count keeps all three page fragments alive once they are
        // created.
        viewPager.setOffscreenPageLimit(tabTitles.length);
        // roomInfo must be non-null; its uid is handed to the adapter so every page ranks the same
        // room.
        LiveRankPagerAdapter pagerAdapter = new LiveRankPagerAdapter(getChildFragmentManager(), tabTitles, roomInfo.uid);
        viewPager.setAdapter(pagerAdapter);
    }
}
