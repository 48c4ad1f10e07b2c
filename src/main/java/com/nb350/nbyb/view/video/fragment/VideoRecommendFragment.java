/*
 * Shows a paged, pull-to-refresh list of recommended videos, requested from the presenter with the
 * key "video_rem_app" at five items per page. A swipe reloads page one, and reaching the list end
 * requests the next page. Each answer comes back through onPstbizPageLoaded or onError, and both
 * call finishLoading before touching the adapter. The shared pageNum is raised before a next-page
 * request and lowered on failure, and a value of 1 marks an answer as a refresh. Tapping an item
 * opens PcVideoRoomActivity with its bizInt as "videoId".
 */
package com.nb350.nbyb.view.video.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.home.presenter.HomePresenter;
import com.nb350.nbyb.mvp.home.contract.HomeContract;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.model.home.bean.MediaTypeListBean;
import com.nb350.nbyb.model.home.bean.PstbizListBean;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;
import com.nb350.nbyb.model.home.bean.RoomListBean;
import com.nb350.nbyb.model.home.bean.VideoListBean;
import com.nb350.nbyb.model.home.logic.HomeModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.activity.MainActivity;
import com.nb350.nbyb.view.common.activity.PcVideoRoomActivity;
import com.nb350.nbyb.view.video.adapter.VideoRecommendAdapter;

import java.util.List;

public class VideoRecommendFragment extends BaseFragment<HomeModelLogic, HomePresenter> implements HomeContract.HomeView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private VideoRecommendAdapter adapter;
    private int pageNum = 1;
    private int pageSize = 5;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_recommend;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setupSwipeRefresh(swipeRefreshLayout);
        // The adapter must exist before loadFirstPage, because the response callbacks write into
        // it.
        adapter = setupAdapter((MainActivity) getActivity(), mRecyclerView);
        loadFirstPage();
    }

    private void loadFirstPage() {
        pageNum = 1;
        presenter.getPstbizPageList(pageNum + "", "video_rem_app", pageSize + "", "", "", "");
    }

    private void loadNextPage() {
        // Raised before the request so the callbacks see the page being loaded; finishLoading
        // undoes this if the request fails.
        pageNum++;
        presenter.getPstbizPageList(pageNum + "", "video_rem_app", pageSize + "", "", "", "");
    }

    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
    }

    private VideoRecommendAdapter setupAdapter(MainActivity activity, RecyclerView recyclerView) {
        // A span count of 1 lays the items out as a single vertical column.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        final VideoRecommendAdapter adapter = new VideoRecommendAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // position indexes the adapter's current data, which holds every page loaded since
                // the last refresh.
                PstbizPageListBean.ListBean bean = adapter.getData().get(position);
                Intent intent = new Intent(context, PcVideoRoomActivity.class);
                intent.putExtra("videoId", bean.bizInt + "");
                context.startActivity(intent);
            }
        });
        // The RecyclerView is passed so the adapter can notice scrolling to the end and call
        // loadNextPage.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadNextPage();
            }
        }, recyclerView);
        adapter.openLoadAnimation(2);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void onPstbizPageLoaded(NbybHttpResponse<PstbizPageListBean> pstbizPageListBean) {
        // True only when a list came back with zero items; a null data or list leaves it false, so
        // a next page ends with loadMoreComplete rather than loadMoreEnd.
        boolean isEmpty = pstbizPageListBean.data != null
                && pstbizPageListBean.data.list != null
                && pstbizPageListBean.data.list.size() == 0;
        // Whether this was a refresh is judged from pageNum, while replacing versus appending
        // below follows the server's firstPage flag.
        finishLoading(pageNum == 1, pstbizPageListBean.ok, isEmpty);

        if (pstbizPageListBean.ok) {
            List<PstbizPageListBean.ListBean> list = pstbizPageListBean.data.list;
            // The first page replaces everything shown; later pages are appended after the
            // existing items.
            if (pstbizPageListBean.data.firstPage) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        // Treated as a failed load, so a failed next page rolls pageNum back and a failed refresh
        // only stops the spinner.
        finishLoading(pageNum == 1, false, false);

        ToastUtils.showToast(e.message);
    }

    // Stops the refresh indicator on the first page, otherwise updates the load-more state.
    private void finishLoading(boolean isRefresh, boolean ok, boolean isEmpty) {
        // A refresh never changes the load-more state, and on failure pageNum stays at 1.
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (ok) {
                if (isEmpty) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                // Rolls back the increment from loadNextPage; for example, a failed request for
                // page 3 returns pageNum to 2, so a retry asks for page 3 again.
                pageNum--;
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onMediaTypeLoaded(NbybHttpResponse<MediaTypeListBean> mediaTypeListBean) {

    }

    @Override
    public void onVideoListLoaded(NbybHttpResponse<VideoListBean> videoListBean) {

    }

    @Override
    public void onRoomListLoaded(NbybHttpResponse<RoomListBean> roomListBean, String extra) {

    }

    @Override
    public void onPstbizListLoaded(NbybHttpResponse<List<PstbizListBean>> pstbizListBean, String extra) {

    }
}
