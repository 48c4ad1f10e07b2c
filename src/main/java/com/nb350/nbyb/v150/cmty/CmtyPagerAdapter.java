/*
 * Supplies a view pager with two fragments that are created once in the constructor and kept in a
 * list, so getItem and getCount both read that list and the only valid positions are 0 and 1.
 */
package com.nb350.nbyb.v150.cmty;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 大圈子 - 视图适配器
 */
class CmtyPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Fragment> fragments = new ArrayList<>();

    CmtyPagerAdapter(FragmentManager fm) {
        super(fm);

        // The order of adding sets the page order: position 0 is the recommend fragment and
        // position 1 the dynamic one.
        fragments.add(new CmtyRecommendFragment());
        fragments.add(new CmtyDynamicFragment());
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
}
