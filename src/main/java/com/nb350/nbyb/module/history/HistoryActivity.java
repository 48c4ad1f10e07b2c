/*
 * Hosts two history tabs, live and video, in a ViewPager linked to a SlidingTabLayout, and relays
 * the title bar's clear button to registered ClearListener objects. Fragments add themselves
 * through addClearListener. A click on the clear text calls onClearAll on every listener when the
 * live tab is selected, and onClearSelected otherwise. The activity starts on the tab given by the
 * intent_initPageIndex extra.
 */
package com.nb350.nbyb.module.history;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity {

   @BindView(R.id.titleview_iv_back)
   ImageView    titleviewIvBack;
   @BindView(R.id.titleview_tv_title)
   TextView     tvTitle;
   @BindView(R.id.titleview_tv_right)
   TextView     titleview_tv_right;
   @BindView(R.id.sliding_tab)
   SlidingTabLayout sliding_tab;
   @BindView(R.id.viewpager)
   ViewPager    viewpager;

   @Override
   protected BaseView getMvpView() {
      return null;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_browse_history;
   }

   @Override
   protected void initView(Bundle savedInstanceState) {
      tvTitle.setText("观看历史");
      titleview_tv_right.setVisibility(View.VISIBLE);
      titleview_tv_right.setText("清空");
      initViewPager();
   }

   private void initViewPager() {
      // Titles and fragments share one order, with index 0 as live and index 1 as video, and the
      // clear button relies on that order.
      String[] tabTitles = new String[]{"直播", "视频"};
      List<Fragment> fragments = new ArrayList<>();
      fragments.add(new HistoryLiveFragment());
      fragments.add(new HistoryVideoFragment());

      HistoryPagerAdapter adapter = new HistoryPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
      viewpager.setAdapter(adapter);
      adapter.notifyDataSetChanged();
      // After linking, the requested start tab is clamped into 0..1. An extra of 5 gives
      // min(5,1)=1, -3 gives max(0,-3)=0, and a missing extra gives 0.
      sliding_tab.setViewPager(viewpager, tabTitles);
      // H5 pages may ask for a tab through intent_initPageIndex.
      sliding_tab.setCurrentTab(Math.max(0, Math.min(getIntent().getIntExtra("intent_initPageIndex", 0), tabTitles.length - 1)));
   }

   @OnClick({R.id.titleview_iv_back, R.id.titleview_tv_right})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case R.id.titleview_iv_back:
            finish();
            break;
         case R.id.titleview_tv_right:
            int currentIndex = sliding_tab.getCurrentTab();
            if (currentIndex == 0) {
               // Tab 0 triggers onClearAll; the video tab triggers onClearSelected.
               notifyClearAll();
            } else {
               notifyClearSelected();
            }
            break;
      }
   }

   // Listeners registered by the child fragments to receive the clear action
   private List<ClearListener> listeners = new ArrayList<>();

   public void notifyClearAll() {
      for (ClearListener listener : listeners) {
         listener.onClearAll();
      }
   }

   public void notifyClearSelected() {
      for (ClearListener listener : listeners) {
         listener.onClearSelected();
      }
   }

   public void addClearListener(ClearListener clearListener) {
      // The contains check keeps a listener from being added twice, so a fragment that registers
      // again still gets one callback per click.
      if (clearListener != null && !listeners.contains(clearListener)) {
         listeners.add(clearListener);
      }
   }

   /**
    * Removing a null or unregistered listener does nothing.
    */
   public void removeClearListener(ClearListener clearListener) {
      if (clearListener != null && listeners.contains(clearListener)) {
         listeners.remove(clearListener);
      }
   }

   public interface ClearListener {
      void onClearAll();
      void onClearSelected();
   }
}
