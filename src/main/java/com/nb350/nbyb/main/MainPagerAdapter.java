/*
 * Supplies a fixed list of five fragments, built once in the constructor, to the main ViewPager.
 * Positions follow the insertion order, which the bottom bar and getFragmentIndex both rely on.
 */
package com.nb350.nbyb.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nb350.nbyb.module.live.LiveFragment;
import com.nb350.nbyb.module.video.VideoFragment;
import com.nb350.nbyb.v150.cmty.CmtyFragment;
import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.home.HomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面 ViewPager 的 Fragment 适配器.
 */
public class MainPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    MainPagerAdapter(FragmentManager fm) {
        super(fm);

        // The add order sets positions 0 to 4, with Home at 0 and Cmty at 1.
        fragments.add(new HomeFragment());
        fragments.add(new CmtyFragment());
        fragments.add(new CourseFragment());
        fragments.add(new VideoFragment());
        fragments.add(new LiveFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    int getFragmentIndex(Class clazz) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                // Identity compare on the class matches the exact type only, never a subclass, and
                // an absent class gives -1.
                if (fragments.get(i).getClass() == clazz) {
                    return i;
                }
            }
        }
        return -1;
    }
}
