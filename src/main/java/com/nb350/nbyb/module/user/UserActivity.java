/*
 * Builds the personal-center screen as one RecyclerView. Its body is a menu from UserMenuFactory,
 * with five header views above it and four footer views below. initData creates the adapter, then
 * the headers and footers, then registers a local broadcast receiver for login-info changes;
 * updateLoginInfo forwards a LoginBean to the adapter. The asset summary header is refreshed from
 * UserCache on each onResume and after a successful sign-in. A survey entry is added when
 * SurveyEntryLoader returns one. onDestroy unregisters the receiver, cancels the loader and
 * releases the held views.
 */
package com.nb350.nbyb.module.user;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.module.user.multilist.MultiListAdapter;
import com.nb350.nbyb.module.user.multilist.MultiListItem;
import com.nb350.nbyb.module.user.multilist.SurveyEntryLoader;
import com.nb350.nbyb.module.user.multilist.UserMenuFactory;
import com.nb350.nbyb.module.user.view.AppVersionView;
import com.nb350.nbyb.module.user.view.AssetSummaryView;
import com.nb350.nbyb.module.user.view.BottomBannerView;
import com.nb350.nbyb.module.user.view.BottomEntryView;
import com.nb350.nbyb.module.user.view.MediaOwnerHeaderView;
import com.nb350.nbyb.module.user.view.QuickEntryView;
import com.nb350.nbyb.module.user.view.UserHeaderView;
import com.nb350.nbyb.module.user.view.UserSignView;
import com.nb350.nbyb.module.user.view.UserTitleBar;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.v160.home.module.recommend.RecommendCourseView;
import com.zenrovan.rxtools.StatusBarUtil;

import java.util.List;

public class UserActivity extends MvpActivity {

  @BindView(R.id.userTitleBar)
  UserTitleBar userTitleBar;
  @BindView(R.id.rv_list)
  RecyclerView rvList;

  /**
   * Header views are kept in fields so onResume, the sign callback and onDestroy can reach them.
   */
  private UserHeaderView profileHeader;
  private AssetSummaryView orderHeader;
  private QuickEntryView walletHeader;
  private UserSignView menuHeader;
  private RecommendCourseView homeHeader;

  //footer
  private BottomEntryView bannerFooter;
  private MediaOwnerHeaderView shareFooter;
  private BottomBannerView supportFooter;

  /**
   * Kept so onDestroy can unregister the same receiver instance.
   */
  private LoginInfoReceiver loginReceiver;

  private MultiListAdapter listAdapter;
  /**
   * Created with the activity so setupList can start loading during initData. onDestroy cancels it
   * and sets it to null.
   */
  private SurveyEntryLoader listDataLoader = new SurveyEntryLoader();

  @Override protected int getLayoutId() {
    return R.layout.activity_user;
  }

  @Override protected void setImmersiveStatus() {
    // Makes the status bar transparent and fits the title bar's fakerView to it.
    StatusBarUtil.setTransparent(this);
    StatusBarUtil.fitStatusBar(userTitleBar.fakerView, 0, 0);
  }

  @Override protected void initData(@Nullable Bundle savedInstanceState) {
    // setupList must run first, because addHeaders and addFooters add views to listAdapter.
    listAdapter = setupList(rvList, this);
    addHeaders();
    addFooters();
    registerLoginReceiver();
  }

  /**
   * 创建个人页面的复杂头部
   */
  private void addHeaders() {
    profileHeader = new UserHeaderView(this);
    orderHeader = new AssetSummaryView(this);
    walletHeader = new QuickEntryView(this);
    homeHeader = new RecommendCourseView(this);
    menuHeader = new UserSignView(this);
    // Signing in changes what the asset summary shows, so that header is refreshed from the cached
    // login info.
    menuHeader.setCallback(new UserSignView.SignCallback() {
      @Override public void onSignSuccess() {
        //签到成功后, 用最新的登录信息刷新
        orderHeader.onLoginChanged(UserCache.getLoginBean());
      }
    });

    // 通过下面的 addHeaderView 方法, 将所有头部布局放入列表中
    listAdapter.addHeaderView(profileHeader);
    // Headers show in the order they are added, so this sequence is the on-screen order from the
    // top.
    listAdapter.addHeaderView(orderHeader);
    listAdapter.addHeaderView(walletHeader);
    listAdapter.addHeaderView(menuHeader);
    listAdapter.addHeaderView(homeHeader);
  }

  /**
   * 创建个人页面的尾部
   */
  private void addFooters() {

    //创建底部的view
    bannerFooter = new BottomEntryView(this);
    shareFooter = new MediaOwnerHeaderView(this);
    supportFooter = new BottomBannerView(this);

    // Footers also show in the order added, so shareFooter comes before bannerFooter even though
    // bannerFooter was created first.
    listAdapter.addFooterView(shareFooter);
    listAdapter.addFooterView(bannerFooter);
    listAdapter.addFooterView(supportFooter);
    listAdapter.addFooterView(new AppVersionView(this));
  }

  /**
   * 注册登录信息更新的广播接收器
   */
  private void registerLoginReceiver() {
    //添加登录信息改变的广播接收(登录信息改变时，用来更新界面)
    // 设置过滤器
    IntentFilter intentFilter = new IntentFilter();
    // 要监听的action
    intentFilter.addAction("LocalBroadcast_UpdateLoginInfo");
    // getInstance with the application context gives the same manager that onDestroy uses to
    // unregister.
    LocalBroadcastManager loginBroadcastManager =
        LocalBroadcastManager.getInstance(getApplicationContext());
    // 创建广播接收器, 通过构造器将当前页面传递进去
    loginReceiver = new LoginInfoReceiver(this);
    // 注册广播接收器
    loginBroadcastManager.registerReceiver(loginReceiver, intentFilter);
  }

  /**
   * Runs on the first display and on every return to this screen, so changes made on other screens
   * show up here.
   */
  @Override protected void onResume() {
    super.onResume();
    //用最新的登录信息刷新
    orderHeader.onLoginChanged(UserCache.getLoginBean());
  }

  private MultiListAdapter setupList(RecyclerView rvList, UserActivity activity) {
    //设置RecyclerView的排列方式
    GridLayoutManager manager =
        new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
    rvList.setLayoutManager(manager);

    // The menu items are built before the adapter so it starts with its full body.
    List<MultiListItem> items = new UserMenuFactory().buildItems();
    MultiListAdapter adapter = new MultiListAdapter(items, activity);

    // The callback can arrive after setAdapter. addData appends the survey item after the menu
    // items, which puts it before the footers.
    listDataLoader.loadSurvey(activity, new SurveyEntryLoader.SurveyCallback() {
      @Override public void onSurveyLoaded(MultiListItem item) {
        // 调查活动入口有数据时, 往列表尾部添加一项
        adapter.addData(item);
      }
    });

    //将adapter设置到RecyclerView
    rvList.setAdapter(adapter);
    return adapter;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarded so the title bar can handle results from screens it started.
    userTitleBar.forwardActivityResult(requestCode, resultCode, data);
  }

  /**
   * Each release is guarded by a null check and followed by nulling the field. The receiver is
   * unregistered first, so no login broadcast reaches updateLoginInfo after listAdapter is
   * cleared.
   */
  @Override protected void onDestroy() {
    if (null != loginReceiver) {
      LocalBroadcastManager.getInstance(getApplicationContext())
          .unregisterReceiver(loginReceiver);
      loginReceiver = null;
    }
    if (null != userTitleBar) {
      userTitleBar.releaseDialog();
      userTitleBar = null;
    }
    if (null != homeHeader) {
      homeHeader.release();
      homeHeader = null;
    }
    if (null != shareFooter) {
      shareFooter.release();
      shareFooter = null;
    }
    if (null != listDataLoader) {
      listDataLoader.cancel();
      listDataLoader = null;
    }
    if (null != menuHeader) {
      menuHeader.release();
      menuHeader = null;
    }
    if (null != bannerFooter) {
      bannerFooter.release();
      bannerFooter = null;
    }
    if (null != orderHeader) {
      orderHeader.release();
      orderHeader = null;
    }
    if (null != walletHeader) {
      walletHeader.release();
      walletHeader = null;
    }
    if (null != profileHeader) {
      profileHeader.release();
      profileHeader = null;
    }
    if (null != supportFooter) {
      supportFooter.release();
      supportFooter = null;
    }
    listAdapter = null;
    super.onDestroy();
  }

  /**
   * 当用户信息更新时, 回调此方法
   */
  public void updateLoginInfo(LoginBean loginBean) {
    // Called with a new LoginBean when login info changes. The adapter redraws its rows that
    // depend on login state.
    listAdapter.updateLoginState(loginBean);
  }
}
