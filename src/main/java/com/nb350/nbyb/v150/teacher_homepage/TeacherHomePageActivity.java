/*
 * Shows one teacher's home page: the teacher id comes from the launching intent, the headers and
 * tabs are set up, and the presenter is asked for the teacher's profile and, when a user is logged
 * in, the follow status. Presenter replies arrive through the View2 callbacks. onMediaCenter fills
 * both headers and passes video list info to the pager adapter. Follow clicks go back to the
 * presenter, and a successful reply adjusts the fan count and queries the status again. The
 * toolbar fades in as the app bar collapses, and the publish button shows only on the dynamics tab
 * when the logged-in user is this teacher.
 */
package com.nb350.nbyb.v150.teacher_homepage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.cbo_mediaCenter;
import com.nb350.nbyb.bean.cmty.cmty_toTList;
import com.nb350.nbyb.bean.cmty.edu_mediaCList;
import com.nb350.nbyb.bean.common.UmengShareUrlBean;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.CommunityContract;
import com.nb350.nbyb.mvp.model.DynamicModel;
import com.nb350.nbyb.mvp.presenter.DynamicPresenter;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.share.ShareCallback;
import com.nb350.nbyb.share.ShareHelper;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.teacher_homepage.dynamic.DynamicFragment;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.nb350.nbyb.widget.indicator.Indicator;
import com.nb350.nbyb.widget.indicator.IndicatorClickListener;
import com.nb350.nbyb.widget.indicator.IndicatorItem;
import com.nb350.nbyb.widget.publish_button.PublishButton;
import com.zenrovan.rxtools.StatusBarUtil;

import java.util.Arrays;
import java.util.List;

public class TeacherHomePageActivity extends MvpActivity<DynamicPresenter, DynamicModel> implements CommunityContract.View2 {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.vp_pager)
    ViewPager viewPager;
    @BindView(R.id.nbRefresh)
    NbRefreshLayout nbRefresh;

    /**
     * Both headers get the same profile: the large one also carries the fan count, tags, room info
     * and share button, while the small one has only avatar, name and follow button.
     */
    @BindView(R.id.largeHeader)
    LargeHeader largeHeader;
    @BindView(R.id.smallHeader)
    SmallHeader smallHeader;

    @BindView(R.id.indicatorList)
    Indicator indicatorList;

    @BindView(R.id.publishButton)
    PublishButton publishButton;

    /**
     * Created in setupViewPager. It stays null when the intent has no teacher id, which is why
     * updateTabCounts checks it.
     */
    private TeacherPagerAdapter pagerAdapter;
    /**
     * Created lazily by share and released in onDestroy; onActivityResult forwards results only
     * once it exists.
     */
    private ShareHelper shareHelper;
    /**
     * -1 means the launching intent carried no "_uid" extra.
     */
    private int teacherUid;

    /**
     * The id goes under the same "_uid" key that initData reads; passing -1 looks the same as a
     * missing extra and leaves the page unset.
     */
    public static void start(Context context, int teacherUid) {
        Intent intent = new Intent(context, TeacherHomePageActivity.class);
        intent.putExtra("_uid", teacherUid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_homepage;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        teacherUid = getIntent().getIntExtra("_uid", -1);
        // Without a teacher id nothing is set up or loaded, so the pager adapter stays null and
        // the headers stay empty.
        if (teacherUid == -1)
            return;
        // The pull-to-refresh gesture is turned off for this page.
        nbRefresh.setEnabled(false);
        initAppBar();
        // setupViewPager must run before loadData, because onMediaCenter writes video info into
        // pagerAdapter.
        setupViewPager();
        loadData();
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Width of the fade zone: the toolbar is shown only during the last 46dp of the
            // collapse.
            private int maxOffset = DensityUtils.dp2px(46);

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // offset is the distance left before the app bar is fully collapsed, so 0 means
                // fully collapsed.
                int offset = appBarLayout.getTotalScrollRange() - Math.abs(verticalOffset);
                if (offset < 0 || offset > maxOffset) {
                    toolbar.setVisibility(View.GONE);
                } else {
                    // Alpha rises linearly as the bar collapses. Where 46dp is 138px, an offset of
                    // 69 gives 1 - 69/138 = 0.5, offset 0 gives full opacity, and any offset above
                    // 138 hides the toolbar.
                    float alpha = 1 - (float) offset / maxOffset;
                    toolbar.setAlpha(alpha);
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new TeacherPagerAdapter(getSupportFragmentManager(), viewPager);
        // Keeps the indicator and publish button in step with swipes as well as with indicator
        // taps.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                indicatorList.selectPosition(position);
                updatePublishButton(pagerAdapter, position);
            }
        });

        // The labels follow the adapter's fragment order (dynamics, course, video, community), and
        // positions must stay aligned because the indicator and the pager share them.
        indicatorList.setNewData(Arrays.asList(
                new IndicatorItem("动态"),
                new IndicatorItem("课程"),
                new IndicatorItem("视频"),
                new IndicatorItem("社群")
        ));

        indicatorList.setOnItemClickListener(new IndicatorClickListener() {
            @Override
            public boolean onItemClick(int position, List<IndicatorItem> items) {
                // A tap only moves the pager; the page listener above then updates the indicator
                // and the publish button.
                viewPager.setCurrentItem(position);
                return true;
            }
        });


        // ViewPager does not report the initial page through onPageSelected, so the button state
        // for page 0 is set here.
        updatePublishButton(pagerAdapter, 0);
    }

    private void loadData() {
        // The id is sent as a string, and the reply arrives in onMediaCenter.
        presenter.loadMediaCenter("" + getTeacherUid());

        loadWhenLoggedIn();
    }

    private void loadWhenLoggedIn() {
        // Follow status is requested only when a user is logged in.
        if (UserCache.getLoginBean() != null)
            presenter.loadAttentionStatus("" + getTeacherUid());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so returning from LoginActivity, which the follow buttons
        // open, picks up the new login.
        loadWhenLoggedIn();
    }

    public int getTeacherUid() {
        return teacherUid;
    }

    @Override
    protected void setImmersiveStatus() {
        StatusBarUtil.setTransparent(this);
        // Both headers' status bar spacers are fitted so header content sits below the transparent
        // status bar.
        StatusBarUtil.fitStatusBar(largeHeader.llStatusBar, 0, 0);
        StatusBarUtil.fitStatusBar(smallHeader.llStatusBar, 0, 0);
        StatusBarUtil.setLightMode(this, true);
    }

    @Override
    public void showError(ApiError errorApi) {

    }

    @Override
    public void onMediaCenterInfo(NbybHttpResponse<String> s) {
        // The response data goes as a string straight to both headers' like buttons.
        if (s.ok) {
            String likeNums = s.data;
            largeHeader.setLikeBtn(likeNums);
            smallHeader.setLikeBtn(likeNums);
        } else
            ToastUtils.show(s.msg);
    }

    @Override
    public void onPagedMedia(NbybHttpResponse<pstbiz_pagelist> s) {

    }

    @Override
    public void onMediaCenter(NbybHttpResponse<cbo_mediaCenter> s) {
        if (s.ok) {
            cbo_mediaCenter center = s.data;

            // Passes the video list code and aid to the video fragment before the headers are
            // bound.
            pagerAdapter.setVideoInfo(center.getListpstcode(), center.getAid());

            bindHeaders(center);
        } else
            ToastUtils.show(s.msg);
    }

    @Override
    public void onAttentionOperate(NbybHttpResponse<attention_attentionOperator> s, String op) {

        if (s.ok) {
            if ("1".equals(op)) {
                largeHeader.setFansCount(largeHeader.getFanscount() + 1);
            } else if ("3".equals(op)) {
                largeHeader.setFansCount(largeHeader.getFanscount() - 1);
            }

            presenter.loadAttentionStatus("" + getTeacherUid());
        } else
            ToastUtils.show(s.msg);

    }

    /**
     * Counts may arrive separately or as null; the adapter keeps them and picks the starting tab
     * once. The call is ignored when initData returned before creating the adapter.
     */
    public void updateTabCounts(Integer dynamicCount, Integer courseCount, Integer videoCount) {
        if (pagerAdapter != null)
            pagerAdapter.setTabCounts(dynamicCount, courseCount, videoCount);
    }

    /**
     * The click listeners below capture mediaCenter, so share data always comes from the last
     * bind.
     */
    private void bindHeaders(final cbo_mediaCenter mediaCenter) {
        // The title and the certification tag both take orglevel.
        largeHeader.setTitle(mediaCenter.getOrglevel());
        largeHeader.setCertificationTag(mediaCenter.getOrglevel());
        largeHeader.setLevel(mediaCenter.getLevel());
        largeHeader.setAvatar(mediaCenter.getAvatar());
        largeHeader.setName(mediaCenter.getNick());
        largeHeader.setFansCount(mediaCenter.getFanscount());
        largeHeader.setDesc(mediaCenter.getIntro());

        largeHeader.setTags(mediaCenter.getLabelnames(), mediaCenter.getLabelcodes());

        largeHeader.setRoomInfo(mediaCenter.getUid(),
                mediaCenter.getRoomstatus(),
                mediaCenter.getAid(),
                mediaCenter.getOpenurl(),
                mediaCenter.getOpenflag());

        largeHeader.setShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getTeacherUid() != -1) {
                    UmengShareUrlBean bean = new UmengShareUrlBean();
                    // The share link points to the teacher's H5 page with the id as tid, and the
                    // avatar path is resolved against the resource base URL.
                    bean.setUrl(ServerUrls.resolveBaseUrl("/h5/master/index.html?tid=" + getTeacherUid()));
                    bean.setDescription(mediaCenter.getIntro() == null ? "暂无简介" : mediaCenter.getIntro());
                    bean.setImgUrl(ServerUrls.resolveResUrl(mediaCenter.getAvatar()));
                    bean.setTitle(mediaCenter.getNick());

                    // No callback is passed, so the outcome of the share is not observed.
                    share(bean, null);
                }
            }
        });

        largeHeader.setFollowButton(mediaCenter.getUid(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When not logged in, login opens instead of a request being sent; onResume
                // reloads the status on return.
                if (UserCache.getLoginBean() == null)
                    v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
                else {
                    int op = largeHeader.isLiked() ? 3 : 1;           // 当前已喜欢：点击后取消喜欢
                    presenter.attentionOperate("" + getTeacherUid(), "" + op);
                }
            }
        });


        smallHeader.setAvatar(mediaCenter.getAvatar());
        smallHeader.setName(mediaCenter.getNick());
        smallHeader.setFollowButton(mediaCenter.getUid(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserCache.getLoginBean() == null)
                    v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
                else {
                    // Each header decides from its own liked state, so both rely on the status
                    // reload after every operation.
                    int op = smallHeader.isLiked() ? 3 : 1;           // 当前已喜欢：点击后取消喜欢
                    presenter.attentionOperate("" + getTeacherUid(), "" + op);
                }
            }
        });

    }

    private void updatePublishButton(TeacherPagerAdapter pagerAdapter, int position) {
        // Only the dynamics page can show the button, and only to the teacher whose page this is.
        if (pagerAdapter.getItem(position) instanceof DynamicFragment) {

            boolean own = false;
            try {
                LoginBean loginBean = UserCache.getLoginBean();
                // The ids are compared as text, so "42" matches uid 42. Any exception while
                // reading these fields, such as a null userinfo, leaves own false and hides the
                // button.
                own = loginBean != null && loginBean.userinfo.id.equals("" + teacherUid);
            } catch (Exception e) {
                // ignore
            }

            publishButton.setVisibility(own ? View.VISIBLE : View.GONE);
        } else {
            publishButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only after a share has created the helper.
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Each header and the helper is released once and then nulled, so later null checks skip
        // them.
        if (largeHeader != null) {
            largeHeader.unbind();
            largeHeader = null;
        }
        if (smallHeader != null) {
            smallHeader.unbind();
            smallHeader = null;
        }
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
        }
    }

    private void share(UmengShareUrlBean bean, ShareCallback callback) {
        // Created on the first share and reused by later shares.
        if (shareHelper == null)
            shareHelper = new ShareHelper(this);
        shareHelper.share(bean.getUrl(),
                bean.getImgUrl(),
                bean.getTitle(),
                bean.getDescription(),
                callback);
    }

    @Override
    public void onToTList(NbybHttpResponse<cmty_toTList> s) {

    }

    @Override
    public void onCenterDynamics(NbybHttpResponse<cbo_centerDynList> s) {

    }

    @Override
    public void onMediaCenterList(NbybHttpResponse<List<edu_mediaCList>> s) {

    }


}
