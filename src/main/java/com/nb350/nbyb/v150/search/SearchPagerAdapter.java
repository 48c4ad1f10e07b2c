/*
 * Gives a pager two fixed pages, a SearchFragment at index 0 and a ContentFragment at index 1, and
 * sends search outcomes to them. Each routing method finds its page by type and then calls the
 * pager's switchPage with that page's index.
 */
package com.nb350.nbyb.v150.search;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.v150.search.content.ContentFragment;
import com.nb350.nbyb.v150.search.search.SearchFragment;
import com.nb350.nbyb.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索ViewPager适配器
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private NoScrollViewPager pager;

    public SearchPagerAdapter(FragmentManager fm, NoScrollViewPager pager) {
        super(fm);
        this.pager = pager;
        // The fragment instances are created once here, and getItem returns these same instances.
        fragments = new ArrayList<>();
        fragments.add(new SearchFragment());
        fragments.add(new ContentFragment());
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public void setSearchVisible(boolean visible) {
        // A true value shows the SearchFragment's no-data view and false hides it; in both cases
        // the pager moves to that fragment's page.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fm = fragments.get(i);
            if (fm instanceof SearchFragment) {
                ((SearchFragment) fm).setNoDataVisibility(visible ? View.VISIBLE : View.GONE);
                pager.switchPage(i, false);
            }
        }
    }

    public void dispatchSearchResult(SearchBean data) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fm = fragments.get(i);
            if (fm instanceof ContentFragment) {
                ContentFragment fragment = (ContentFragment) fm;
                // When the results page has no result view yet, the data is dropped and the pager
                // stays on its current page.
                if (fragment.getResultView() != null) {
                    fragment.getResultView().setData(data);
                    pager.switchPage(i, false);
                }
            }
        }
    }

    public ContentFragment getContentFragment() {
        // With the list built in the constructor, this returns the fragment at index 1.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fm = fragments.get(i);
            if (fm instanceof ContentFragment) {
                ContentFragment fragment = (ContentFragment) fm;
                return fragment;
            }
        }
        return null;
    }
}
