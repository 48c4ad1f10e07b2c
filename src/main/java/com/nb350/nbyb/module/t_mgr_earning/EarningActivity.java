/*
 * Shows earnings split into a gift page and a prop page, paged by a ViewPager and mirrored by a
 * segment tab bar. initView sets the title texts and calls initTabs, which builds the pages, links
 * the tab bar and the pager both ways, and creates timePopup. Tapping the right-hand title text
 * opens timePopup under it, and the option picked there replaces that text. The pages are not told
 * of the choice here.
 */
package com.nb350.nbyb.module.t_mgr_earning;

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
import com.nb350.nbyb.module.t_mgr_earning.EarningGiftFragment;
import com.nb350.nbyb.module.t_mgr_earning.EarningPropFragment;
import com.nb350.nbyb.module.t_mgr_earning.OptionPopup;

import java.util.ArrayList;
import java.util.List;

public class EarningActivity extends BaseActivity {
  @BindView(R.id.titleview_tv_title)
  TextView titleviewTvTitle;
  @BindView(R.id.titleview_tv_right)
  public TextView titleviewTvRight;
  @BindView(R.id.segmentTabLayout)
  SegmentTabLayout segmentTabLayout;
  @BindView(R.id.viewPager)
  public ViewPager viewPager;

  /**
   * Created in initTabs, so it is null until initView has run; onViewClicked relies on that order.
   */
  public OptionPopup timePopup;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_earning;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    titleviewTvTitle.setText("收礼明细");

    titleviewTvRight.setVisibility(View.VISIBLE);
    titleviewTvRight.setText("今日");

    initTabs(viewPager, segmentTabLayout);
  }

  @Override
  protected BaseView getMvpView() {
    return null;
  }

  private void initTabs(final ViewPager viewPager, final SegmentTabLayout segmentTabLayout) {
    // Titles are matched to pages by index, so their order must follow the fragments list: index 0
    // is the gift page and index 1 is the prop page.
    String[] titles = {"礼物", "道具"};

    List<Fragment> fragments = new ArrayList<>();
    fragments.add(new EarningGiftFragment());
    fragments.add(new EarningPropFragment());

    // A limit equal to the page count (2) keeps both fragments alive while swiping, so neither
    // page is torn down and rebuilt.
    viewPager.setOffscreenPageLimit(fragments.size());

    EarningPagerAdapter earningPagerAdapter = new EarningPagerAdapter(getSupportFragmentManager(), fragments);
    viewPager.setAdapter(earningPagerAdapter);

    segmentTabLayout.setTabData(titles);
    segmentTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        viewPager.setCurrentItem(position);
      }

      @Override
      public void onTabReselect(int position) {
      }
    });

    viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        segmentTabLayout.setCurrentTab(position);
      }
    });

    viewPager.setCurrentItem(0);

    timePopup = new OptionPopup(this);

    timePopup.setOnOptionSelectedListener(new OptionPopup.OptionSelectedListener() {
      @Override
      public void onOptionSelected(int position, String optionText) {
        titleviewTvRight.setText(optionText);
      }
    });
  }

  @OnClick({R.id.titleview_iv_back, R.id.titleview_tv_right})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.titleview_iv_back:
        finish();
        break;
      case R.id.titleview_tv_right:
        timePopup.show(titleviewTvRight);
        break;
      default:
        break;
    }
  }

  /**
   * Serves pages straight from the list it is given, so a page's position is its index in that
   * list. FragmentPagerAdapter only calls getItem when the FragmentManager has no instance for
   * that position yet.
   */
  private class EarningPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public EarningPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
      super(fm);
      this.fragments = fragments;
    }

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
