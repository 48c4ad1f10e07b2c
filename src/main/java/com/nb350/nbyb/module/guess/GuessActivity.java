/*
 * Hosts a two-page pager of guess-record lists under a title bar with a back button. initData sets
 * the title, then setupTabs gives the segment tab and the ViewPager the same title array and wires
 * each one to follow the other, so a tab tap and a swipe stay in step. Each page is a
 * GuessContentFragment created with its own index, which that fragment uses to choose which list
 * it loads.
 */
package com.nb350.nbyb.module.guess;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;

public class GuessActivity extends MvpActivity {

    @BindView(R.id.tab)
    SegmentTabLayout tab;

    @BindView(R.id.vp)
    ViewPager vp;

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleviewTvTitle.setText("我的竞猜");
        setupTabs(tab, vp);
    }

    /**
     * Bound only to the back button in the title bar, so the id check passes for every click it
     * receives and the activity closes.
     */
    @OnClick(R.id.titleview_iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.titleview_iv_back) {
            finish();
        }
    }

    private void setupTabs(SegmentTabLayout tabLayout, ViewPager pager) {
        String[] titles = {"发起记录", "参与记录"};

        // The tab strip and the pager adapter take the same array, so tab i always corresponds to
        // page i.
        tabLayout.setTabData(titles);

        pager.setAdapter(new GuessPagerAdapter(getSupportFragmentManager(), titles));
        // Swipes move the tab here; the tab listener below moves the pager, so either control can
        // drive the other.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Opens on the second page. The page-change listener is registered above this call, so it
        // fires and moves the tab to index 1 as well.
        pager.setCurrentItem(1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess;
    }

    @Override
    protected BaseView getMvpView() {
        return null;
    }

    private class GuessPagerAdapter extends FragmentPagerAdapter {

        private String[] titles;

        GuessPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // The index travels in the fragment's arguments, and the fragment reads it to pick its
            // list.
            return GuessContentFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // The titles are used only for the count, which is two here.
            return titles.length;
        }
    }
}
