/*
 * Holds the home page's four tab fragments in a fixed order (dynamics, course, video, community)
 * and attaches itself to the given ViewPager on construction. The activity passes video list info
 * down to the video fragment and feeds in tab counts, from which the adapter picks the starting
 * tab once all three are known.
 */
package com.nb350.nbyb.v150.teacher_homepage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nb350.nbyb.v150.teacher_homepage.cmty.CmtyFragment;
import com.nb350.nbyb.v150.teacher_homepage.course.CourseFragment;
import com.nb350.nbyb.v150.teacher_homepage.dynamic.DynamicFragment;
import com.nb350.nbyb.v150.teacher_homepage.video.VideoFragment;

import java.util.ArrayList;

public class TeacherPagerAdapter extends FragmentPagerAdapter {

    /**
     * Built once, so getItem returns the same instance for a position; the activity's instanceof
     * check on position relies on this.
     */
    private final ArrayList<Fragment> fragments;
    private final ViewPager viewPager;

    /**
     * Set once the starting tab is chosen, after which later counts never move the pager.
     */
    private boolean tabCountsSet = false;
    private Integer dynamicCount;
    private Integer courseCount;
    private Integer videoCount;

    TeacherPagerAdapter(FragmentManager fragmentManager, ViewPager viewPager) {
        super(fragmentManager);

        this.viewPager = viewPager;

        fragments = new ArrayList<>();
        fragments.add(new DynamicFragment());
        fragments.add(new CourseFragment());
        fragments.add(new VideoFragment());
        fragments.add(new CmtyFragment());

        // A limit equal to the page count (four) keeps every page alive once it is created.
        viewPager.setOffscreenPageLimit(getCount());
        viewPager.setAdapter(this);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    void setVideoInfo(String listPstCode, int aid) {
        for (int i = 0; i < getCount(); i++) {
            Fragment fragment = getItem(i);
            if (fragment instanceof VideoFragment) {
                ((VideoFragment) fragment).setListInfo(listPstCode, aid);
            }
        }
    }

    /**
     * 获取3种类型的数量，第一次全部就绪时根据条件选中对应的fragment
     */
    void setTabCounts(Integer dynamicCount, Integer courseCount, Integer videoCount) {

        // Each count is kept from the first call that supplies a non-null value, and later values
        // for it are ignored. For example, (3, null, null) then (0, 0, 5) keeps dynamics at 3,
        // sets course to 0 and video to 5, and selects the dynamics tab.
        if (this.dynamicCount == null)
            this.dynamicCount = dynamicCount;
        if (this.courseCount == null)
            this.courseCount = courseCount;
        if (this.videoCount == null)
            this.videoCount = videoCount;

        if (this.dynamicCount == null || this.courseCount == null || this.videoCount == null)
            return;

        if (tabCountsSet)
            return;

        // 有动态，显示动态
        // 无动态，有课，显示课
        // 无动态，无课，有视频，显示视频
        // 都没有，显示动态：自己
        tabCountsSet = true;
        // Counts (0, 0, 2) pick the video tab, and (0, 0, 0) falls back to dynamics.
        if (this.dynamicCount > 0) {
            selectFragment(DynamicFragment.class);
        } else if (this.courseCount > 0) {
            selectFragment(CourseFragment.class);
        } else if (this.videoCount > 0) {
            selectFragment(VideoFragment.class);
        } else {
            selectFragment(DynamicFragment.class);
        }
    }

    private void selectFragment(Class clazz) {
        for (int i = 0, count = getCount(); i < count; i++) {
            // Matches the exact class only, not subclasses, and switches pages without animation.
            if (getItem(i).getClass().equals(clazz))
                viewPager.setCurrentItem(i, false);
        }
    }
}
