/*
 * Builds the 推荐 page by sending one first-page course request per topic, all at once, and
 * assembling the rows as the answers arrive in any order. Each answer's rows are stored by topic
 * code, and every stored answer triggers a full rebuild in the topics' own order, so the list
 * fills in step by step. A counter of outstanding requests stops the spinner once every request
 * has answered or failed. Bought-course counts come from the parent CourseFragment through a
 * listener.
 */
package com.nb350.nbyb.v160.course.recommend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.CourseContract;
import com.nb350.nbyb.mvp.model.CourseModel;
import com.nb350.nbyb.mvp.presenter.CoursePresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.course.CourseTopics;
import com.nb350.nbyb.v160.course.other.multiList.MultiAdapter;
import com.nb350.nbyb.v160.course.other.multiList.MultiItem;
import com.nb350.nbyb.widget.NbRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程页的推荐页: the best-selling courses of every topic, a header per topic; tapping a header
 * opens that topic's page.
 */
public class CourseRecommendFragment extends MvpFragment<CoursePresenter, CourseModel>
        implements CourseContract.View2, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Courses shown per topic.
     */
    private static final String TOPIC_SIZE = "4";

    private NbRefreshLayout nbRefreshLayout;
    private MultiAdapter adapter;
    /**
     * Empty until initData reads the arguments; it stays empty if they hold no CourseTopics, and
     * then a refresh sends nothing.
     */
    private List<edu_topic> topics = new ArrayList<>();
    /**
     * The rows of each topic by topic code, filled as the answers arrive.
     */
    private Map<String, List<MultiItem>> topicItems = new HashMap<>();
    /**
     * Requests sent by the last refresh that have not yet answered or failed.
     */
    private int pending;

    /**
     * The topics travel in the arguments as a CourseTopics, so they are back after recreation.
     */
    public static CourseRecommendFragment newInstance(List<edu_topic> topics) {
        CourseTopics courseTopics = new CourseTopics();
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the arguments.
        courseTopics.topics = new ArrayList<>(topics);
        CourseRecommendFragment fragment = new CourseRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_course_topics", courseTopics);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_fragment_recommend;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        Serializable value = arguments == null ? null : arguments.getSerializable("bundle_course_topics");
        if (value instanceof CourseTopics && ((CourseTopics) value).topics != null) {
            topics = ((CourseTopics) value).topics;
        }
        View root = getView();
        FragmentActivity activity = getActivity();
        if (root == null || activity == null) return;

        nbRefreshLayout = root.findViewById(R.id.nbRefreshLayout);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerView);
        nbRefreshLayout.setOnRefreshListener(this);

        adapter = new MultiAdapter(activity, recyclerView);
        adapter.setSectionClickListener(new MultiAdapter.SectionClickListener() {
            @Override
            public void onSectionClick(edu_topic topic) {
                Fragment parent = getParentFragment();
                if (parent instanceof CourseFragment) {
                    ((CourseFragment) parent).selectTopic(topic.getId());
                }
            }
        });
        bindParentListener();

        nbRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    /**
     * Bought courses come from the parent's count requests.
     */
    private void bindParentListener() {
        Fragment parent = getParentFragment();
        if (parent instanceof CourseFragment) {
            ((CourseFragment) parent).addCountListener(new CourseFragment.CountListener() {
                @Override
                public void onCountsChanged(Map<String, Integer> countMap) {
                    if (adapter != null) adapter.setCountMap(countMap);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Old rows stay on screen until the first answer of this refresh rebuilds the list without
        // them.
        topicItems.clear();
        pending = 0;
        for (edu_topic topic : topics) {
            // Answers are matched back to topics by code, so a topic without one is skipped and
            // not counted. For example, three topics with one empty code give two requests and
            // pending 2; with no usable topic pending stays 0 and the spinner stops at once.
            if (TextUtils.isEmpty(topic.getCode())) continue;
            pending++;
            presenter.requestPagedCourses("1", topic.getPstcode(), TOPIC_SIZE, null, "subscribe",
                    topic.getCode(), null, null, null);
        }
        if (pending == 0) nbRefreshLayout.setRefreshing(false);
    }

    /**
     * The topics in their tab order, each with the courses loaded so far.
     */
    private void showItems() {
        List<MultiItem> items = new ArrayList<>();
        // Walks the topics rather than the map, since a HashMap has no fixed order; a topic not
        // answered yet, failed, or without courses adds nothing.
        for (edu_topic topic : topics) {
            List<MultiItem> list = topicItems.get(topic.getCode());
            if (list != null) items.addAll(list);
        }
        adapter.setNewData(items);
    }

    private void onAnswer() {
        // Runs for failures as well as successes, so the spinner stops after the last request
        // whatever its outcome; nbRefreshLayout is null if initData returned early.
        if (--pending <= 0 && nbRefreshLayout != null) nbRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onPagedCourses(NbybHttpResponse<pstbiz_pagelist> response, String topicCode) {
        onAnswer();
        if (!response.ok || response.data == null) {
            ToastUtils.show(response.msg);
            return;
        }
        // The answer only carries the topic code, so the topic is found again to build its header.
        // A code that no topic has stores nothing, but the list is still rebuilt.
        for (edu_topic topic : topics) {
            if (topic.getCode() != null && topic.getCode().equals(topicCode)) {
                // toSectionItems gives an empty list for a topic without courses, so such a topic
                // shows no header either.
                topicItems.put(topicCode, adapter.toSectionItems(topic, response.data.list));
                break;
            }
        }
        showItems();
    }

    @Override
    public void showError(ApiError error) {
        onAnswer();
        // An error carries no topic code, so it only counts down and shows the message; the rows
        // stay as they are.
        ToastUtils.show(error.message);
    }

    // region unused

    @Override
    public void onCourseCountMap(NbybHttpResponse<Map<String, Integer>> response) {
    }

    @Override
    public void onCourseDetail(NbybHttpResponse<edu_cList> response) {
    }

    @Override
    public void onCourseListByTopic(NbybHttpResponse<List<pstbiz_list>> response, String type) {
    }

    @Override
    public void onTopics(NbybHttpResponse<List<edu_topic>> response) {
    }

    // endregion
}
