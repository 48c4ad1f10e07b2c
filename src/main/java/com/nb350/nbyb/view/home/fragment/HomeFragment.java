/*
 * Hosts the home screen: a pager of tabs with a top indicator, an error page with retry, a
 * status-bar strip and a floating invitation button. initData first registers a tab listener with
 * MainActivity and then asks the presenter for the media-type list. A successful answer reaches
 * onMediaTypeLoaded, which builds a fixed recommend tab followed by one tab per media type. A
 * failure reaches showError, which swaps the pager for the error page, whose retry repeats the
 * same request. The floating button's bottom margin follows the selected MainActivity tab, and the
 * history and invitation clicks require a logged-in user.
 */
package com.nb350.nbyb.view.home.fragment;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.home.presenter.HomePresenter;
import com.nb350.nbyb.mvp.home.contract.HomeContract;
import com.nb350.nbyb.util.DensityUtils;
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
import com.nb350.nbyb.view.common.activity.MainActivity;
import com.nb350.nbyb.view.common.activity.listener.MainTabCallbacks;
import com.nb350.nbyb.view.common.activity.search.SearchActivity;
import com.nb350.nbyb.view.home.adapter.HomePagerAdapter;
import com.nb350.nbyb.view.home.adapter.TabTitleAdapter;
import com.nb350.nbyb.view.user.activity.HistoryActivity;
import com.nb350.nbyb.view.user.activity.LoginActivity;
import com.nb350.nbyb.view.user.activity.invitation.InvitationActivity;
import com.zenrovan.rxtools.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class HomeFragment extends BaseFragment<HomeModelLogic, HomePresenter> implements HomeContract.HomeView {
    @BindView(R.id.llStatusBar)
    LinearLayout llStatusBar;
    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.page_success_viewpager)
    ViewPager pageSuccessViewpager;
    @BindView(R.id.page_error)
    RelativeLayout pageError;
    @BindView(R.id.ivRedPaperEntrance)
    ImageView ivRedPaperEntrance;

    /**
     * Kept so setupRedPaperMargin can tell whether it has already registered a listener.
     */
    private MainTabCallbacks.PageChangeListener redPaperPageListener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        setupRedPaperMargin();

        loadHomeData();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs each time the fragment becomes visible, not only once, so the strip gets the
        // primary color every time this screen is shown.
        StatusBarUtil.setStatusBarColor(llStatusBar, getResources().getColor(R.color.colorPrimary), 1.0F);
    }
    /**
     * Selects a pager position, where 0 is the fixed recommend tab; HomeRecommendAdapterMultiList
     * calls it from its "more" links. The null check covers calls made while the views are not
     * bound.
     */
    public void setCurrentPage(int middle) {
        if(pageSuccessViewpager!=null){
            pageSuccessViewpager.setCurrentItem(middle);
        }
    }
    //处理旋转图的边距
    private void setupRedPaperMargin() {

        // Stops a second listener from being added when initData runs again, since each new
        // listener would also be registered with MainActivity.
        if (redPaperPageListener != null) {
            return;
        }
        //获取到主界面对象，添加 ViewPager 页面滑动事件监听(为了判断 是否在 首页)
        MainActivity mainActivity = (MainActivity) getActivity();
        // The host activity must be a MainActivity because getActivity is cast to it; this
        // listener reacts to that activity's tab changes.
        redPaperPageListener = new MainTabCallbacks.PageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                // The listener outlives view binding, so it returns early once unbind has cleared
                // the button.
                if (ivRedPaperEntrance == null) {
                    return;
                }
                //旋转红包按钮 的 底部边距 处理
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ivRedPaperEntrance.getLayoutParams();
                // Tab 0 places the button 85dp above the bottom and every other tab places it 25dp
                // above. DensityUtils converts both dp values to pixels before they are assigned.
                if (position == 0) {
                    //在 首页 时
                    layoutParams.bottomMargin = DensityUtils.dp2px(85);
                    ivRedPaperEntrance.setLayoutParams(layoutParams);
                } else {
                    //在 其它页面 时
                    layoutParams.bottomMargin = DensityUtils.dp2px(25);
                    ivRedPaperEntrance.setLayoutParams(layoutParams);
                }
            }
        };
        mainActivity.addPageListener(redPaperPageListener);
    }

    //使用后端返回的动态列表填充 tabs
    private void setupTabs(ViewPager viewPager, final MagicIndicator magicIndicator, MediaTypeListBean data) {
        //获取List<ListBean>
        List<MediaTypeListBean.ListBean> list = data.list;
        //准备一个List<Fragment> 和一个List<String>
        List<String> mTitles = new ArrayList<>();
        // Titles and fragments are built side by side, so index i in both lists describes the same
        // tab.
        List<Fragment> mFragments = new ArrayList<>();
        //第一个固定是 推荐 stage fragment
        String first = "推荐";
        mTitles.add(first);
        // The recommend fragment receives the whole media-type response, while each later tab
        // receives only its own list entry.
        mFragments.add(HomeRecommendFragment.newInstance(data));
        //剩下的动态 列表
        for (int i = 0; i < list.size(); i++) {
            String name = list.get(i).name;
            mTitles.add(name);

            mFragments.add(HomeOtherFragment.newInstance(list.get(i)));
        }

        //ViewPager 设置 fragment adapter
        HomePagerAdapter fragmentPagerAdapter = new HomePagerAdapter(getChildFragmentManager(), mTitles, mFragments);
        viewPager.setAdapter(fragmentPagerAdapter);

        //魔法指示器
        //设置指示器的底色
        magicIndicator.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tab titles across the indicator's full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabTitleAdapter(mTitles, viewPager));
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling to the indicator so both show the same position.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    private void loadHomeData() {

        // Sends fixed literal arguments; the error page's retry repeats this same request.
        presenter.requestMediaTypeList("1", "1", "0", "1", "10");

    }

    @OnClick({R.id.ivImgRight, R.id.llSearch, R.id.ivRedPaperEntrance})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llSearch:
                //点击 搜索栏
                openActivity(SearchActivity.class, false);
                break;

            case R.id.ivImgRight:
                //点击 观看记录
                if (UserManager.getLoginUser() != null) {
                    openActivity(HistoryActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }

                break;

            case R.id.ivRedPaperEntrance:
                //点击 ivRedPaperEntrance 进入邀请页面
                if (UserManager.getLoginUser() != null) {
                    openActivity(InvitationActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;
        }
    }

    @Override
    public void showError(ApiException e) {
        ToastUtils.show(e.message);

        // Hides the pager and shows the error page; onMediaTypeLoaded reverses both.
        pageSuccessViewpager.setVisibility(View.GONE);
        pageError.setVisibility(View.VISIBLE);
        View tvReload = pageError.findViewById(R.id.tvReload);
        // Each error sets a new listener that replaces the previous one, so repeated failures
        // still leave a single retry action.
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击 重试
                loadHomeData();
            }
        });
    }

    @Override
    public void onVideoListLoaded(NbybHttpResponse<VideoListBean> response) {

    }

    @Override
    public void onPstbizListLoaded(NbybHttpResponse<List<PstbizListBean>> response, String pstCode) {

    }

    @Override
    public void onPstbizPageListLoaded(NbybHttpResponse<PstbizPageListBean> response) {

    }

    @Override
    public void onMediaTypeLoaded(NbybHttpResponse<MediaTypeListBean> response) {
        //首页的 主页面推荐信息显示
        pageSuccessViewpager.setVisibility(View.VISIBLE);
        pageError.setVisibility(View.GONE);

        MediaTypeListBean mediaTypeListBean = response.data;
        setupTabs(pageSuccessViewpager, magicIndicator, mediaTypeListBean);

    }

    @Override
    public void onRoomListLoaded(NbybHttpResponse<RoomListBean> response, String pstCode) {

    }


}
