/*
 * Contribution ranking screen with three tabs: daily, weekly and total. A segment tab bar and a
 * view pager are kept in step. Tapping a tab moves the pager, and a selected page moves the tab.
 * Each page is a ContributionListFragment built from its tab title and the logged-in user's id,
 * which is read once when the view is set up.
 */
package com.nb350.nbyb.module.t_mgr_contribution;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.module.t_mgr_contribution.ContributionListFragment;

public class ContributionActivity extends BaseActivity {
  @BindView(R.id.titleview_tv_title)
  TextView titleview_tv_title;
  @BindView(R.id.tab_title)
  SegmentTabLayout tabTitle;
  @BindView(R.id.viewpager)
  ViewPager viewPager;

  private String userId;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_contribution_list;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    titleview_tv_title.setText("贡献榜");

    // Requires a login with userinfo in UserCache when the screen opens; the same userId is passed
    // to all three pages.
    userId = UserCache.getLoginBean().userinfo.id;

    initTabs();
  }

  private void initTabs() {
    final String[] titles = {"日贡献榜", "周贡献榜", "总贡献榜"};

    // A limit equal to the page count keeps all three list fragments alive, so switching tabs does
    // not rebuild their data.
    viewPager.setOffscreenPageLimit(titles.length);//设置可见页面（会影响该页面与周围的两页也是计算刷新好了的--影响数据加载问题）
    ContributionPagerAdapter pagerAdapter = new ContributionPagerAdapter(
        getSupportFragmentManager(), titles, userId);

    viewPager.setAdapter(pagerAdapter);
    pagerAdapter.notifyDataSetChanged();

    tabTitle.setTabData(titles);
    // The tab listener and the page listener mirror each other, so either control drives the
    // other. Re-tapping the current tab does nothing.
    tabTitle.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
      }

      @Override
      public void onTabReselect(int position) {
      }
    });

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override
      public void onPageSelected(int position) {
        tabTitle.setCurrentTab(position);
      }

      @Override
      public void onPageScrollStateChanged(int state) {
      }
    });

    // Opens on the daily tab, index 0.
    viewPager.setCurrentItem(0);
  }

  @OnClick(R.id.titleview_iv_back)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.titleview_iv_back:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  protected BaseView getMvpView() {
    return null;
  }

  private class ContributionPagerAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private String userId;

    public ContributionPagerAdapter(FragmentManager fm, String[] titles, String userId) {
      super(fm);
      this.titles = titles;
      this.userId = userId;
    }

    @Override
    public Fragment getItem(int position) {
      // Position indexes titles directly, so page count and titles always agree. For example,
      // position 1 builds the "周贡献榜" list for userId.
      return ContributionListFragment.newInstance(titles[position], userId);
    }

    @Override
    public int getCount() {
      return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return titles[position];
    }
  }
}
