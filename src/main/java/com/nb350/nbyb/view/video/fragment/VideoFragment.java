/*
 * Runs the top-level video screen. On start it asks the presenter for the list of media
 * categories. A successful reply builds a ViewPager with a fixed "推荐" page followed by one
 * VideoOtherFragment per category, and a MagicIndicator title strip tied to the pager. A failed
 * reply hides the pager and shows an error page whose reload button repeats the same request. Only
 * onError and onMediaTypesLoaded act on HomeView callbacks. The right-hand icon opens the history
 * screen for a logged-in user and the login screen otherwise.
 */
package com.nb350.nbyb.view.video.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.home.presenter.HomePresenter;
import com.nb350.nbyb.mvp.home.contract.HomeContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserManager;
import com.nb350.nbyb.model.home.bean.MediaTypeListBean;
import com.nb350.nbyb.model.home.bean.PstbizListBean;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;
import com.nb350.nbyb.model.home.bean.RoomListBean;
import com.nb350.nbyb.model.home.bean.VideoListBean;
import com.nb350.nbyb.model.home.logic.HomeModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.HistoryActivity;
import com.nb350.nbyb.view.user.activity.LoginActivity;
import com.nb350.nbyb.view.video.adapter.VideoPagerAdapter;
import com.nb350.nbyb.view.video.adapter.VideoTitleAdapter;
import com.zenrovan.rxtools.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 视频首页
 */
public class VideoFragment extends BaseFragment<HomeModelLogic, HomePresenter> implements HomeContract.HomeView {

    /**
     * These four fields are assigned by VideoFragment_ViewBinding from the inflated layout and
     * cleared again when the binding is unbound.
     */
    @BindView(R.id.page_success_viewpager)
    ViewPager pageSuccess_Viewpager;
    @BindView(R.id.page_error)
    RelativeLayout pageError;
    @BindView(R.id.llStatusBar)
    LinearLayout llStatusBar;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    /**
     * The pager adapter is replaced with a new one each time the category list loads successfully.
     */
    VideoPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadVideoTypes();
    }

    @Override
    public void setStatusBarColor() {
        super.setStatusBarColor();
        // The base colouring runs first, then the llStatusBar strip is tinted with the primary
        // colour at full alpha, matching the indicator background set in setupPages.
        StatusBarUtil.setStatusBarColor(llStatusBar, getResources().getColor(R.color.colorPrimary), 1.0f);
    }


    @Override
    protected BaseView getMvpView() {
        return this;
    }

    private void loadVideoTypes() {
        // The reply arrives later in onMediaTypesLoaded or onError. The reload button on the error
        // page calls this same method, so a retry sends an identical request.
        presenter.loadMediaTypeList("1", "1", "0", "2", "10");
    }

    private void setupPages(ViewPager pageSuccessViewpager, MagicIndicator magicIndicator, MediaTypeListBean data) {

        // data.list must not be null. An empty list still yields one page, the recommend tab.
        List<MediaTypeListBean.ListBean> categories = data.list;
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // 推荐
        titles.add("推荐");
        // Index 0 is always the recommend page, so the category at list index i sits on pager page
        // i + 1, while newInstance is handed i itself; for example, the third category (i = 2)
        // shows on page 3.
        fragments.add(new VideoRecommendFragment());

        // 电视节目
        for (int i = 0; i < categories.size(); i++) {
            titles.add(categories.get(i).name);
            fragments.add(VideoOtherFragment.newInstance(categories.get(i), i));
        }

        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new VideoPagerAdapter(getChildFragmentManager(), titles, fragments);
        pageSuccessViewpager.setAdapter(pagerAdapter);

        magicIndicator.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        CommonNavigator navigator = new CommonNavigator(getActivity());
        // The title adapter gets the same titles list used for the pages, so tab labels match
        // pages by index.
        VideoTitleAdapter titleAdapter = new VideoTitleAdapter(titles, pageSuccessViewpager);
        navigator.setAdapter(titleAdapter);
        magicIndicator.setNavigator(navigator);

        // This binding forwards the pager's scroll and selection events to the indicator so the
        // highlighted tab follows swipes.
        ViewPagerHelper.bind(magicIndicator, pageSuccessViewpager);
    }

    @OnClick(R.id.ivImgRight)
    public void onViewClicked() {
        // A non-null current user counts as logged in. Both targets are opened with false as the
        // second argument.
        if (UserManager.getUser() != null) {
            openActivity(HistoryActivity.class,false);
        } else {
            openActivity(LoginActivity.class,false);
        }
    }


    // ------------ HomeView ------------

    @Override
    public void onError(ApiException e) {
        // The toast shows the server message, and then the pager is swapped for the error page.
        ToastUtils.show(e.message);
        pageSuccess_Viewpager.setVisibility(View.GONE);
        pageError.setVisibility(View.VISIBLE);
        // 重试按钮的点击事件
        pageError.findViewById(R.id.tvReload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadVideoTypes();
            }
        });
    }

    /**
     * This callback and the other empty HomeView callbacks below are required by the contract, but
     * this screen only issues the media type request.
     */
    @Override
    public void onPstbizListLoaded(NbybHttpResponse<List<PstbizListBean>> responseVo, String bizType) {

    }

    @Override
    public void onRoomLoaded(NbybHttpResponse<RoomListBean> responseVo, String bizType) {

    }

    @Override
    public void onMediaTypesLoaded(NbybHttpResponse<MediaTypeListBean> responseVo) {

        // Visibility is flipped back first so a success after a retry hides the error page before
        // the pages are rebuilt.
        pageError.setVisibility(View.GONE);
        pageSuccess_Viewpager.setVisibility(View.VISIBLE);

        MediaTypeListBean data = responseVo.data;
        // Every successful reply builds a fresh pager adapter and navigator from its list,
        // replacing the ones from an earlier load.
        setupPages(pageSuccess_Viewpager, magicIndicator, data);
    }

    @Override
    public void onVideoListLoaded(NbybHttpResponse<VideoListBean> responseVo) {

    }

    @Override
    public void onPstbizPageLoaded(NbybHttpResponse<PstbizPageListBean> responseVo) {

    }
}
