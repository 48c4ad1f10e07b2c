/*
 * Runs the course screen: a navigation tab strip bound to a ViewPager whose pages are built from a
 * topic list loaded through the presenter. initData requests the topics, and onTopics stores them,
 * builds the pages with CourseTabAdapter and replays any selection asked for before they arrived.
 * Course counts are requested whenever the host activity reports this fragment as shown or
 * selected, and they reach child pages through CountListener. The topics field also marks whether
 * loading has finished: selectTopic and scrollToTopic act at once when it is set, and otherwise
 * park a single pendingTopicsCallback.
 */
package com.nb350.nbyb.v160.course;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.main.FragmentSwitchListener;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.contract.CourseContract;
import com.nb350.nbyb.mvp.model.CourseModel;
import com.nb350.nbyb.mvp.presenter.CoursePresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v160.course.other.CourseOtherFragment;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.nortanex.widgetlibrary.tablayout.style.NavigateTabAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课程
 */
public class CourseFragment extends MvpFragment<CoursePresenter, CourseModel> implements CourseContract.View2, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_navigateTab)
    RecyclerView rvNavigateTab;
    @BindView(R.id.nb_refreshLayout)
    NbRefreshLayout nbRefreshLayout;
    @BindView(R.id.vp_page)
    public ViewPager vpPage;

    /**
     * Set in initData only when the host is a MainActivity; addFragmentListener uses it to
     * register for fragment switch events.
     */
    private MainActivity activity;
    /**
     * Null until the first successful topic response; selectTopic and scrollToTopic treat null as
     * "not loaded yet".
     */
    private List<edu_topic> topics;
    /**
     * Holds at most one deferred selection, so a second selectTopic or scrollToTopic before the
     * topics arrive replaces the first.
     */
    private TopicsCallback pendingTopicsCallback;
    /**
     * Child pages register here through addCountListener; the list is set to null in onDestroy.
     */
    private List<CountListener> countListeners = new ArrayList<>(); // 课程计数回调

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    /**
     * Counts are refreshed only when the activity reports this fragment as the one shown or
     * selected. This runs from setupTabs, so no count request happens before a successful topic
     * load.
     */
    private void addFragmentListener() {
        activity.addListener(new FragmentSwitchListener() {
            @Override
            public void onFragmentShown(int containerViewId, Fragment fragment) {
                if (fragment instanceof CourseFragment) {
                    refreshCounts();
                }
            }

            @Override
            public void onFragmentSelected(int containerViewId, Fragment fragment) {
                if (fragment instanceof CourseFragment) {
                    refreshCounts();
                }
            }
        });
    }

    /**
     * When logged in, asks the presenter, and the answer comes back through onCourseCountMap. When
     * logged out, it sends null to every listener at once so pages can clear their counts. The
     * null check covers calls after onDestroy.
     */
    private void refreshCounts() {
        if (UserCache.getLoginBean() != null) {
            presenter.requestCourseCounts();
        } else if (countListeners != null) {
            for (CountListener countListener : countListeners) {
                countListener.onCountsChanged(null);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Outside a MainActivity the fragment sets nothing up: no refresh listener and no topic
        // request.
        if (!(getActivity() instanceof MainActivity)) return;
        activity = (MainActivity) getActivity();

        nbRefreshLayout.setOnRefreshListener(this);

        // The first load takes the same path as a pull-to-refresh.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Both filters are null; the result arrives in onTopics.
        presenter.requestTopics(null, null);
    }

    @Override
    public void onTopics(NbybHttpResponse<List<edu_topic>> httpResponse) {
        if (httpResponse.ok) {
            topics = httpResponse.data;
            // After a success, pull-to-refresh is switched off so the tabs are not rebuilt. After
            // a failure it stays on, so a pull retries.
            nbRefreshLayout.setEnabled(false);
            setupTabs(topics);
            // Replays a selection requested before the topics existed; that callback clears
            // itself.
            if (pendingTopicsCallback != null) {
                pendingTopicsCallback.onTopicsReady(topics);
            }
        } else {
            ToastUtils.show(httpResponse.msg);
        }
        // Stops the spinner after success and failure alike.
        if (nbRefreshLayout.isRefreshing()) nbRefreshLayout.setRefreshing(false);
    }

    /**
     * This screen only requests topics and counts, so the list, paging, detail and error callbacks
     * below are left empty.
     */
    @Override
    public void onCourseListByTopic(NbybHttpResponse<List<pstbiz_list>> httpResponse, String uid) {
    }

    @Override
    public void onPagedCourses(NbybHttpResponse<pstbiz_pagelist> httpResponse, String uid) {

    }

    @Override
    public void onCourseDetail(NbybHttpResponse<edu_cList> httpResponse) {

    }

    /**
     * Every registered page gets the same map. On failure no listener is called, so pages keep
     * their previous counts.
     */
    @Override
    public void onCourseCountMap(NbybHttpResponse<Map<String, Integer>> httpResponse) {
        if (httpResponse.ok) {
            Map<String, Integer> data = httpResponse.data;
            for (CountListener countListener : countListeners) {
                countListener.onCountsChanged(data);
            }
        } else {
            ToastUtils.show(httpResponse.msg);
        }
    }

    @Override
    public void showError(ApiError error) {

    }

    /**
     * Page order comes from CourseTabAdapter: page 0 is the recommend page and page i + 1 is
     * topics[i]. The tab strip follows the pager through bindViewPager.
     */
    private void setupTabs(List<edu_topic> topics) {

        addFragmentListener();

        CourseTabAdapter courseTabAdapter = new CourseTabAdapter(getChildFragmentManager(), topics);
        vpPage.setAdapter(courseTabAdapter);

        NavigateTabAdapter navigateTabAdapter = new NavigateTabAdapter(rvNavigateTab);
        navigateTabAdapter.bindViewPager(vpPage);
    }

    /**
     * 添加计数回调
     */
    public void addCountListener(CountListener listener) {
        // Ignores null and any listener already in the list, using equals-based contains.
        if (listener != null && !countListeners.contains(listener)) {
            countListeners.add(listener);
        }
    }

    /**
     * 只选中主题，不做其他用途
     */
    public void selectTopic(final int id) {
        // Moves the pager to the topic with this id, either now or once the topics load.
        if (topics != null) {
            selectTabById(id, topics);
        } else {
            pendingTopicsCallback = new TopicsCallback() {
                @Override
                public void onTopicsReady(List<edu_topic> topics) {
                    selectTabById(id, topics);
                    pendingTopicsCallback = null;
                }
            };
        }
    }

    /**
     * The pager index is the list index plus one because page 0 is the recommend page. Example:
     * for topics with ids [7, 9] and id 9, i = 1 gives page 2. The loop does not stop early, so
     * with duplicate ids the last match wins. An unknown id leaves the page unchanged.
     */
    private void selectTabById(int id, List<edu_topic> topics) {
        if (topics == null) return;
        int index = -1;
        for (int i = 0; i < topics.size(); i++) {
            edu_topic edu_topic = topics.get(i);
            if (edu_topic.getId() == id) {
                index = i + 1;
            }
        }
        if (vpPage != null && index != -1) {
            vpPage.setCurrentItem(index, true);
        }
    }

    /**
     * 滚动到某个栏目的主题
     *
     * @param childCode 栏目code
     * @param topicCode 主题code
     */
    public void scrollToTopic(final String childCode, final String topicCode) {
        // topicCode picks the page and childCode is then handed to that page. The move is deferred
        // like selectTopic when the topics are not loaded yet.
        if (topics != null) {
            selectTabByCode(childCode, topicCode, topics);
        } else {
            pendingTopicsCallback = new TopicsCallback() {
                @Override
                public void onTopicsReady(List<edu_topic> topics) {
                    // The pending slot is cleared before the selection runs.
                    pendingTopicsCallback = null;
                    selectTabByCode(childCode, topicCode, topics);
                }
            };
        }
    }

    /**
     * Only topicCode chooses the page, and childCode is just forwarded. A null in either argument
     * cancels the whole move. With duplicate codes the last match wins.
     */
    private void selectTabByCode(String childCode, String topicCode, List<edu_topic> topics) {
        if (topics == null || childCode == null || topicCode == null) return;
        int index = -1;
        for (int i = 0; i < topics.size(); i++) {
            edu_topic edu_topic = topics.get(i);
            if (topicCode.equals(edu_topic.getCode())) {
                index = i + 1;
            }
        }
        if (vpPage != null && index != -1) {
            vpPage.setCurrentItem(index, true);
            // The pager has already moved by this point; an adapter of another type only skips the
            // child selection.
            if (!(vpPage.getAdapter() instanceof CourseTabAdapter)) return;
            final CourseTabAdapter tabAdapter = (CourseTabAdapter) vpPage.getAdapter();
            final int _index = index;
            try {
                // The child selection runs 200 ms after the page change. The cast holds because
                // index is at least 1 here, and every page from 1 up is a CourseOtherFragment;
                // getItem(_index) returns the fragment at that position.
                vpPage.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        CourseOtherFragment fragment = (CourseOtherFragment) tabAdapter.getItem(_index);
                        fragment.selectChild(childCode);
                    }
                }, 200);
            } catch (Exception ignore) {
            }
        }
    }

    /**
     * 课程计数监听器
     */
    public interface CountListener {
        /**
         * Receives null when the user is logged out, otherwise the map from the server.
         */
        void onCountsChanged(Map<String, Integer> countMap);
    }

    /**
     * Deferral hook for a selection requested before the topics arrive.
     */
    private interface TopicsCallback {
        void onTopicsReady(List<edu_topic> topics);
    }

    /**
     * Drops the listeners and any pending selection, so a deferred selection can no longer run and
     * refreshCounts finds no list to notify.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countListeners != null) {
            countListeners.clear();
            countListeners = null;
        }
        pendingTopicsCallback = null;
    }
}
