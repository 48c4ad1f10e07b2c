/*
 * Supplies one LiveRankContentFragment per title, all for the same streamer uid, and takes the
 * page count and page labels from that same titles array.
 */
package com.nb350.nbyb.v150.live_room.rank;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class LiveRankPagerAdapter extends FragmentPagerAdapter {
    private String[]titles;
    private String uid;
    public LiveRankPagerAdapter(FragmentManager fm ,String[]titles,String uid) {
        super(fm);
        this.titles=titles;
        this.uid=uid;
    }

    @Override
    public Fragment getItem(int position) {
        // Each new page gets its title as an argument, and the content fragment maps that title to
        // its rank type.
        return LiveRankContentFragment.newInstance(titles[position],uid);
    }

    @Override
    public int getCount() {
        // The page count follows the array length, so positions passed to getItem and getPageTitle
        // stay within the array's bounds.
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
