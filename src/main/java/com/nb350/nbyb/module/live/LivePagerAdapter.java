/*
 * Builds every page fragment up front, one LiveOtherFragment per media type in list order, each
 * handed its type as a serializable argument. Pages and titles are then looked up by the same
 * index in the two parallel lists.
 */
package com.nb350.nbyb.module.live;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;
import com.nb350.nbyb.module.live.other.LiveOtherFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One LiveOtherFragment per live media type, titled with the type's name.
 */
class LivePagerAdapter extends FragmentPagerAdapter {

    private final List<mediatype_mediaTypeList.ListBean> types;
    /**
     * Has the same length and order as types, which keeps getItem and getPageTitle in step. An
     * empty types list gives a pager with no pages.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    LivePagerAdapter(FragmentManager fm, List<mediatype_mediaTypeList.ListBean> types) {
        super(fm);
        this.types = types;
        for (mediatype_mediaTypeList.ListBean type : types) {
            LiveOtherFragment fragment = new LiveOtherFragment();
            Bundle args = new Bundle();
            // LiveOtherFragment reads its media type from this key.
            args.putSerializable("mediaTypeBean_key", type);
            fragment.setArguments(args);
            fragments.add(fragment);
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance for that position rather than creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return types.get(position).name;
    }
}
