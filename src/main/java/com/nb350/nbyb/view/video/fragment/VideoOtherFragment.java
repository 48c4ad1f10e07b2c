/*
 * Shows one video category as a single-column list with two header rows: an expandable category
 * description, then a strip of sort tags. Items are fetched page by page through
 * presenter.loadPstbizPageList. Pull-to-refresh and picking a tag both restart at page 1, and
 * reaching the list end requests the next page. pageNum and orderField are shared by the request
 * methods and the callbacks: the callbacks compare pageNum with 1 to tell a refresh from a
 * load-more, and a failed load-more steps pageNum back. The category comes from the arguments
 * built by newInstance.
 */
package com.nb350.nbyb.view.video.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.home.presenter.HomePresenter;
import com.nb350.nbyb.mvp.home.contract.HomeContract;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.model.home.bean.MediaTypeListBean;
import com.nb350.nbyb.model.home.bean.PstbizListBean;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;
import com.nb350.nbyb.model.home.bean.RoomListBean;
import com.nb350.nbyb.model.home.bean.VideoListBean;
import com.nb350.nbyb.model.home.bean.VideoListTagBean;
import com.nb350.nbyb.model.home.logic.HomeModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.activity.PcVideoRoomActivity;
import com.nb350.nbyb.view.video.adapter.VideoOtherAdapter;
import com.nb350.nbyb.view.video.adapter.VideoTagAdapter;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class VideoOtherFragment extends BaseFragment<HomeModelLogic, HomePresenter> implements HomeContract.HomeView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private int pageNum = 1;//页码,从1开始
    /**
     * Five records are asked for in each request.
     */
    private int pageSize = 5;//每页记录数
    private MediaTypeListBean.ListBean category;
    /**
     * This holds the sort key of the selected tag and is sent with every page request. It is first
     * set from tag 0 in initData.
     */
    private String orderField;

    private VideoOtherAdapter adapter;
    private VideoTagAdapter tagAdapter;
    private MagicIndicator magicIndicator;

    public static VideoOtherFragment newInstance(MediaTypeListBean.ListBean category, int position) {

        VideoOtherFragment fragment = new VideoOtherFragment();
        Bundle args = new Bundle();
        args.putSerializable("listBean", category);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_other;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Without a category nothing is set up: there is no adapter, no headers and no request,
        // only the toast.
        category = (MediaTypeListBean.ListBean) getArguments().getSerializable("listBean");
        if (category == null) {
            ToastUtils.show("缺少参数，初始化失败");
            return;
        }

        initSwipeRefresh(swipeRefreshLayout);
        // The adapter must exist before the two header calls, because both attach their views to
        // it. The description header is added before the tag strip, so it shows above it.
        adapter = createAdapter(getActivity(), recyclerView);
        addHeader(recyclerView, adapter);
        addTagIndicator(getActivity(), recyclerView, adapter);

        // tagAdapter is created inside addTagIndicator, so this line must come after that call.
        // The first tag becomes the default sort, which requires the tag list to be non-empty.
        orderField = ((VideoListTagBean) tagAdapter.getTags().get(0)).getOrderField();
        loadFirstPage();
    }

    private void addTagIndicator(FragmentActivity activity, RecyclerView recyclerView, VideoOtherAdapter adapter) {

        LinearLayout indicatorView = (LinearLayout) getLayoutInflater().inflate(
                R.layout.video_other_tag_indicator, (ViewGroup) recyclerView.getParent(), false);
        magicIndicator = (MagicIndicator) indicatorView.findViewById(R.id.magicIndicator);

        CommonNavigator navigator = new CommonNavigator(activity);
        // 调整indicator滑动的中间位置
        navigator.setScrollPivotX(0.65f);
        tagAdapter = new VideoTagAdapter();
        tagAdapter.setOnTagSelectedListener(new VideoTagAdapter.OnTagSelectedListener() {
            @Override
            public void onTagSelected(final Context context, final int index) {
                // No ViewPager is bound to this indicator, so selection and scroll position are
                // pushed to it by hand to move the highlight to the tapped tag.
                magicIndicator.onPageSelected(index);
                magicIndicator.onPageScrolled(index, 0.0f, 0);

                VideoListTagBean data = (VideoListTagBean) tagAdapter.getTags().get(index);
                orderField = data.getOrderField();
                // Changing the sort key restarts from page 1, and the reply replaces the list
                // instead of appending to it.
                loadFirstPage();
            }
        });
        navigator.setAdapter(tagAdapter);
        magicIndicator.setNavigator(navigator);

        // This is added after the description header, so it becomes the second header row.
        adapter.addHeaderView(indicatorView);
    }

    private void addHeader(RecyclerView recyclerView, VideoOtherAdapter adapter) {
        RelativeLayout header = (RelativeLayout) getLayoutInflater().inflate(
                R.layout.fragment_video_other_header, (ViewGroup) recyclerView.getParent(), false);
        SimpleDraweeView sdvCover = (SimpleDraweeView) header.findViewById(R.id.sdvCover);
        TextView tvDesc = (TextView) header.findViewById(R.id.tvDesc);
        ImageView ivOpen = (ImageView) header.findViewById(R.id.ivColumnOpen);
        ImageView ivClose = (ImageView) header.findViewById(R.id.ivColumnClose);
        // 点击头部在收起与展开之间切换
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A header exactly 64dp tall counts as collapsed and expands to 124dp with a 92dp
                // cover and 5 description lines. Any other height collapses it back to 64dp with a
                // 40dp cover and 2 lines, so a first tap on a header of another height collapses
                // it.
                int open = DensityUtils.dp2px(64);
                if (header.getHeight() == open) {
                    header.getLayoutParams().height = DensityUtils.dp2px(124);

                    ViewGroup.LayoutParams layoutParams = sdvCover.getLayoutParams();
                    layoutParams.width = DensityUtils.dp2px(92);
                    layoutParams.height = DensityUtils.dp2px(92);

                    tvDesc.setLines(5);
                    ivClose.setVisibility(View.VISIBLE);
                    ivOpen.setVisibility(View.GONE);
                } else {
                    header.getLayoutParams().height = open;

                    ViewGroup.LayoutParams layoutParams = sdvCover.getLayoutParams();
                    layoutParams.width = DensityUtils.dp2px(40);
                    layoutParams.height = DensityUtils.dp2px(40);

                    tvDesc.setLines(2);
                    ivOpen.setVisibility(View.VISIBLE);
                    ivClose.setVisibility(View.GONE);
                }
            }
        });
        // The header cover and description both come from the category, which is why initData
        // returns early when the category is missing.
        sdvCover.setImageURI(Uri.parse(category.getApppageimg()));
        tvDesc.setText(category.descr);
        adapter.addHeaderView(header);
    }

    private VideoOtherAdapter createAdapter(Activity activity, RecyclerView recyclerView) {
        // A grid with a span count of 1 lays the items out as a plain vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
        VideoOtherAdapter adapter = new VideoOtherAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes the adapter's data list directly to find the item.
                PstbizPageListBean.ListBean bean = (PstbizPageListBean.ListBean) adapter.getData().get(position);
                Intent intent = new Intent(context, PcVideoRoomActivity.class);
                // The item's bizInt goes out as the string extra "videoId".
                intent.putExtra("videoId", bean.bizInt + "");
                context.startActivity(intent);
            }
        });
        // The load-more trigger is tied to this RecyclerView and calls loadNextPage when the list
        // end is reached.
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

    private void initSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {

        // 设置颜色方案。这些颜色从外观上 循环出现。
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

        // 设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
    }

    /**
     * pageNum holds the page last requested, or the last loaded page after a failed load-more. The callbacks compare it with 1 to tell a
     * refresh from a load-more.
     */
    private void loadFirstPage() {

        pageNum = 1;//页码,从1开始
        // Each request sends the page number and page size as strings, together with the
        // category's pstcode and code and the current orderField.
        presenter.loadPstbizPageList("" + pageNum, category.pstcode, "" + pageSize, "", orderField, category.code);
    }

    private void loadNextPage() {

        // The page counter moves forward before the request is sent. If the request fails,
        // finishRefresh moves it back, so the next load-more asks for the same page again.
        pageNum++;
        presenter.loadPstbizPageList("" + pageNum, category.pstcode, "" + pageSize, "", orderField, category.code);
    }

    /**
     * A first-page reply only stops the pull-to-refresh spinner and leaves the load-more footer
     * untouched. A later page ends, completes or fails the footer. For example, if page 3 fails,
     * pageNum drops back to 2, and the next scroll to the end asks for page 3 again.
     */
    private void finishRefresh(boolean firstPage, boolean success, boolean isLastPage) {

        if (firstPage) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        if (success) {
            if (isLastPage) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            adapter.loadMoreFail();
            pageNum--;
        }
    }


    // ------------ HomeView ------------

    @Override
    public void onError(ApiException e) {

        // The current pageNum decides whether the failed call was a refresh or a load-more.
        finishRefresh(pageNum == 1, false, false);
        ToastUtils.show(e.message);
    }

    @Override
    public void onPstbizPageLoaded(NbybHttpResponse<PstbizPageListBean> responseVo) {

        PstbizPageListBean data = responseVo.data;
        // Only an empty list counts as the last page. A short page, such as 3 of 5 records, still
        // allows one more request, whose empty reply ends loading. A null data or list leaves this
        // false.
        boolean isLastPage = data != null && data.list != null && data.list.size() == 0;
        finishRefresh(pageNum == 1, responseVo.ok, isLastPage);
        // The UI state is settled before this early return, so a reply that is not ok still stops
        // the spinner or marks load-more as failed.
        if (!responseVo.ok) return;

        List<PstbizPageListBean.ListBean> content = data.list;
        // The reply's firstPage flag, not pageNum, decides whether the list is replaced or
        // appended to.
        if (data.firstPage) {
            adapter.setNewData(content);
        } else {
            adapter.addData(content);
        }
    }

    /**
     * The remaining HomeView callbacks are required by the contract, but this page only requests
     * paged items.
     */
    @Override
    public void onPstbizListLoaded(NbybHttpResponse<List<PstbizListBean>> responseVo, String bizType) {

    }

    @Override
    public void onRoomLoaded(NbybHttpResponse<RoomListBean> responseVo, String bizType) {

    }

    @Override
    public void onMediaTypesLoaded(NbybHttpResponse<MediaTypeListBean> responseVo) {

    }

    @Override
    public void onVideoListLoaded(NbybHttpResponse<VideoListBean> responseVo) {

    }
}
