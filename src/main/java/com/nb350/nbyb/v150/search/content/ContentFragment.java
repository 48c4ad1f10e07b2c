/*
 * Search results page with live, teacher and video tabs. The activity calls ResultView.setData
 * with a search overview. That stores the keyword, switches to the first tab that has hits, and
 * asks that tab to search. Later page changes ask the newly shown tab too. Each tab is skipped
 * when it already holds the keyword, so one search runs at most once per tab.
 */
package com.nb350.nbyb.v150.search.content;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.v150.search.NewSearchActivity;
import com.nb350.nbyb.v150.search.content.live.LiveFragment;
import com.nb350.nbyb.v150.search.content.teacher.TeacherFragment;
import com.nb350.nbyb.v150.search.content.video.VideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页: live, teacher and video tabs. Each tab searches the current keyword itself, the
 * first time it is shown after a new search.
 */
public class ContentFragment extends MvpFragment {

    private static final int TAB_LIVE = 0;
    private static final int TAB_TEACHER = 1;
    private static final int TAB_VIDEO = 2;

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private final String[] titles = {"直播", "讲师", "视频"};
    /**
     * Pager order: index 0 live, 1 teacher, 2 video, matching the TAB constants and titles.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Null outside the time the view exists, so callers must check getResultView first.
     */
    private ResultView resultView;

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_content;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // Cleared first so a rebuilt view does not append a second set of tabs.
        fragments.clear();
        fragments.add(new LiveFragment());
        fragments.add(new TeacherFragment());
        fragments.add(new VideoFragment());

        // Keeps all three pages alive, so a tab's view stays non-null and searchTab can reach it
        // on every switch.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new TabAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewPager, titles);
        // Registered before resultView exists; the null check in the listener covers any page
        // change fired in between.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (resultView != null) {
                    resultView.searchTab(position);
                }
            }
        });
        resultView = new ResultView();
    }

    @Override
    public void onDestroyView() {
        // Dropped with the views so late setData or page callbacks do nothing.
        resultView = null;
        super.onDestroyView();
    }

    /**
     * Null until the page's views exist.
     */
    public ResultView getResultView() {
        return resultView;
    }

    /**
     * Receives the overview result of a new search and hands the keyword to the tabs.
     */
    public class ResultView {

        private String keyword;

        public void setData(SearchBean data) {
            NewSearchActivity activity = (NewSearchActivity) getActivity();
            if (activity == null || data == null) {
                return;
            }
            // The keyword is read from the activity's search bar, not from the result, so it must
            // still hold the searched text.
            keyword = activity.getSearchBar().getSearchKey();

            // Opens the first tab that has hits.
            int tab = viewPager.getCurrentItem();
            if (data.getLives() != null && data.getLives().getTotalRow() > 0) {
                tab = TAB_LIVE;
            } else if (data.getMediaowners() != null && data.getMediaowners().getTotalRow() > 0) {
                tab = TAB_TEACHER;
            } else if (data.getVideos() != null && data.getVideos().getTotalRow() > 0) {
                tab = TAB_VIDEO;
            }
            final int current = tab;
            tabLayout.setCurrentTab(current);
            // Posted, so the tab fragments exist once the pager has laid out its pages.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    searchTab(current);
                }
            });
        }

        void searchTab(int position) {
            // Nothing runs before the first setData, or for an index outside the three tabs.
            if (keyword == null || position < 0 || position >= fragments.size()) {
                return;
            }
            Fragment fragment = fragments.get(position);
            // A page without a view yet is skipped; it will be searched when it is selected.
            if (fragment.getView() == null) {
                return;
            }
            if (fragment instanceof LiveFragment) {
                LiveFragment live = (LiveFragment) fragment;
                // Searches only when the tab's keyword differs, so moving back to a tab does not
                // reload it.
                if (!keyword.equals(live.getKeyword())) live.searchKeyword(keyword);
            } else if (fragment instanceof TeacherFragment) {
                TeacherFragment teacher = (TeacherFragment) fragment;
                if (!keyword.equals(teacher.getKeyword())) teacher.search(keyword);
            } else if (fragment instanceof VideoFragment) {
                VideoFragment video = (VideoFragment) fragment;
                if (!keyword.equals(video.getKeyword())) video.search(keyword);
            }
        }
    }

    private class TabAdapter extends FragmentPagerAdapter {

        TabAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // After a restore the FragmentManager may return fragments it already had; storing
            // them here keeps the list pointing at the instances on screen, which searchTab relies
            // on.
            fragments.set(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
