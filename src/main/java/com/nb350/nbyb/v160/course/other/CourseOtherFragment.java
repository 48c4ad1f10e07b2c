/*
 * Shows the paged course list for one topic inside the course pager. The topic comes from the
 * fragment arguments, and initData takes its first child as the default filter, builds one
 * category tab per child plus a three-way sort header, and loads page one. Each filter change,
 * sort change, swipe and selectChild call goes through onRefresh, which resets to page one, while
 * scrolling to the end goes through onLoadMoreRequested. Both call loadPage with the shared
 * pageIndex, childCode, childPstCode and sortType, and the results land in onPagedCourses. Counts
 * from the parent CourseFragment reach the list adapter through a registered listener.
 */
package com.nb350.nbyb.v160.course.other;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.contract.CourseContract;
import com.nb350.nbyb.mvp.model.CourseModel;
import com.nb350.nbyb.mvp.presenter.CoursePresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.course.other.multiList.MultiAdapter;
import com.nb350.nbyb.v160.course.other.multiList.MultiItem;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.nortanex.widgetlibrary.tablayout.OnTabClickListener;
import com.nortanex.widgetlibrary.tablayout.TabViewHolder;
import com.nortanex.widgetlibrary.tablayout.style.CategoryTabAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 课程主页的子页面
 */
public class CourseOtherFragment extends MvpFragment<CoursePresenter, CourseModel> implements CourseContract.View2, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nbRefreshLayout)
    NbRefreshLayout nbRefreshLayout;
    @BindView(R.id.rv_categoryTab)
    RecyclerView rvCategoryTab;

    //控制课程load more
    private int pageIndex = 1;
    /**
     * pageIndex above is a 1-based page number shared by refresh and load-more, and onPagedCourses
     * rolls it back when a load-more fails. pageSize is sent with every request.
     */
    private int pageSize = 20;

    private edu_topic topic;
    private CategoryTabAdapter categoryTabAdapter;
    /**
     * Holds one of the SortType keys; initData sets it to SORT_SUBSCRIBE.
     */
    private String sortType;
    /**
     * Tab clicks and initData set childCode, childBusDoc and childPstCode together from one child
     * entry. selectChild sets all three the same way.
     */
    private String childCode;
    private String childBusDoc;
    private String childPstCode;
    /**
     * Null until initData builds it, which is why onRefresh checks it.
     */
    private CourseFilterHeader sortHeader;
    private MultiAdapter adapter;

    /**
     * Returns null when the arguments are missing or the stored value is not an edu_topic, and
     * initData then stops early.
     */
    private edu_topic getTopicArgument() {
        Bundle bundle = getArguments();
        if (bundle == null) return null;
        Serializable topicObject = bundle.getSerializable("bundle_edu_topic");
        if (topicObject instanceof edu_topic) {
            return (edu_topic) topicObject;
        }
        return null;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    /**
     * Stores the topic under the same key that getTopicArgument reads, so the topic travels with
     * the fragment's arguments.
     */
    public static CourseOtherFragment newInstance(edu_topic topic) {
        CourseOtherFragment fragment = new CourseOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bundle_edu_topic",topic);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_home_other;
    }

    /**
     * Called by CourseFragment after a pager move. Finds the child with this code, with the last
     * match winning, then highlights its tab, takes over its three filter values and reloads page
     * one. An unknown code changes nothing.
     */
    public void selectChild(String code) {
        if (code == null || topic == null) return;
        List<edu_topic.ChildsBean> childs = topic.childs;
        if (childs == null) return;
        int index = -1;
        for (int i = 0; i < childs.size(); i++) {
            edu_topic.ChildsBean childsBean = childs.get(i);
            if (code.equals(childsBean.code)) {
                index = i;
            }
        }
        if (index != -1) {
            categoryTabAdapter.selectTab(index);
            childCode = childs.get(index).code;
            childBusDoc = childs.get(index).busdoc;
            childPstCode = childs.get(index).pstcode;
            onRefresh();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //1.topic
        topic = getTopicArgument();
        // Without a topic, or outside a MainActivity, nothing below is set up.
        if (topic == null) return;

        //2.activity
        if (!(getActivity() instanceof MainActivity)) return;
        MainActivity activity = ((MainActivity) getActivity());

        //3.params
        childPstCode = topic.getPstcode();
        // The topic's own pstcode is the fallback. When there is at least one child, the first
        // child's values replace it; with no children, childCode and childBusDoc stay null.
        List<edu_topic.ChildsBean> childs = topic.childs;
        if (childs != null && childs.size() != 0) {
            edu_topic.ChildsBean childsBean = topic.childs.get(0);
            childCode = childsBean.code;
            childBusDoc = childsBean.busdoc;
            childPstCode = childsBean.pstcode;
        }
        // Default sort key, the one the header gives to its third tab.
        sortType = SortType.SORT_SUBSCRIBE;

        //4.refresh layout
        nbRefreshLayout.setOnRefreshListener(this);

        //5.category tab
        categoryTabAdapter = createCategoryTab(rvCategoryTab, topic.childs);

        //6.recycler view
        adapter = new MultiAdapter(activity, recyclerView);
        // The adapter must exist before bindParentListener, whose callback writes counts into it.
        adapter.setOnLoadMoreListener(this, recyclerView);

        //7.sort header view
        sortHeader = createSortHeader(activity);
        // The header is built before the first onRefresh so that call can already set the info
        // line.
        adapter.addHeaderView(sortHeader);

        //8.course counts
        bindParentListener(this);
        
        //9.first page
        onRefresh();
    }

    /**
     * Keys sent as the sortType argument of the paged request.
     */
    interface SortType {
        /**
         * 排序（按热度、按价格、按最新）
         */
        String SORT_ID = "id";
        String SORT_SUBSCRIBE = "subscribe";
        String SORT_PRIZE = "prize";
    }

    private CourseFilterHeader createSortHeader(Activity activity) {
        CourseFilterHeader courseFilterHeader = new CourseFilterHeader(activity);
        List<String> titles = Arrays.asList("热门", "价格", "最新");
        courseFilterHeader.filterTabs.setNewData(titles);
        courseFilterHeader.filterTabs.setClickListener(new OnTabClickListener() {
            @Override
            public boolean onTabClick(TabViewHolder holder) {
                // Maps tab position to a key: 0 gives SORT_ID, 1 gives SORT_PRIZE and 2 gives
                // SORT_SUBSCRIBE. Any other position keeps the current key but still reloads.
                int position = holder.getLayoutPosition();
                switch (position) {
                    case 0:
                        sortType = SortType.SORT_ID;
                        break;
                    case 1:
                        sortType = SortType.SORT_PRIZE;
                        break;
                    case 2:
                        sortType = SortType.SORT_SUBSCRIBE;
                        break;
                }

                onRefresh();
                return true;
            }
        });
        return courseFilterHeader;
    }

    /**
     * Returns null and hides the strip when the topic has no children; otherwise it returns an
     * adapter with one tab per child.
     */
    private CategoryTabAdapter createCategoryTab(RecyclerView rc, final List<edu_topic.ChildsBean> childs) {
        // A null list and an empty list both count as having no children.
        boolean noChild = childs == null || childs.size() == 0;
        rc.setVisibility(noChild ? View.GONE : View.VISIBLE);
        if (noChild) return null;

        List<String> titles = new ArrayList<>();
        // Titles are built in list order, so tab position p matches childs.get(p) in the click
        // handler.
        for (int i = 0; i < childs.size(); i++) {
            edu_topic.ChildsBean childsBean = childs.get(i);
            titles.add(childsBean.name);
        }
        CategoryTabAdapter categoryTabAdapter = new CategoryTabAdapter(rc);
        categoryTabAdapter.setNewData(titles);
        categoryTabAdapter.setClickListener(new OnTabClickListener() {
            @Override
            public boolean onTabClick(TabViewHolder holder) {
                int position = holder.getLayoutPosition();
                edu_topic.ChildsBean childsBean = childs.get(position);
                // Switches all three filter values to the clicked child, then reloads from page
                // one.
                childBusDoc = childsBean.busdoc;
                childCode = childsBean.code;
                childPstCode = childsBean.pstcode;

                onRefresh();
                return true;
            }
        });
        return categoryTabAdapter;
    }

    /**
     * Moves to the next page before requesting it; a failed load undoes the step in
     * onPagedCourses.
     */
    @Override
    public void onLoadMoreRequested() {
        //分页加载数据
        pageIndex++;
        loadPage();
    }

    @Override
    public void onRefresh() {
        //显示统计信息
        if (sortHeader != null) {
            // Shows the current child's busdoc as the info line, or hides the line when that value
            // is null or empty.
            sortHeader.setInfoView(childBusDoc);
        }
        //分页加载数据
        pageIndex = 1;
        // Every refresh starts over at page one.
        loadPage();

    }

    /**
     * Requires topic to be set by initData. Sends pageIndex and pageSize as strings together with
     * the current child, sort key and topic code; the remaining arguments are null.
     */
    private void loadPage() {
        String code = topic.getCode();
        presenter.requestPagedCourses(pageIndex + "", childPstCode, pageSize + "", null, sortType, code, null, null, childCode);
    }


    /**
     * The second argument is not used. A first page replaces the list and any later page is
     * appended. lastPage ends load-more; otherwise load-more is armed again.
     */
    @Override
    public void onPagedCourses(NbybHttpResponse<pstbiz_pagelist> httpResponse, String busdoc1) {
        //loading results
        if (httpResponse.ok && httpResponse.data != null) {
            //1.get data from net
            pstbiz_pagelist data = httpResponse.data;
            List<pstbiz_pagelist.ListBean> list = data.list;
            List<MultiItem> multiList = adapter.toMultiItems(list);

            //2.set data to ui
            if (data.firstPage) {
                adapter.setNewData(multiList);
            } else {
                adapter.addData(multiList);
            }

            //3.set load more state
            if (data.lastPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }

        } else {
            // On failure or missing data, a pending load-more is undone. Example: if page 3 fails,
            // pageIndex drops back to 2, so the next load-more asks for page 3 again. A failed
            // refresh leaves pageIndex at 1.
            ToastUtils.show(httpResponse.msg);
            if (adapter.isLoading()) {
                pageIndex--;
                adapter.loadMoreFail();
            }
        }
        //end loading
        if (nbRefreshLayout.isRefreshing()) nbRefreshLayout.setRefreshing(false);
    }

    /**
     * This page only sends paged requests, so the topic-list, detail, count, topics and error
     * callbacks do nothing; counts arrive through the parent's listener instead.
     */
    @Override
    public void onCourseListByTopic(NbybHttpResponse<List<pstbiz_list>> httpResponse, String busdoc1) {
    }


    /**
     * Registers only when nested in a CourseFragment. Each count map, or null when the user is
     * logged out, goes straight to the list adapter.
     */
    private void bindParentListener(CourseOtherFragment now) {
        Fragment parent = now.getParentFragment();
        if (parent instanceof CourseFragment) {
            ((CourseFragment) parent).addCountListener(new CourseFragment.CountListener() {
                @Override
                public void onCountsChanged(Map<String, Integer> countMap) {
                    adapter.setCountMap(countMap);
                }
            });
        }
    }

    @Override
    public void onCourseDetail(NbybHttpResponse<edu_cList> httpResponse) {

    }

    @Override
    public void onCourseCountMap(NbybHttpResponse<Map<String, Integer>> httpResponse) {
    }

    @Override
    public void onTopics(NbybHttpResponse<List<edu_topic>> httpResponse) {
    }

    @Override
    public void showError(ApiError error) {

    }

}
