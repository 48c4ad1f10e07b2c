/*
 * Builds a fixed page list for the course pager. Position 0 is a CourseRecommendFragment given
 * every topic, positions 1 to n hold one CourseOtherFragment per topic, and the titles sit in a
 * parallel list at the same positions.
 */
package com.nb350.nbyb.v160.course;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nb350.nbyb.bean.course.edu_topic;
import com.nb350.nbyb.v160.course.other.CourseOtherFragment;
import com.nb350.nbyb.v160.course.recommend.CourseRecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程子页的ViewPager适配器
 */
class CourseTabAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    /**
     * Filled once in the constructor and returned unchanged by getItem, so callers can cast a page
     * and call methods on that exact instance.
     */
    private List<Fragment> fragments = new ArrayList<>();

    CourseTabAdapter(FragmentManager fm, List<edu_topic> topics) {
        super(fm);

        // A null list produces a pager with only the first page.
        if (topics == null) {
            topics = new ArrayList<>();
        }

        titles.add("推荐");
        fragments.add(CourseRecommendFragment.newInstance(topics));

        // Topic i lands at position i + 1, which CourseFragment relies on when it maps ids and
        // codes to pages.
        for (int i = 0; i < topics.size(); i++) {
            titles.add(topics.get(i).getName());
            fragments.add(CourseOtherFragment.newInstance(topics.get(i)));
        }

        notifyDataSetChanged();


    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
