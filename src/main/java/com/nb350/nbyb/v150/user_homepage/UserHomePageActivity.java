/*
 * Shows one user's profile header over a three-page ViewPager of fragments for dynamics, follows
 * and communities. initData reads the uid extra. With a valid uid it sets the title by whether the
 * shown user is the logged-in one, builds the pager and indicator, and asks the presenter for the
 * profile. onUserInfoLoaded then draws that profile. userId is set before setupPager creates the
 * fragments, and the indicator and pager keep each other in step.
 */
package com.nb350.nbyb.v150.user_homepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.center_attenList;
import com.nb350.nbyb.bean.cmty.center_cmtyList;
import com.nb350.nbyb.bean.cmty.center_userInfo;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.contract.CenterContract;
import com.nb350.nbyb.mvp.presenter.CenterPresenter;
import com.nb350.nbyb.mvp.view.CenterView;
import com.nb350.nbyb.util.LevelIconUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v150.user_homepage.attention.UserHomePageAttentionFragment;
import com.nb350.nbyb.v150.user_homepage.cmty.UserHomePageCmtyFragment;
import com.nb350.nbyb.v150.user_homepage.dynamic.UserHomePageDynamicFragment;
import com.nb350.nbyb.widget.CommonTitleBar;
import com.nb350.nbyb.widget.indicator.Indicator;
import com.nb350.nbyb.widget.indicator.IndicatorClickListener;
import com.nb350.nbyb.widget.indicator.IndicatorItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A user's home page: avatar, nick and intro over three tabs, the user's dynamics, follows and
 * communities. The tabs read the user id and isSelf from this screen.
 */
public class UserHomePageActivity extends MvpActivity<CenterPresenter, CenterView> implements CenterContract.View {

    /**
     * Intent key for the uid: start stores an int and initData reads it with -1 as the missing
     * marker.
     */
    private static final String EXTRA_UID = "_uid";

    private CommonTitleBar titleBar;
    private SimpleDraweeView avatarView;
    private TextView nickView;
    private ImageView levelView;
    private TextView introView;
    private Indicator indicator;
    private ViewPager viewPager;

    /**
     * Kept as a string for the presenter call and for comparing with the cached login id; stays
     * null when no uid was passed.
     */
    private String userId;

    public static void start(Context context, int uid) {
        Intent intent = new Intent(context, UserHomePageActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_homepage;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        titleBar = findViewById(R.id.commonTitleBar);
        avatarView = findViewById(R.id.sdv_img);
        nickView = findViewById(R.id.tv_nick);
        levelView = findViewById(R.id.iv_level);
        introView = findViewById(R.id.tv_desc);
        indicator = findViewById(R.id.indicatorList);
        viewPager = findViewById(R.id.vp_pager);

        int uid = getIntent().getIntExtra(EXTRA_UID, -1);
        if (uid == -1) {
            // No user: the tabs find no id and load nothing.
            return;
        }
        // The string form is what loadUserInfo receives and what isSelf compares.
        userId = String.valueOf(uid);
        // isSelf reads userId, so the title is set only after userId is assigned.
        titleBar.setTitle(isSelf() ? "我的主页" : "TA的主页");

        setupPager();
        presenter.loadUserInfo(userId);
    }

    private void setupPager() {
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // A limit of 2 with three pages keeps all three fragments alive from any page, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes move the indicator, and the click listener below moves the pager.
                indicator.selectPosition(position);
            }
        });
        // Titles follow the page order of PagerAdapter.
        indicator.setNewData(Arrays.asList(
                new IndicatorItem("动态"),
                new IndicatorItem("关注"),
                new IndicatorItem("社群")));
        indicator.setOnItemClickListener(new IndicatorClickListener() {
            @Override
            public boolean onItemClick(int position, List<IndicatorItem> items) {
                // Changing the page fires onPageSelected, which selects the same position on the
                // indicator.
                viewPager.setCurrentItem(position);
                return true;
            }
        });
    }

    /**
     * The shown user's id, or null when none was passed. (getUserId would clash with the
     * platform's hidden ContextWrapper.getUserId.)
     */
    public String getHomeUserId() {
        return userId;
    }

    /**
     * Whether the shown user is the logged-in user.
     */
    public boolean isSelf() {
        // False when userId, the cached login or its userinfo is null; otherwise plain string
        // equality, so "42" against a login id "42" is self.
        LoginBean login = UserCache.getLoginBean();
        return userId != null && login != null && login.userinfo != null && userId.equals(login.userinfo.id);
    }

    @Override
    public void onUserInfoLoaded(NbybHttpResponse<center_userInfo> response) {
        if (!response.ok || response.data == null) {
            ToastUtils.show(response.msg);
            return;
        }
        center_userInfo info = response.data;
        // The avatar path goes through resolveResUrl before parsing.
        avatarView.setImageURI(Uri.parse(ServerUrls.resolveResUrl(info.getAvatar())));
        nickView.setText(String.valueOf(info.getNick()));
        Drawable level = LevelIconUtils.getUserLevelIcon(this, info.getLevel());
        // A level with no icon hides the view instead of leaving an empty slot.
        levelView.setVisibility(level != null ? View.VISIBLE : View.GONE);
        levelView.setImageDrawable(level);
        // An empty intro shows the fixed "暂无简介" text.
        introView.setText(TextUtils.isEmpty(info.getIntro()) ? "暂无简介" : info.getIntro());
    }

    /**
     * The list callbacks of CenterContract.View are unused on this screen.
     */
    @Override
    public void onDynamicsLoaded(NbybHttpResponse<cbo_centerDynList> response) {
    }

    @Override
    public void onAttentionsLoaded(NbybHttpResponse<center_attenList> response) {
    }

    @Override
    public void onCommunitiesLoaded(NbybHttpResponse<center_cmtyList> response) {
    }

    /**
     * Dynamics, follows, communities.
     */
    private static class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Created once in the constructor; getItem hands back these same instances for positions 0
         * to 2.
         */
        private final List<Fragment> fragments = new ArrayList<>();

        PagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(new UserHomePageDynamicFragment());
            fragments.add(new UserHomePageAttentionFragment());
            fragments.add(new UserHomePageCmtyFragment());
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
