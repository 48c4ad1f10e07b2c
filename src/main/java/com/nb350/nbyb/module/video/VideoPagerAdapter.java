/*
 * Builds a fixed set of pages from the video types: a recommend page first, then one
 * VideoOtherFragment per type. Titles are kept in a parallel list, so position n has title n and
 * fragment n.
 */
package com.nb350.nbyb.module.video;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nb350.nbyb.bean.video.nmvideo_videoType;
import com.nb350.nbyb.module.video.other.VideoOtherFragment;
import com.nb350.nbyb.module.video.recommend.VideoRecommendFragment;

import java.util.ArrayList;
import java.util.List;

class VideoPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    VideoPagerAdapter(FragmentManager fm, List<nmvideo_videoType> list) {
        super(fm);
        titles.clear();
        fragments.clear();

        titles.add("推荐");
        fragments.add(new VideoRecommendFragment());

        // Category i sits at page i + 1, so the first type is page 1.
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getName());
            fragments.add(createCategoryFragment(i, list.get(i)));
        }
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // titles and fragments grow together, so either size gives the page count.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    private VideoOtherFragment createCategoryFragment(int position, nmvideo_videoType type) {
        VideoOtherFragment fragment = new VideoOtherFragment();
        Bundle data = new Bundle();
        data.putSerializable("bundle_nmvideo_videoType", type);
        // The stored position is the type's index in the list, not its page: the first type gets 0
        // while sitting on page 1.
        data.putInt("bundle_position", position);
        fragment.setArguments(data);
        return fragment;
    }
}
