/*
 * Hosts the two guess-record lists as pages of a ViewPager, with a two-segment tab bar above them.
 * initData sets the title and wires the tabs and pages in both directions, so that a swipe moves
 * the tab highlight and a tab tap moves the pager. Each page is a GuessContentFragment built from
 * its position. Position 0 is the started-guess list and position 1 is the joined list. The screen
 * opens on the second page.
 */
package com.nb350.nbyb.view.user.guessAct;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;

/**
 * 我的竞猜
 */
public class GuessActivity extends BaseActivity {

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.tab)
    SegmentTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guess;
    }

    @Override
    protected BaseView getMvpView() {
        return null;
    }

    /**
     * The views are already bound at this point, so setupTabs can use the tab and the vp fields.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        titleviewTvTitle.setText("我的竞猜");
        setupTabs(tab, vp);
    }

    @OnClick({R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
        }
    }

    /**
     * The page-change listener is registered before setCurrentItem(1). That lets the opening page
     * change also move the tab highlight to the second title.
     */
    private void setupTabs(SegmentTabLayout tabLayout, ViewPager vpContainer) {
        // The order of these titles must match the fragment's position rule: index 0 is the
        // started list and index 1 is the joined list.
        String[] tabTitle = new String[]{"发起记录", "参与记录"};

        tabLayout.setTabData(tabTitle);
        tabLayout.setTabData(tabTitle);
        // The page count is taken from this same array, so the tabs and the pages stay in step.
        vpContainer.setAdapter(new GuessPagerAdapter(getSupportFragmentManager(), tabTitle));
        // ViewPager滚动监听
        vpContainer.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in line when the user swipes between pages.
                tabLayout.setCurrentTab(position);
            }
        });
        // TabLayout点击监听
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override public void onTabReselect(int position) { }

            @Override
            public void onTabSelect(int position) {
                // Moves the pager when a segment is tapped. A tap on the already-selected segment
                // goes to onTabReselect, which does nothing.
                vpContainer.setCurrentItem(position);
            }
        });
        // Opens on the joined-records page rather than the first tab.
        vpContainer.setCurrentItem(1);
    }

    /**
     * Builds one fragment per title. FragmentPagerAdapter asks for an item only when its fragment
     * manager does not yet hold a fragment for that position.
     */
    private class GuessPagerAdapter extends FragmentPagerAdapter {
        private String[] titles;

        public GuessPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // The position is passed into the fragment's arguments, and the fragment uses it to
            // choose which list to load.
            return GuessContentFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

    }
}
