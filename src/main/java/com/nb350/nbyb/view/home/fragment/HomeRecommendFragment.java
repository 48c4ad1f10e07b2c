/*
 * Fills the home recommend page as a single grid, one channel at a time. The channel list comes
 * from the argument bean: a banner channel, a recommended channel, then one channel per media type
 * that has pstcode, code and name. loadFirstChannel requests channel 0. Each onPstbizListLoaded
 * places its result in the banner, as replacement list data, or as an appended section, then
 * requests the next channel. Requests therefore run strictly one after another, and channelIndex
 * tells each reply which channel it answers. loading and reloadRequested make a refresh during a
 * running chain wait for the current reply and then restart at channel 0.
 */
package com.nb350.nbyb.view.home.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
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
import com.nb350.nbyb.view.home.entity.Channel;
import com.nb350.nbyb.view.home.entity.ChannelItem;
import com.nb350.nbyb.view.home.entity.HeaderItem;
import com.nb350.nbyb.view.home.adapter.BannerAdapter;
import com.nb350.nbyb.view.home.adapter.HomeRecommendAdapterMultiList;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendFragment extends BaseFragment<HomeModelLogic, HomePresenter> implements HomeContract.HomeView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Built once in initData. Index 0 is always the banner and index 1 the recommended section.
     */
    private ArrayList<Channel> channels;
    /**
     * Channel whose request is in flight. onPstbizListLoaded reads it to decide where the data
     * goes.
     */
    private int channelIndex;
    /**
     * True from loadFirstChannel until the chain passes its last channel, a reply is not ok, or a
     * request fails.
     */
    private boolean loading;
    /**
     * Set by a refresh that arrives while loading. The next reply or failure is then discarded and
     * the chain restarts.
     */
    private boolean reloadRequested;
    private HomeRecommendAdapterMultiList multiAdapter;
    private BannerAdapter bannerAdapter;


    public static HomeRecommendFragment newInstance(MediaTypeListBean mediaTypeListBean) {
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        Bundle args = new Bundle();
        args.putSerializable("mediaTypeListBean_key", mediaTypeListBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The parent fragment is passed to the list adapter. Without it, the fragment shows a
        // toast and skips all setup.
        HomeFragment homeFragment = (HomeFragment) getParentFragment();

        channels = buildChannels();
        if (channels == null || homeFragment == null) {
            ToastUtils.show("缺少参数，初始化失败");
            return;
        }

        // 配置
        setupRefresh(swipeRefreshLayout);
        // The adapter is created before the banner because the banner is added to it as a header.
        multiAdapter = createMultiAdapter(getActivity(), recyclerView, homeFragment);
        bannerAdapter = setupBanner(getActivity(), recyclerView, multiAdapter);

        // 首次加载
        loadFirstChannel();
    }

    private void setupRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a chain does not start a second chain, so two chains never
                // share channelIndex. The spinner keeps running until the next reply.
                if (loading) {
                    reloadRequested = true;
                } else {
                    loadFirstChannel();
                }
            }
        });
    }

    /**
     * Returns null when the argument bean is missing. Example: three media types where one has a
     * null name give four channels: banner, recommended and the two complete types.
     */
    private ArrayList<Channel> buildChannels() {
        // 获取媒体类型信息
        MediaTypeListBean mediaTypeBean = (MediaTypeListBean) getArguments().getSerializable("mediaTypeListBean_key");
        if (mediaTypeBean == null) {
            return null;
        }

        // banner, recommended, then one channel per complete media type
        ArrayList<Channel> channels = new ArrayList<>();
        channels.add(new Channel("10", "banner_app", "", ""));
        channels.add(new Channel("4", "index_live_app", "", "推荐"));

        for (MediaTypeListBean.ListBean mediaBean : mediaTypeBean.list) {
            if (mediaBean.pstcode != null && mediaBean.code != null && mediaBean.name != null) {
                channels.add(new Channel("4", mediaBean.pstcode, mediaBean.code, mediaBean.name));
            }
        }

        return channels;
    }

    private BannerAdapter setupBanner(Activity activity, RecyclerView recyclerView, HomeRecommendAdapterMultiList multiAdapter) {
        RollPagerView bannerView = (RollPagerView) getLayoutInflater().inflate(R.layout.view_home_recommend_banner, (ViewGroup) recyclerView.getParent(), false);
        BannerAdapter bannerAdapter = new BannerAdapter(activity, bannerView);
        bannerView.setHintView(new ColorPointHintView(getActivity(), Color.parseColor("#F44336"), Color.parseColor("#999999")));
        bannerView.setAdapter(bannerAdapter);
        multiAdapter.addHeaderView(bannerView);
        return bannerAdapter;
    }

    private HomeRecommendAdapterMultiList createMultiAdapter(Activity activity, RecyclerView recyclerView, HomeFragment homeFragment) {
        recyclerView.setHasFixedSize(true);
        // Two spans, vertical orientation (1). Each item's span is taken from its ChannelItem.
        GridLayoutManager manager = new GridLayoutManager(activity, 2, 1, false);
        recyclerView.setLayoutManager(manager);

        HomeRecommendAdapterMultiList adapter = new HomeRecommendAdapterMultiList(activity, homeFragment, null);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return ((ChannelItem) adapter.getData().get(position)).getSpanSize();
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.a(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                parent.g(view);
            }
        });
        adapter.openLoadAnimation(2);
        return adapter;
    }

    // 拉取数据
    private void loadFirstChannel() {
        // loading is set before the request so a refresh arriving meanwhile is deferred. Index 0
        // routes the reply to the banner.
        loading = true;
        channelIndex = 0;
        Channel channel = channels.get(channelIndex);
        presenter.getPstbizList(channel.pstcode, channel.type, "", "", channel.code);
    }
    private void loadNextChannel() {
        // With four channels, the reply for index 3 raises channelIndex to 4, which ends the chain
        // and clears loading.
        channelIndex++;
        if (channelIndex < channels.size()) {
            Channel channel = channels.get(channelIndex);
            presenter.getPstbizList(channel.pstcode, channel.type, "", "", channel.code);
        } else {
            loading = false;
        }
    }

    @Override
    public void onRequestFailed(ApiException e) {
        // A failure stops the chain at the current channel; sections already shown stay. A pending
        // refresh restarts the chain instead of showing the error.
        loading = false;
        if (reloadRequested) {
            reloadRequested = false;
            loadFirstChannel();
            return;
        }
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.show(e.msg);
    }

    @Override
    public void onMediaTypeListLoaded(NbybHttpResponse<MediaTypeListBean> result) {
    }

    @Override
    public void onPstbizListLoaded(final NbybHttpResponse<List<PstbizListBean>> result, String code) {
        // A pending refresh discards this reply, whatever channel it belongs to, and restarts at
        // the banner.
        if (reloadRequested) {
            reloadRequested = false;
            loadFirstChannel();
            return;
        }
        // The spinner stops at the first kept reply; later channels keep loading without it.
        swipeRefreshLayout.setRefreshing(false);

        // A reply that is not ok ends the chain, and the later channels are not requested.
        if(!result.ok){
            loading = false;
            return;
        }

        final List<PstbizListBean> listBeans = result.data;

        switch (channelIndex) {
            case 0:
                bannerAdapter.setData(listBeans);
                break;
            // The recommended section replaces the adapter data, which clears the sections from
            // any earlier chain. Its header index is channelIndex - 1, so 0 here.
            case 1:
                List<ChannelItem> recommendList = new ArrayList<>();
                recommendList.add(new ChannelItem(new HeaderItem(channelIndex - 1, channels.get(channelIndex).name, 0)));
                if (listBeans != null) {
                    for (PstbizListBean bean : listBeans) {
                        recommendList.add(new ChannelItem(bean));
                    }
                }
                multiAdapter.setNewData(recommendList);
                break;
            // Later channels append their own header and items. For example, channel 3 gets header
            // index 2.
            default:
                List<ChannelItem> channelItems = new ArrayList<>();
                channelItems.add(new ChannelItem(new HeaderItem(channelIndex - 1, channels.get(channelIndex).name, 0)));
                if (listBeans != null) {
                    for (PstbizListBean bean : listBeans) {
                        channelItems.add(new ChannelItem(bean));
                    }
                }
                multiAdapter.addData(channelItems);
                break;
        }
        
        // Every reply that is kept and ok moves the chain on to the next channel.
        loadNextChannel();
    }

    /**
     * This fragment only calls getPstbizList, so these contract callbacks stay empty.
     */
    @Override
    public void onListLoaded(NbybHttpResponse<PstbizPageListBean> result) {
    }

    @Override
    public void onVideoLoaded(NbybHttpResponse<VideoListBean> result) {
    }

    @Override
    public void onRoomLoaded(NbybHttpResponse<RoomListBean> result, String type) {
    }

}
