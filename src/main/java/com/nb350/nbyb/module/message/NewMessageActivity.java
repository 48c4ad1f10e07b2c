/*
 * Hosts a two-page message screen whose segmented tab bar and ViewPager are kept in step by
 * listeners in both directions, and whose title-bar right button shows only on the system page.
 * initData sets the title texts and then wires the tabs, so the bound views must exist before it
 * runs. Pressing the right button finds the live SystemMessageFragment among the fragment
 * manager's fragments and asks it to mark everything read. updateTabUnread lets other code set or
 * clear tab badges.
 */
package com.nb350.nbyb.module.message;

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
import com.nb350.nbyb.module.message.notice.NoticeMessageFragment;
import com.nb350.nbyb.module.message.system.SystemMessageFragment;

/**
 * 消息: tab 0 官方公告 (NoticeMessageFragment), tab 1 系统消息 (SystemMessageFragment). A tab shows
 * its unread count as a badge; 全部已读 marks the system messages read.
 */
public class NewMessageActivity extends MvpActivity {

    /**
     * Index of the system page. Both the pager adapter and the right-button visibility depend on
     * it matching the order of titles in setupTabs.
     */
    private static final int TAB_SYSTEM = 1;

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.titleview_tv_right)
    TextView titleviewTvRight;
    @BindView(R.id.tab)
    SegmentTabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_message;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleviewTvTitle.setText("消息");
        titleviewTvRight.setText("全部已读");
        setupTabs(tab, vp);
    }

    private void setupTabs(final SegmentTabLayout tabLayout, final ViewPager pager) {
        String[] titles = {"官方公告", "系统消息"};
        tabLayout.setTabData(titles);
        pager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager(), titles.length));
        // Swiping the pager moves the tab highlight and updates the right button. Tapping a tab
        // moves the pager, which then fires this listener, so both paths end in updateRightButton.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
                updateRightButton(position);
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
        // The page listener fires only on a change, so the starting page needs this direct call.
        // On page 0 the right button is hidden.
        updateRightButton(pager.getCurrentItem());
    }

    private void updateRightButton(int position) {
        titleviewTvRight.setVisibility(position == TAB_SYSTEM ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows count as the badge of tab index, or hides the badge when show is false.
     */
    public void updateTabUnread(int index, int count, boolean show) {
        // tab is set to null when the bindings are cleared, so a badge update that arrives after
        // that is ignored.
        if (tab == null) {
            return;
        }
        if (show) {
            tab.showMsg(index, count);
        } else {
            tab.hideMsg(index);
        }
    }

    @OnClick({R.id.titleview_iv_back, R.id.titleview_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.titleview_tv_right:
                // Every attached SystemMessageFragment is told, so this works whichever page is
                // showing. If no such fragment has been created yet, nothing happens.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof SystemMessageFragment) {
                        ((SystemMessageFragment) fragment).markAllRead();
                    }
                }
                break;
        }
    }

    private static class MessagePagerAdapter extends FragmentPagerAdapter {

        private final int count;

        MessagePagerAdapter(FragmentManager fm, int count) {
            super(fm);
            this.count = count;
        }

        @Override
        public Fragment getItem(int position) {
            return position == TAB_SYSTEM ? new SystemMessageFragment() : new NoticeMessageFragment();
        }

        @Override
        public int getCount() {
            return count;
        }
    }
}
