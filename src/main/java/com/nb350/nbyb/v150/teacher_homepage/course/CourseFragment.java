/*
 * Courses tab of a teacher's home page. onRefresh requests the teacher's course list through the
 * presenter and, only for a logged-in user, the ids of courses the user bought. The two replies
 * can arrive in either order: rows read userBuyed when bound, and the bought-ids reply rebinds
 * every row. onMediaCenterList also reports the course count to the host activity for the tab
 * title.
 */
package com.nb350.nbyb.v150.teacher_homepage.course;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.cbo_mediaCenter;
import com.nb350.nbyb.bean.cmty.cmty_toTList;
import com.nb350.nbyb.bean.cmty.edu_mediaCList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.comm.item.course.CourseListItem;
import com.nb350.nbyb.contract.CommunityContract;
import com.nb350.nbyb.mvp.model.DynamicModel;
import com.nb350.nbyb.mvp.presenter.DynamicPresenter;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.widget.EmptyView;
import com.nb350.nbyb.widget.NbRefreshLayout;

import java.util.List;
import java.util.Map;

/**
 * 名师主页 -> 课程Tab: the teacher's courses. A course opens its course room; bought ones read
 * 已订购.
 */
public class CourseFragment extends MvpFragment<DynamicPresenter, DynamicModel>
        implements CommunityContract.View2, SwipeRefreshLayout.OnRefreshListener {

    private NbRefreshLayout nbRefresh;
    private RecyclerView recyclerView;
    private TeacherHomePageActivity activity;
    private CourseAdapter adapter;
    // Course ids the user bought, keyed by id; null when logged out or not loaded.
    private Map<String, Integer> userBuyed;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_homepage_content;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activity = (TeacherHomePageActivity) getActivity();
        View root = getView();
        // Without the host activity or the view, nothing is bound and no load starts.
        if (activity == null || root == null) {
            return;
        }
        nbRefresh = root.findViewById(R.id.nbRefresh);
        recyclerView = root.findViewById(R.id.recyclerView);
        nbRefresh.setOnRefreshListener(this);
        // The adapter attaches itself to recyclerView, so it must be built after the lookup.
        adapter = new CourseAdapter();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.loadMediaCenterList("" + activity.getTeacherUid());
        if (UserCache.getLoginBean() != null) {
            // A logged-out user gets no request, and rows are bound with userBuyed as it already
            // stands.
            loadPurchasedIds();
        }
    }

    private void loadPurchasedIds() {
        // Added to the presenter's subscriptions so the presenter keeps the request together with
        // its own.
        presenter.addSubscription(ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPurchasedCourseIds(ApiParams.purchasedCourseIdsParams())
                .compose(new SchedulerTransformer<NbybHttpResponse<Map<String, Integer>>>())
                .subscribe(new HttpCallback<Map<String, Integer>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<Map<String, Integer>> response) {
                        // A reply that comes before the adapter exists is not stored.
                        if (response.ok && adapter != null) {
                            userBuyed = response.data;
                            // Rebinds rows already on screen so they can show 已订购 for bought
                            // courses.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(ApiError error) {
                    }
                }));
    }

    @Override
    public void onMediaCenterList(NbybHttpResponse<List<edu_mediaCList>> response) {
        nbRefresh.setRefreshing(false);
        if (response.ok) {
            List<edu_mediaCList> list = response.data;
            int count = list == null ? 0 : list.size();
            // Passes only the course count; the nulls fill the other tab count arguments. For
            // example, 4 courses gives 4, and null data gives 0.
            activity.updateTabCounts(null, count, null);
            // Null data goes through as a null list, which shows the empty view.
            adapter.setCourses(list);
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void showError(ApiError error) {
        // May come before initData bound the views, hence the null check.
        if (nbRefresh != null) {
            nbRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onMediaCenterInfo(NbybHttpResponse<String> response) {
    }

    @Override
    public void onMediaCenter(NbybHttpResponse<cbo_mediaCenter> response) {
    }

    @Override
    public void onPagedMedia(NbybHttpResponse<pstbiz_pagelist> response) {
    }

    @Override
    public void onToTList(NbybHttpResponse<cmty_toTList> response) {
    }

    @Override
    public void onCenterDynamics(NbybHttpResponse<cbo_centerDynList> response) {
    }

    @Override
    public void onAttentionOperate(NbybHttpResponse<attention_attentionOperator> response, String flag) {
    }

    /**
     * One CourseListItem row per course, with a "全部课程（n）" header.
     */
    private class CourseAdapter extends BaseQuickAdapter<edu_mediaCList, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {

        /**
         * One shared helper, rebound to each row's view in convert before the data is filled in.
         */
        private final CourseListItem item;

        CourseAdapter() {
            this(new CourseListItem());
        }

        /**
         * Sets the layout manager, click handling and itself as the adapter, so building it wires
         * up the list.
         */
        private CourseAdapter(CourseListItem item) {
            super(item.getLayoutId());
            this.item = item;
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            setOnItemClickListener(this);
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, edu_mediaCList course) {
            item.bind(helper.itemView);
            // Passes the bought-ids map, possibly null, so the item can mark the course as bought.
            item.bindMediaItem(course, userBuyed);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Opens the course room for the tapped course using its id.
            item.openCourseRoom(activity, getData().get(position).getId());
        }

        void setCourses(List<edu_mediaCList> list) {
            // Removing the old header first keeps refreshes from stacking headers.
            removeAllHeaderView();
            if (list != null && list.size() > 0) {
                View header = LayoutInflater.from(activity)
                        .inflate(R.layout.teacher_homepage_tab_header, (ViewGroup) recyclerView.getParent(), false);
                ((TextView) header.findViewById(R.id.tv_name)).setText("全部课程（" + list.size() + "）");
                addHeaderView(header);
            }
            setNewData(list);
            // Only an empty or null list sets the empty view.
            if (list == null || list.size() == 0) {
                setEmptyView(new EmptyView.EmptyViewBuilder(recyclerView)
                        .setImage(R.drawable.empty_img_course).setText("暂无课程").build().getView());
            }
        }
    }
}
