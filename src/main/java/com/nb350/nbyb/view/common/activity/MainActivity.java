/*
 * Main screen hosting four fragments in a non-swipeable pager, driven by a bottom tab bar. After
 * each resume and each page change the login state is refreshed. Signed-in users trigger a
 * current-user request, and the live-push button becomes visible only when the returned roles
 * contain "3". Registered MainTabCallbacks receive page selections and button visibility changes.
 * At startup a push payload in the intent is handled; if there is none, an update check is
 * requested. Two back presses within two seconds exit the process.
 */
package com.nb350.nbyb.view.common.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.nb350.nbyb.R;
import com.nb350.nbyb.b.BaseActivity;
import com.nb350.nbyb.b.BaseView;
import com.nb350.nbyb.e.a.a.MainPresenter;
import com.nb350.nbyb.e.a.b.MainContract;
import com.nb350.nbyb.g.PreferenceUtils;
import com.nb350.nbyb.g.ToastUtils;
import com.nb350.nbyb.g.UserManager;
import com.nb350.nbyb.application.a.UmengPushHandler;
import com.nb350.nbyb.model.common.bean.SysUpdateBean;
import com.nb350.nbyb.model.common.bean.UmengPushExtraBean;
import com.nb350.nbyb.model.common.logic.MainModelLogic;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.network.d.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.activity.b.MainPagerAdapter;
import com.nb350.nbyb.view.common.activity.b.MainTabCallbacks;
import com.nb350.nbyb.view.common.activity.b.MainTabEntity;
import com.nb350.nbyb.view.common.activity.b.MainTabInitializer;
import com.nb350.nbyb.view.common.activity.b.a.SysUpdateDialog;
import com.nb350.nbyb.view.common.activity.push.LivePushActivity;
import com.nb350.nbyb.view.home.fragment.HomeFragment;
import com.nb350.nbyb.view.news.fragment.NewsFragment;
import com.nb350.nbyb.view.user.fragment.UserFragment;
import com.nb350.nbyb.view.video.fragment.VideoFragment;
import com.nb350.nbyb.widget.NoScrollViewPager;
import com.nb350.nbybimclient.g.ScreenUtils;
import com.zenrovan.rxtools.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity<MainModelLogic, MainPresenter> implements MainContract.View {
  @BindView(R.id.viewPager) NoScrollViewPager viewPager;
  @BindView(R.id.tabLayout) CommonTabLayout tabLayout;
  @BindView(R.id.ivLivePush) ImageView ivLivePush;
  /**
   * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
   * toast.
   */
  private long lastBackPressTime = 0;
  // 当前登录用户信息
  public UserCurrBean currentUser;
  // 子页面监听
  private List<MainTabCallbacks> pageListeners = new ArrayList<>();

  @Override
  protected BaseView createPresenter() {
    // The activity itself serves as the presenter's view, receiving the MainContract callbacks
    // below.
    return this;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // 保存手机屏幕尺寸
    PreferenceUtils.put("screenInch", ScreenUtils.getScreenInch(this));

    // 主页面-标签控制
    MainTabInitializer tabInitializer = new MainTabInitializer(this);
    tabInitializer.init();
    // The same listener list goes to the pager callback, so registrations made later are still
    // seen.
    setupTabs(tabLayout, viewPager, pageListeners);

    // 主页面-开始推流
    setupLivePushButton(ivLivePush);

    // 检查是否需要处理友盟推送
    UmengPushExtraBean umengPushExtraBean = handleUmengPush(getIntent());
    // 没有推送数据时检查更新
    if (umengPushExtraBean == null) {
      presenter.requestSysUpdate();
    }
  }

  @Override
  public void releaseResources() {
    super.releaseResources();
    StatusBarUtil.release(this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // 友盟推送重定向
    handleUmengPush(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs after every return to this screen, so logging in or out elsewhere updates the live
    // button.
    refreshLoginState();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = false;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Example: presses at t=10000 ms and t=11500 ms differ by 1500, which is not over 2000, so
      // the second press exits; at t=12500 ms instead it would only show the toast again.
      if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
        Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
        lastBackPressTime = System.currentTimeMillis();
      } else {
        finish();
        // After finish, the whole process is terminated instead of leaving it cached.
        System.exit(0);
      }
    } else {
      // Only non-back keys reach the default handling; for the back key handled stays false.
      handled = super.onKeyDown(keyCode, event);
    }

    return handled;
  }

  @Override
  /* --------------------------------------------------
  * MainContract.View implementation */
  public void onRequestError(ApiException e) {
    ToastUtils.show(e.message);
  }

  // 判断是否要显示直播按钮
  @Override
  public void onUserCurrLoaded(NbybHttpResponse<UserCurrBean> response) {
    // Assigned even when ok is false, so currentUser then holds whatever data the failed response
    // carried.
    currentUser = response.data;
    // A failed lookup hides the button. A successful one shows it only when roles contains "3",
    // and any other role hides it.
    if (!response.ok) {
      setLivePushVisibility(View.GONE);
    } else if (response.data.roles.contains("3")) {
      setLivePushVisibility(View.VISIBLE);
    } else {
      setLivePushVisibility(View.GONE);
    }
  }

  // 弹窗更新
  @Override
  public void onSysUpdateLoaded(NbybHttpResponse<SysUpdateBean> response) {
    if (!response.ok) {
      ToastUtils.show(response.msg);
    } else {
      // A successful update response always opens the dialog; any decision about whether an update
      // is needed is left to SysUpdateDialog.
      new SysUpdateDialog().show(this, response.data);
    }
  }

  // 显示或隐藏直播按钮
  private void setLivePushVisibility(int visibility) {
    // Listeners are notified only on a real change: repeated GONE calls on every page switch while
    // logged out produce no callbacks.
    if (ivLivePush.getVisibility() != visibility) {
      ivLivePush.setVisibility(visibility);
      // 广播直播标识改变
      for (MainTabCallbacks listener : pageListeners) {
        listener.onLivePushVisibilityChanged(visibility);
      }
    }
  }

  // 检查推送，并重定向
  private UmengPushExtraBean handleUmengPush(Intent intent) {
    // Reads the serializable push payload stored under this key; a null result means the intent
    // carries no push.
    UmengPushExtraBean pushExtra = (UmengPushExtraBean) intent.getSerializableExtra("data_UmengPushExtraBean");
    if (pushExtra != null) {
      new UmengPushHandler().handle(this, pushExtra);
    }

    // Returning the payload lets initViews skip the update check when a push was handled.
    return pushExtra;
  }

  // 刷新登录信息
  private void refreshLoginState() {
    // Logged-in state is checked locally first; only then is the server asked for the current
    // user, whose reply arrives in onUserCurrLoaded.
    if (UserManager.getUser() != null) {
      presenter.requestUserCurr();
    } else {
      setLivePushVisibility(View.GONE);
      currentUser = null;
    }
  }

  // 设置直播按钮
  private void setupLivePushButton(ImageView ivLivePush) {
    ivLivePush.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // 打开推流页面
            Intent intent = new Intent(MainActivity.this, LivePushActivity.class);
            startActivity(intent);
          }
        });
    // 初始隐藏
    setLivePushVisibility(View.GONE);
  }

  // 设置底部 Tab栏
  private void setupTabs(CommonTabLayout tabLayout, NoScrollViewPager viewPager, List<MainTabCallbacks> listeners) {
    // Titles, both icon arrays and the fragment list below are parallel by index; the tab at
    // position i must match fragment i.
    String[] tabTitles = {"首页", "视频", "活动", "我的"};
    int[] tabSelectedIcons = {R.drawable.ic_home_selected, R.drawable.ic_video_selected, R.drawable.ic_news_selected, R.drawable.ic_user_selected};
    int[] tabUnselectedIcons = {R.drawable.ic_home_normal, R.drawable.ic_video_normal, R.drawable.ic_news_normal, R.drawable.ic_user_normal};

    // 底部导航
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    for (int i = 0; i < tabTitles.length; i++) {
      tabEntities.add(new MainTabEntity(tabTitles[i], tabSelectedIcons[i], tabUnselectedIcons[i]));
    }
    tabLayout.setTabData(tabEntities);

    // viewPager 导航容器
    ArrayList<Fragment> fragments = new ArrayList<>();
    // 首页
    fragments.add(new HomeFragment());
    // 视频
    fragments.add(new VideoFragment());
    // 活动
    fragments.add(new NewsFragment());
    // 我的
    fragments.add(new UserFragment());
    // A limit equal to the page count keeps all four fragments alive, so switching tabs does not
    // recreate them.
    viewPager.setOffscreenPageLimit(fragments.size());
    // Swiping is disabled, so pages change only through tab selection.
    viewPager.setIsCanScroll(false);
    viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(), fragments));

    // 底部导航控制
    tabLayout.setOnTabSelectListener(
        new OnTabSelectListener() {
          @Override
          public void onTabSelect(int position) {
            // Jumps without animation; this triggers onPageSelected below, which also refreshes
            // login state.
            viewPager.setCurrentItem(position, false);
          }

          @Override
          public void onTabReselect(int position) {}
        });

    // viewPager 导航
    viewPager.addOnPageChangeListener(
        new ViewPager.SimpleOnPageChangeListener() {
          @Override
          public void onPageSelected(int position) {
            // Keeps the tab bar in step when the page changes through setCurrentItem.
            tabLayout.setCurrentTab(position);
            // 切换页面时刷新登录状态
            refreshLoginState();
            // 通知子页面
            for (MainTabCallbacks listener : listeners) {
              listener.onPageSelected(position);
            }
          }
        });
  }

  public void addPageListener(MainTabCallbacks listener) {
    // Null listeners are ignored; the same listener added twice is called twice.
    if (listener != null) {
      pageListeners.add(listener);
    }
  }
}
