/*
 * Builds the home screen as a RecyclerView whose content is a fixed stack of header views, each of
 * which loads its own data. initData creates every header view with the MainActivity, hands them
 * to HomeHeaderAdapter in a fixed order, runs a first load through onRefresh and registers the
 * first-run guide. Pull-to-refresh re-enters onRefresh. onDestroy releases the views, and
 * HomeGuide reads the title bar through getTitleBar.
 */
package com.nb350.nbyb.v160.home;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.v160.home.module.CommonCourseGridView;
import com.nb350.nbyb.v160.home.module.CommonCourseListView;
import com.nb350.nbyb.v160.home.module.CommonCourseView2;
import com.nb350.nbyb.v160.home.module.category.CategoryView;
import com.nb350.nbyb.v160.home.module.recommend.RecommendCourseView;
import com.nb350.nbyb.v160.home.header.hot_sell.HotSellView;
import com.nb350.nbyb.v160.home.header.hot_video.HotVideoView;
import com.nb350.nbyb.v160.home.header.live_notice.LiveNoticeView;
import com.nb350.nbyb.v160.home.header.teacher_list.TeacherListView;
import com.nb350.nbyb.v160.home.quickentry.QuickEntryView;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.nb350.nbyb.widget.banner.TaoBanner;
import com.nb350.nbyb.widget.titleBar.NbHomeTitleBar;

public class HomeFragment extends MvpFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * HomeFragment_ViewBinding assigns these fields, so they cannot be private, and its unbind
     * clears them again.
     */
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.nbRefreshLayout)
    NbRefreshLayout nbRefreshLayout;
    @BindView(R.id.homeTitleBar)
    NbHomeTitleBar homeTitleBar;

    private HomeHeaderAdapter headerAdapter;

    /**
     * Each header view is created in initData and released and nulled in onDestroy. onRefresh uses
     * them directly, so it relies on initData having got past the MainActivity check.
     */
    private TaoBanner banner;
    private QuickEntryView topicCourseView;
    private CategoryView categoryView;
    private RecommendCourseView recommendCourseView;
    private LiveNoticeView liveNoticeView;
    private CommonCourseView2 commonCourseView;
    private TeacherListView teacherListView;
    private CommonCourseListView commonCourseListView;
    private HotSellView hotSellView;
    private CommonCourseGridView commonCourseGridView;
    private HotVideoView hotVideoView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Every header view needs the MainActivity as its context. Under any other host nothing is
        // created, and the null checks in onDestroy let such a fragment still be destroyed.
        if (!(getActivity() instanceof MainActivity)) {
            return;
        }
        MainActivity mainActivity = (MainActivity) getActivity();

        // Set before the first onRefresh, so later pull gestures go through the same method.
        nbRefreshLayout.setOnRefreshListener(this);

        // Each addHeaderView call below appends to this adapter, so the order of these blocks is
        // the order in which the headers are handed over.
        headerAdapter = new HomeHeaderAdapter(mainActivity, rvList);

        banner = new TaoBanner(mainActivity);
        headerAdapter.addHeaderView(banner);
        banner.setBackgroundColor(0xffffffff);

        topicCourseView = new QuickEntryView(mainActivity);
        headerAdapter.addHeaderView(topicCourseView);
        topicCourseView.setBackgroundColor(0xffffffff);

        categoryView = new CategoryView(mainActivity);
        headerAdapter.addHeaderView(categoryView);
        categoryView.setBackgroundResource(R.drawable.bg_home);

        // onRefresh makes no call on this view, so a pull does not reload it.
        recommendCourseView = new RecommendCourseView(mainActivity);
        headerAdapter.addHeaderView(recommendCourseView);

        liveNoticeView = new LiveNoticeView(mainActivity);
        headerAdapter.addHeaderView(liveNoticeView);

        commonCourseView = new CommonCourseView2(mainActivity);
        headerAdapter.addHeaderView(commonCourseView);

        teacherListView = new TeacherListView(mainActivity);
        headerAdapter.addHeaderView(teacherListView);

        commonCourseListView = new CommonCourseListView(mainActivity);
        headerAdapter.addHeaderView(commonCourseListView);

        hotSellView = new HotSellView(mainActivity);
        headerAdapter.addHeaderView(hotSellView);

        commonCourseGridView = new CommonCourseGridView(mainActivity);
        headerAdapter.addHeaderView(commonCourseGridView);

        hotVideoView = new HotVideoView(mainActivity);
        headerAdapter.addHeaderView(hotVideoView);

        // The first load uses the same path as a pull-to-refresh. The guide listener then waits
        // for the home page to be selected instead of showing at once.
        onRefresh();
        new HomeGuide().registerFragmentListener(this);

    }

    /**
     * Package-private so HomeGuide can look up the history and message icons inside the title bar.
     */
    NbHomeTitleBar getTitleBar() {
        return homeTitleBar;
    }



    /**
     * 释放子控件
     */
    @Override
    public void onDestroy() {
        // Each view is released once, and nulling its field makes any later pass skip it.
        // super.onDestroy runs only after every child is released.
        if (banner != null) {
            banner.release();
            banner = null;
        }
        if (categoryView != null) {
            categoryView.release();
            categoryView = null;
        }

        if (recommendCourseView != null) {
            recommendCourseView.release();
            recommendCourseView = null;
        }

        if (liveNoticeView != null) {
            liveNoticeView.release();
            liveNoticeView = null;
        }

        if (commonCourseView != null) {
            commonCourseView.release();
            commonCourseView = null;
        }

        if (teacherListView != null) {
            teacherListView.release();
            teacherListView = null;
        }

        if (commonCourseListView != null) {
            commonCourseListView.release();
            commonCourseListView = null;
        }

        if (hotSellView != null) {
            hotSellView.release();
            hotSellView = null;
        }

        if (commonCourseGridView != null) {
            commonCourseGridView.release();
            commonCourseGridView = null;
        }

        if (hotVideoView != null) {
            hotVideoView.release();
            hotVideoView = null;
        }

        if (topicCourseView != null) {
            topicCourseView.release();
            topicCourseView = null;
        }

        headerAdapter = null;

        super.onDestroy();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefresh() {
        // Each call only asks its view to start loading, and nothing is returned here.
        banner.loadData("banner_app", "10");
        liveNoticeView.loadData();
        commonCourseView.refresh();
        teacherListView.loadData();
        commonCourseListView.refresh();
        hotSellView.loadData();
        commonCourseGridView.refresh();
        hotVideoView.loadData();
        topicCourseView.watchConfig();
        categoryView.loadData();

        // The spinner is cleared as soon as the calls are issued, not when any load finishes.
        nbRefreshLayout.setRefreshing(false);

    }

}
