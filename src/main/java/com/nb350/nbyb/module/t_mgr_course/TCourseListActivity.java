/*
 * Lists the teacher's courses in a pull-to-refresh list, 20 per page. refresh and load-more both
 * ask the presenter for the page number held in page, and onCourseTable or showError settle the
 * result. Page 1 replaces the rows and later pages append. A failed later page steps page back, so
 * the next load-more asks for it again. Tapping a row opens that course's room by id.
 */
package com.nb350.nbyb.module.t_mgr_course;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.cmty_mediaGrant;
import com.nb350.nbyb.bean.user.edu_tCourseList;
import com.nb350.nbyb.contract.RoomMediaContract;
import com.nb350.nbyb.mvp.model.TManagerModel;
import com.nb350.nbyb.mvp.presenter.TManagerPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;
import com.nb350.nbyb.widget.EmptyView;

/**
 * 课程列表 of the media-owner centre: the teacher's own courses, paged; a course opens its room.
 */
public class TCourseListActivity extends MvpActivity<TManagerPresenter, TManagerModel> implements RoomMediaContract.View2 {

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private TCourseListAdapter adapter;
    /**
     * The page last requested; it starts at 1 and is raised before each load-more request.
     */
    private int page = 1;
    private final int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_t_course_list;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleviewTvTitle.setText("课程列表");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TCourseListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // The course id comes from the adapter's data at the tapped position.
                CourseRoomActivity.start(TCourseListActivity.this, adapter.getData().get(position).id);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so the response handler sees the page it asked for;
                // e.g. after page 1 the first load-more asks for page 2.
                page++;
                presenter.loadCourseTable(page + "", pageSize + "");
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Loads page 1 as soon as the list is wired.
        refresh();
    }

    private void refresh() {
        // Resetting to 1 makes the next response replace the rows rather than append them.
        page = 1;
        presenter.loadCourseTable(page + "", pageSize + "");
    }

    @Override
    public void onCourseTable(NbybHttpResponse<edu_tCourseList> response) {
        swipeRefreshLayout.setRefreshing(false);
        if (!response.ok || response.data == null) {
            // Only a failed later page rolls back. E.g. page 3 failing returns page to 2 and marks
            // load-more failed, so a retry asks for page 3 again. A failed page 1 only shows the
            // message.
            if (page > 1) {
                adapter.loadMoreFail();
                page--;
            }
            ToastUtils.show(response.msg);
            return;
        }
        edu_tCourseList data = response.data;
        if (page == 1) {
            adapter.setNewData(data.list);
            // The empty view is set only when the first page has no courses.
            if (data.list == null || data.list.isEmpty()) {
                adapter.setEmptyView(new EmptyView.EmptyViewBuilder(recyclerView).setText("暂无课程").build().getView());
            }
        } else if (data.list != null) {
            adapter.addData(data.list);
        }
        // lastPage stops further load-more requests; otherwise the adapter waits for the next one.
        if (data.lastPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onRoomInfo(NbybHttpResponse<room_roomInfo> response) {
    }

    @Override
    public void onMediaGrant(NbybHttpResponse<cmty_mediaGrant> response) {
    }

    @Override
    public void showError(ApiError error) {
        swipeRefreshLayout.setRefreshing(false);
        // An error rolls back a later page the same way as a failed response does.
        if (page > 1) {
            adapter.loadMoreFail();
            page--;
        }
        ToastUtils.show(error.message);
    }

    @OnClick(R.id.titleview_iv_back)
    public void onViewClicked(View view) {
        finish();
    }
}
