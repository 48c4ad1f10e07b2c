/*
 * Shows one media category as a paged two-column grid, with a banner and a row of tag tabs as
 * header views above it. initData reads the category bean from the arguments, builds the list
 * adapter, attaches the banner and the tag row, and requests the tags and the banner.
 * Pull-to-refresh repeats those two requests. The presenter answers through the HomeView
 * callbacks: the tag callback prepends an "all" tag, selects the first tag if none is selected
 * yet, and calls refreshList, so the first grid page waits for the tag list. Tag taps, refresh,
 * load-more and the result callbacks share the selected codes and pageNum.
 */
package com.nb350.nbyb.view.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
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
import com.nb350.nbyb.view.common.activity.PcLiveRoomActivity;
import com.nb350.nbyb.view.home.entity.MediaTypeParams;
import com.nb350.nbyb.view.home.adapter.BannerAdapter;
import com.nb350.nbyb.view.home.adapter.HomeOtherAdapterList;
import com.nb350.nbyb.view.home.adapter.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeOtherFragment extends BaseFragment<HomeModelLogic, HomePresenter> implements HomeContract.HomeView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private HomeOtherAdapterList listAdapter;
    private BannerAdapter bannerAdapter;
    private MagicIndicator tagIndicator;
    private TagAdapter tagAdapter;

    /**
     * 1-based number of the last page requested. refreshList resets it to 1 and loadMoreList
     * raises it before sending the request. The failure paths step it back after a failed
     * load-more.
     */
    private int pageNum = 1;
    /**
     * Sent as a string with every page request.
     */
    private int pageSize = 10;
    /**
     * Filled in initData from the argument bean. pstcode and code feed the tag request and the
     * synthetic "all" tag, and fixpstcode feeds the banner request.
     */
    private MediaTypeParams mediaTypeParams;
    /**
     * Codes of the selected tag. Both stay null until the tag list arrives or a tag is tapped, and
     * page requests are refused while either is null.
     */
    private String pstCode = null;
    private String mediaCode = null;

    /**
     * The bean travels in the argument bundle under the key that initData reads back. If it is
     * absent, initData shows a toast and skips all setup.
     */
    public static HomeOtherFragment newInstance(MediaTypeListBean.ListBean mediaTypeBean) {
        HomeOtherFragment fragment = new HomeOtherFragment();
        Bundle args = new Bundle();
        args.putSerializable("mediaTypeBean_key", mediaTypeBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_other;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        MediaTypeListBean.ListBean mediaTypeBean = (MediaTypeListBean.ListBean) args.getSerializable("mediaTypeBean_key");
        // Returning here leaves mediaTypeParams and every adapter null, so nothing below may run.
        if (mediaTypeBean == null) {
            ToastUtils.show("缺少参数，初始化失败");
            return;
        }

        // 配置
        mediaTypeParams = new MediaTypeParams(mediaTypeBean.pstcode, mediaTypeBean.code, mediaTypeBean.fixpstcode);

        // 初始化
        setupRefresh(swipeRefreshLayout);
        // The list adapter must exist first because banner and tag setup add header views to it.
        // The banner is added before the tag row.
        listAdapter = createListAdapter(getActivity(), recyclerView);
        bannerAdapter = setupBanner(getActivity(), recyclerView, listAdapter);
        setupTagIndicator(getActivity(), recyclerView, listAdapter);

        // 首次加载
        loadTags();
        // Tags and banner are requested independently of each other. The grid request comes later,
        // from onMediaTypeListLoaded.
        loadBanner();
    }

    private void setupRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        // Refresh reloads tags and banner, and the grid follows through onMediaTypeListLoaded.
        // pstCode and mediaCode are already set by then, so a refresh reloads the current tag
        // rather than returning to "all".
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadTags();
                loadBanner();
            }
        });
    }

    private void setupTagIndicator(FragmentActivity context, RecyclerView recyclerView, HomeOtherAdapterList listAdapter) {
        // The recycler's parent is used only for layout params. The view is not attached here,
        // because the adapter attaches it as a header.
        tagIndicator = (MagicIndicator) getLayoutInflater().inflate(R.layout.home_other_tag_indicator, (ViewGroup) recyclerView.getParent(), false);
        tagIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setScrollPivotX(0.65f);
        tagAdapter = new TagAdapter();
        // Index counts into tagAdapter's data, where 0 is the synthetic "all" tag. A tap replaces
        // the selected codes with the tapped bean's codes and reloads from page 1.
        tagAdapter.setOnTagSelectedListener(new TagAdapter.OnTagSelectedListener() {
            @Override
            public void onTagSelected(Context context, int index) {
                (HomeOtherFragment.this).tagIndicator.a(index);
                (HomeOtherFragment.this).tagIndicator.onPageScrolled(index, 0, 0);
                MediaTypeListBean.ListBean bean = (MediaTypeListBean.ListBean) (HomeOtherFragment.this).tagAdapter.getData().get(index);
                pstCode = bean.pstcode;
                mediaCode = bean.code;
                refreshList();
            }
        });
        commonNavigator.setAdapter(tagAdapter);
        tagIndicator.setNavigator(commonNavigator);
        listAdapter.addHeaderView(tagIndicator);
    }

    private BannerAdapter setupBanner(FragmentActivity context, RecyclerView recyclerView, HomeOtherAdapterList listAdapter) {
        // Inflated unattached for the same reason as the tag row; the adapter owns it as a header.
        RollPagerView bannerView = (RollPagerView) getLayoutInflater().inflate(R.layout.view_home_recommend_banner, (ViewGroup) recyclerView.getParent(), false);
        BannerAdapter bannerAdapter = new BannerAdapter(context, bannerView);
        bannerView.setHintView(new ColorPointHintView(getActivity(), Color.parseColor("#F44336"), Color.parseColor("#999999")));
        bannerView.setAdapter(bannerAdapter);
        listAdapter.addHeaderView(bannerView);
        return bannerAdapter;
    }

    private HomeOtherAdapterList createListAdapter(Activity activity, RecyclerView recyclerView) {
        // Two spans, vertical orientation (1), not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 2, 1, false);
        recyclerView.setLayoutManager(layoutManager);
        HomeOtherAdapterList listAdapter = new HomeOtherAdapterList();
        listAdapter.openLoadAnimation(2);
        // Bound to the recycler view, so the adapter calls loadMoreList when the list is scrolled
        // to its end.
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            public void onLoadMoreRequested() {
                loadMoreList();
            }
        }, recyclerView);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // openflag and bizInt are turned into strings with "" +, so the live-room activity
                // receives String extras; "uid" carries bizInt.
                PstbizPageListBean.ListBean bean = (PstbizPageListBean.ListBean) listAdapter.getData().get(position);
                String openflag = "" + bean.openflag;
                String uid = "" + bean.bizInt;
                Intent intent = new Intent(HomeOtherFragment.this.context, PcLiveRoomActivity.class);
                intent.putExtra("openflag", openflag);
                intent.putExtra("uid", uid);
                getActivity().startActivity(intent);
            }
        });
        recyclerView.setAdapter(listAdapter);
        return listAdapter;
    }

    // 拉取数据
    private void loadBanner() {
        // The reply arrives in onPstbizListLoaded.
        presenter.getPstbizList(mediaTypeParams.fixpstcode, "10", "", "", "");
    }

    private void loadTags() {
        // Requests the tags for this category's code; the reply arrives in onMediaTypeListLoaded.
        presenter.getMediaTypeList("1", "2", mediaTypeParams.code, "1", "10");
    }

    private void refreshList() {
        // Reset happens before the null check, so even a refused refresh leaves pageNum at 1.
        pageNum = 1;
        if (pstCode == null || mediaCode == null) {
            ToastUtils.show("参数有误，无法刷新");
        } else {
            presenter.getPstbizPageList("" + pageNum, pstCode, "" + pageSize, "", "", mediaCode);
        }
    }

    private void loadMoreList() {
        // After page 1 is shown, the first load-more sends "2". onListLoaded and onRequestFailed
        // undo the step if that page fails.
        pageNum++;
        if (pstCode == null || mediaCode == null) {
            ToastUtils.show("参数有误，无法加载");
        } else {
            presenter.getPstbizPageList("" + pageNum, pstCode, "" + pageSize, "", "", mediaCode);
        }
    }


    // 结束加载
    private void finishLoading(boolean isRefresh, boolean ok, boolean empty) {
        if (isRefresh) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (ok) {
                if (empty) {
                    listAdapter.loadMoreEnd();
                } else {
                    listAdapter.loadMoreComplete();
                }
            } else {
                listAdapter.loadMoreFail();
            }
        }
    }

    @Override
    public void onRequestFailed(ApiException e) {
        // pageNum 1 or no pending load-more marks the failure as a refresh, so only the spinner
        // stops. Otherwise load-more is marked as failed and the page is requested again.
        boolean isRefresh = pageNum == 1 || !listAdapter.isLoading();
        if (!isRefresh) {
            pageNum--;
        }
        finishLoading(isRefresh, false, false);
        ToastUtils.show(e.msg);
    }

    @Override
    public void onPstbizListLoaded(final NbybHttpResponse<List<PstbizListBean>> result, String pageType) {
        // The spinner stops for any banner reply. The banner data is replaced only when the reply
        // is ok and of type "banner_app"; otherwise the old banner stays.
        swipeRefreshLayout.setRefreshing(false);
        if (result.ok && pageType.equals("banner_app")) {
            final List<PstbizListBean> listBeans = result.data;
            bannerAdapter.setData(listBeans);
        }
    }

    @Override
    public void onMediaTypeListLoaded(NbybHttpResponse<MediaTypeListBean> response) {
        // When the reply is not ok, only the spinner stops; the tags and the grid keep their old
        // content.
        swipeRefreshLayout.setRefreshing(false);
        if (response.ok) {
            List<MediaTypeListBean.ListBean> list = response.data.list;
            List<MediaTypeListBean.ListBean> tags = new ArrayList<>();
            // The synthetic first tag carries the category's own codes, so selecting it lists the
            // whole category.
            MediaTypeListBean.ListBean all = new MediaTypeListBean.ListBean();
            all.name = "全部";
            all.pstcode = mediaTypeParams.pstcode;
            all.code = mediaTypeParams.code;
            tags.add(all);
            tags.addAll(list);
            tagAdapter.setData(tags);

            // Only the first load selects tag 0 and moves the indicator; later reloads keep the
            // user's tag.
            if (pstCode == null || mediaCode == null) {
                pstCode = tags.get(0).pstcode;
                mediaCode = tags.get(0).code;
                tagIndicator.a(0);
                tagIndicator.onPageScrolled(0, 0, 0);
            }

            // Runs after every successful tag load, so the grid always restarts at page 1 here.
            refreshList();
        }

    }

    @Override
    public void onListLoaded(NbybHttpResponse<PstbizPageListBean> result) {
        // "empty" is true only when a list is present with size 0. Null data or a null list counts
        // as not empty.
        boolean empty = result.data == null || result.data.list == null ? false : result.data.list.size() == 0;
        // pageNum 1 marks this reply as a refresh and anything higher as a load-more.
        finishLoading(pageNum == 1, result.ok, empty);
        if (!result.ok) {
            // Failed load-more pages are rolled back; for example, a failed page 2 returns pageNum
            // to 1.
            if (pageNum > 1) {
                pageNum--;
            }
            return;
        }

        List<PstbizPageListBean.ListBean> listBeans = result.data.list;
        // The server's firstPage flag decides between replacing the grid and appending to it.
        if (result.data.firstPage) {
            listAdapter.setNewData(listBeans);
        } else {
            listAdapter.addData(listBeans);
        }
    }

    /**
     * This fragment never requests videos or rooms, so these contract callbacks stay empty.
     */
    @Override
    public void onVideoLoaded(NbybHttpResponse<VideoListBean> result) {
    }

    @Override
    public void onRoomLoaded(NbybHttpResponse<RoomListBean> result, String type) {
    }

}
