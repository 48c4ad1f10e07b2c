/*
 * Backs a ViewPager with a fixed fragment list and a parallel title array. The page count comes
 * from the fragment list, so titles needs at least as many entries, otherwise getPageTitle throws
 * ArrayIndexOutOfBoundsException.
 */
package com.nb350.nbyb.module.history;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the history screen; titles and fragments are matched by index.
 */
public class HistoryPagerAdapter extends FragmentPagerAdapter {

    private final String[] titles;
    private final List<Fragment> fragments;

    public HistoryPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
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

    @Override
    public CharSequence getPageTitle(int position) {
        // Index i names the page of fragments.get(i).
        return titles[position];
    }
}
