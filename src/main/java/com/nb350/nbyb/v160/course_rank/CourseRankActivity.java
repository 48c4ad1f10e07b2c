/*
 * Screen that shows a ranked course list for one menu code, with pull-to-refresh and load-more.
 * start passes a title and a menu code as extras. initData reads them, sets the title, builds the
 * adapter and requests page 1. Requests go through the presenter, and onCourseDetail passes each
 * response with the current page to the adapter, which caps the list. Per-course counts are
 * fetched on every resume when a user is logged in.
 */
package com.nb350.nbyb.v160.course_rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.course.edu_cList;
import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.course.CourseRankItem;
import com.nb350.nbyb.contract.CourseContract;
import com.nb350.nbyb.mvp.model.CourseModel;
import com.nb350.nbyb.mvp.presenter.CoursePresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.CommonTitleBar;
import com.nb350.nbyb.widget.NbRefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * 课程排行榜
 */
public class CourseRankActivity extends MvpActivity<CoursePresenter, CourseModel> implements CourseContract.View2, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    //依赖参数
    private String title;
    /**
     * Sent with every list request; it is null only when the extras were missing, and in that case
     * no adapter is built.
     */
    private String menuCode;
    private CourseRankAdapter adapter;
    // init
    private int page = 1;
    /**
     * With ten per page, the tenth page reaches the adapter's 99-row cap and is trimmed from 10
     * rows to 9.
     */
    private int pageSize = 10;


    // 标题栏
    @BindView(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    // 下拉刷新
    @BindView(R.id.nb_refreshLayout)
    NbRefreshLayout nbRefreshLayout;
    // 内容
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     *  其它 Activity 可以直接调用 start() 方法，来启动 CourseRankActivity。
     *  <p>注意</p>
     *  1. 两个参数都需要传进来；
     */
    public static void start(Context context, String title, String menuCode) {
        // The extra keys must match the ones readIntentExtras reads.
        Intent intent = new Intent(context, CourseRankActivity.class);
        intent.putExtra("title_bar_title", title);
        intent.putExtra("menu_code", menuCode);
        context.startActivity(intent);
    }


    /**
     * 读取 Activity 传递过来的 extras
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title_bar_title");
        menuCode = intent.getStringExtra("menu_code");
        // Both are required; initData stops if either one is missing.
        return menuCode != null && title != null;
    }


    /**
     * 获取各课程项的人数，仅在用户已登录时请求
     */
    private void loadUserCounts() {
        // adapter is null when initData returned early, so no counts are requested then.
        if (adapter == null) return;
        if (UserCache.getLoginBean() != null) {
            presenter.getCourseCountMap();
        } else {
            adapter.setCounts(null);
        }
    }

    /**
     * 显示课程列表数据
     */
    @Override
    public void onCourseDetail(NbybHttpResponse<edu_cList> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
        }
        // page still holds the failed request's number here, which the adapter needs to tell a
        // load-more failure from a first-page one.
        adapter.updateList(response, page);
        // Stepping back after a failed load-more makes the next attempt ask for the same page: a
        // failed page 3 leaves page at 2, and the retry asks for 3 again.
        if (!response.ok && page > 1) {
            page--;
        }

        //刷新完成后
        if (nbRefreshLayout.isRefreshing()) {
            nbRefreshLayout.setRefreshing(false);
        }
    }

    /* 显示各个课程项的人数 */
    @Override
    public void onCourseCountMap(NbybHttpResponse<Map<String, Integer>> response) {
        // A failed count request is ignored without a message and leaves the old counts in place.
        if (!response.ok) return;
        adapter.setCounts(response.data);
    }


    /**
     * 下拉刷新监听：重新加载
     */
    @Override
    public void onRefresh() {
        page = 1;
        // The ranking sends an empty topic code and no category, only the menu code.
        presenter.getCourseList("", page + "", menuCode, pageSize + "", null);
    }

    /**
     *  加载更多监听
     */
    @Override
    public void onLoadMoreRequested() {
        // Without a menu code, no request is made and page is left as it is.
        if (menuCode == null) return;
        page++;
        presenter.getCourseList("", page + "", menuCode, pageSize + "", null);
    }

    /**
     * 逻辑：<br/>
     * 1. 每次回到页面时，加载一下各课程项的人数；
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadUserCounts();
    }



    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        if (!readIntentExtras()) return;
        commonTitleBar.setTitle(title);
        nbRefreshLayout.setOnRefreshListener(this);
        // The adapter attaches itself to recyclerView.
        adapter = new CourseRankAdapter(this, recyclerView, new CourseRankItem());
        adapter.setOnLoadMoreListener(this, recyclerView);
        // Loads page 1 directly instead of waiting for a pull gesture.
        onRefresh();
    }



    //---------------------------------------------------------------
    //                     MvpActivity——回调方法
    //---------------------------------------------------------------

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void showError(ApiError error) {
        // Unlike the list callbacks, request errors here are shown to the user.
        ToastUtils.show(error.message);
    }

    /* 用不到的方法 */
    @Override
    public void onCourseListByTopic(NbybHttpResponse<List<pstbiz_list>> response, String menuCode) {
    }

    /**
     * Left empty, so these responses are ignored on this screen.
     */
    @Override
    public void onPagedCourses(NbybHttpResponse<pstbiz_pagelist> response, String menuCode) {
    }

    @Override
    public void onTopics(NbybHttpResponse<List<edu_topic>> response) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_rank;
    }
}
