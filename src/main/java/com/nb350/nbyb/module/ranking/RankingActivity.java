/*
 * Hosts a two-tab ranking screen: a ViewPager holding the teacher and contribution fragments,
 * linked to a SlidingTabLayout, and a title-bar text button that opens RankingPickerPopup to
 * choose a period. initView must set currentTab and both per-tab titles before setupRankingPicker
 * reads teacherRightTitle. The page listener keeps currentTab in step with the visible page and
 * puts back that tab's saved title. A picked period goes through notifyRankChanged to every
 * registered OnRankChangedListener, and each fragment ignores tabs that are not its own.
 */
package com.nb350.nbyb.module.ranking;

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

public class RankingActivity extends BaseActivity {
    @BindView(R.id.titleview_iv_back)
    ImageView titleviewIvBack;
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.titleview_tv_right)
    TextView titleviewTvRight;
    @BindView(R.id.slidingTab)
    SlidingTabLayout slidingTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Built once in setupRankingPicker; a click on the right title shows it anchored to
     * titleviewTvRight.
     */
    private RankingPickerPopup rankingPicker;

    /**
     * Index of the visible page, 0 for the teacher tab and 1 for the contribution tab; the picker
     * callback reads it to route a change.
     */
    private int currentTab;
    /**
     * Label last picked on each tab, kept apart so switching pages shows that tab's own period in
     * the right title rather than the other tab's.
     */
    private String teacherRightTitle;
    private String coinRightTitle;

    /**
     * Fragments fill this through addRankChangedListener; every entry receives every change,
     * whatever its tab.
     */
    private List<OnRankChangedListener> tabChangedListeners = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("排行榜");

        // 初始化
        currentTab = 0;
        teacherRightTitle = "日榜";
        coinRightTitle = "日榜";

        setupRankingPicker();
        setupViewPager();
    }

    private void setupViewPager() {
        String[] mTitles = new String[]{"讲师榜", "贡献榜"};

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(RankingTeacherFragment.newInstance());
        fragmentList.add(RankingCoinFragment.newInstance());

        RankingPagerAdapter adapter = new RankingPagerAdapter(
                getSupportFragmentManager(), mTitles, fragmentList);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;

                // Example: pick a period on tab 1, switch to tab 0 and back; position 1 then
                // restores coinRightTitle, not teacherRightTitle.
                if (position == 0) {
                    titleviewTvRight.setText(teacherRightTitle);
                } else {
                    titleviewTvRight.setText(coinRightTitle);
                }
            }
        });

        slidingTab.setViewPager(viewPager, mTitles);
        slidingTab.setCurrentTab(0);
    }

    private void setupRankingPicker() {
        titleviewTvRight.setVisibility(View.VISIBLE);
        titleviewTvRight.setText(teacherRightTitle);

        rankingPicker = new RankingPickerPopup(this);
        rankingPicker.setOnRankingPickedListener(new RankingPickerPopup.OnRankingPickedListener() {
            @Override
            public void onRankingPicked(int which, String name) {
                // Listeners get the tab and the picker index before the label is stored; the
                // fragments map that index to a ranking type.
                notifyRankChanged(currentTab, which);
                titleviewTvRight.setText(name);

                if (currentTab == 0) {
                    teacherRightTitle = name;
                } else {
                    coinRightTitle = name;
                }
            }
        });
    }

    @Override
    protected BaseView getMvpView() {
        return null;
    }

    @OnClick({R.id.titleview_iv_back, R.id.titleview_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back: {
                finish();
                break;
            }
            case R.id.titleview_tv_right: {
                rankingPicker.show(titleviewTvRight);
                break;
            }
            default:
        }
    }

    /**
     * Null is dropped here, so notifyRankChanged can call each entry without checking.
     */
    public void addRankChangedListener(OnRankChangedListener listener) {
        if (listener != null) {
            tabChangedListeners.add(listener);
        }
    }

    /**
     * Sends to all listeners in the order they were added; tab filtering is left to each listener.
     */
    private void notifyRankChanged(int tab, int rankPeriod) {
        for (OnRankChangedListener listener : tabChangedListeners) {
            listener.onRankChanged(tab, rankPeriod);
        }
    }

    public interface OnRankChangedListener {
        void onRankChanged(int tab, int rankPeriod);
    }
}
