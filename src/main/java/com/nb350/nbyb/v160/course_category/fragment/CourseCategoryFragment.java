/*
 * Shows one course topic's courses in a paged, pull-to-refresh list, with a tab strip of the
 * topic's child categories when it has any. initData reads the topic and menu code from the
 * arguments, builds the tabs and the adapter, then calls onRefresh to request page 1. Each request
 * goes through the presenter, and onCourseDetail hands the response and the current page to the
 * adapter. The page and categoryCode fields are shared by the request and response paths, so a tab
 * click or a refresh resets the page before asking again. Per-course counts are requested on each
 * resume, but only for a logged-in user.
 */
package com.nb350.nbyb.v160.course_category.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.course.CourseHomeItem;
import com.nb350.nbyb.contract.CourseContract;
import com.nb350.nbyb.mvp.model.CourseModel;
import com.nb350.nbyb.mvp.presenter.CoursePresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.nortanex.widgetlibrary.tablayout.TabViewHolder;
import com.nortanex.widgetlibrary.tablayout.OnTabClickListener;
import com.nortanex.widgetlibrary.tablayout.TabAdapter;
import com.nortanex.widgetlibrary.tablayout.style.CategoryTabAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课程分类列表
 */
public class CourseCategoryFragment extends MvpFragment<CoursePresenter, CourseModel> implements CourseContract.View2, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    // 下拉刷新
    @BindView(R.id.nb_refreshLayout)
    NbRefreshLayout nbRefreshLayout;
    // 课程
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created in initData, and only when the arguments and the activity are both present.
     */
    private CourseCategoryAdapter adapter;
    // 分类标签
    @BindView(R.id.rv_categoryTab)
    RecyclerView rvCategoryTab;
    /**
     * Code of the selected child category, sent as the last request parameter; it starts as the
     * first child's code and stays null when the topic has no children.
     */
    private String categoryCode;

    /**
     * Starts at 0 and becomes 1 only when onRefresh runs. Load-more raises it before each request,
     * so it holds the page that was last asked for, and a failed load-more steps it back.
     */
    private int page;//后台取得课程列表的页数
    private edu_topic topic;//数据参数
    private String menuCode;//数据参数


    /**
     * 取出传递过来的参数
     */
    private boolean loadArguments() {
        Bundle arguments = getArguments();
        if (arguments == null) return false;
        menuCode = arguments.getString("bundle_menuCode");
        topic = (edu_topic) arguments.getSerializable("bundle_edu_topic");
        // Both values are required; if either is missing, initData stops before any view is set
        // up.
        return menuCode != null && topic != null;
    }


    /**
     * 下拉刷新：从第 1 页重新加载
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadCourses();
    }

    /**
     * 加载更多，每次 page + 1
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        loadCourses();
    }


    /**
     * tab 面板
     */
    private void setupCategoryTabs(boolean hideTabs, RecyclerView rvCategoryTab, final List<edu_topic.ChildsBean> childs) {
        // The tab strip is removed from the layout (GONE) when hideTabs is set or when there are
        // no children.
        boolean isTabViewInvisible = hideTabs || childs == null || childs.size() == 0;
        rvCategoryTab.setVisibility(isTabViewInvisible ? View.GONE : View.VISIBLE);

        if (isTabViewInvisible) return;

        // Tab labels follow the order of childs, so a tab's layout position indexes straight back
        // into childs.
        List<String> tabStrings = new ArrayList<>();
        for (int i = 0; i < childs.size(); i++) {
            tabStrings.add(childs.get(i).name);
        }
        TabAdapter tabAdapter = new CategoryTabAdapter(rvCategoryTab);
        tabAdapter.setClickListener(new OnTabClickListener() {
            @Override
            public boolean onTabClick(TabViewHolder viewHolder) {
                int position = viewHolder.getLayoutPosition();
                edu_topic.ChildsBean item = childs.get(position);
                // Switching tabs changes the category and reloads from page 1.
                categoryCode = item.code;
                onRefresh();
                return true;
            }
        });
        tabAdapter.setNewData(tabStrings);
    }


    /**
     * 初始化数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // 参数处理
        if (!loadArguments()) return;
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        // 分类标签
        boolean isCategoryCode = topic.getCode() == null;
        // The first child is preselected so the first request matches the first tab.
        if (topic.childs != null && topic.childs.size() > 0)
            categoryCode = topic.childs.get(0).code;
        final List<edu_topic.ChildsBean> childs = topic.childs;
        setupCategoryTabs(isCategoryCode, rvCategoryTab, childs);

        // The same flag that hides the tabs, true when the topic has no code, is also passed as
        // showCount.
        adapter = new CourseCategoryAdapter(activity, rvList, new CourseHomeItem(), isCategoryCode);
        // The fragment itself answers the list's load-more requests and the refresh layout's pull
        // gestures.
        adapter.setOnLoadMoreListener(this, rvList);
        nbRefreshLayout.setOnRefreshListener(this);

        // Starts the first load at page 1.
        onRefresh();
    }


    /**
     * 逻辑：如果当前用户已经登录，才需要显示人数
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserCounts();
    }

    /**
     * 获取各课程项的人数
     */
    private void loadUserCounts() {
        // When logged out, the counts are cleared and every row is rebound without them.
        if (UserCache.getLoginBean() != null) {
            presenter.getCourseCountMap();
        } else {
            adapter.setCounts(null);
        }
    }

    /**
     * 加载课程列表
     */
    private void loadCourses() {
        // The page is sent as text, with a fixed page size of 20; categoryCode may be null.
        presenter.getCourseList(topic.getCode(), page + "", menuCode, "20", categoryCode);
    }


    /**
     * 显示课程列表数据
     */
    @Override
    public void onCourseDetail(NbybHttpResponse<edu_cList> response) {
        // Any failed response shows its message, including a failed first page.
        if (!response.ok) {
            ToastUtils.show(response.msg);
        }
        // The adapter reads page to tell a first-page failure from a load-more failure, so page
        // must not be stepped back before this call.
        adapter.updateList(response, page);
        // A failed load-more steps the page back so that a retry asks for the same page again.
        if (!response.ok && page > 1) page--;

        // 刷新完成后
        if (nbRefreshLayout.isRefreshing()) {
            // Ends the refresh spinner whether the response succeeded or not.
            nbRefreshLayout.setRefreshing(false);
        }
    }

    /* 显示各个课程项的人数 */
    @Override
    public void onCourseCountMap(NbybHttpResponse<Map<String, Integer>> response) {
        // A failed count request keeps the old counts and only shows the message.
        if (response.ok) {
            adapter.setCounts(response.data);
        } else {
            ToastUtils.show(response.msg);
        }
    }


    /**
     * The bundle keys here must match the ones loadArguments reads.
     */
    public static CourseCategoryFragment newInstance(edu_topic topic, String menuCode) {
        CourseCategoryFragment fragment = new CourseCategoryFragment();
        Bundle bundle = new Bundle();

        bundle.putString("bundle_menuCode", menuCode);
        bundle.putSerializable("bundle_edu_topic", topic);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_course_category;
    }

    /**
     * Left empty, so these responses are ignored here.
     */
    @Override
    public void onCourseListByTopic(NbybHttpResponse<List<pstbiz_list>> response, String menuCode) {
    }

    @Override
    public void onPagedCourses(NbybHttpResponse<pstbiz_pagelist> response, String menuCode) {
    }

    @Override
    public void onTopics(NbybHttpResponse<List<edu_topic>> response) {
    }

    /**
     * Errors reported here are dropped without a message.
     */
    @Override
    public void showError(ApiError error) {
    }
}
