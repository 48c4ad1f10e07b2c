/*
 * Builds one ContentFragment per topic type when it is constructed, in list order, and hands them
 * to the ViewPager by position, so the page count equals the number of types.
 */
package com.nb350.nbyb.v150.topic_select;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nb350.nbyb.bean.cmty.cbo_topicType;
import com.nb350.nbyb.v150.topic_select.fragment.ContentFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题选择界面的Fragment适配器
 * 一级页
 */
public class TopicSelectPagerAdapter extends FragmentPagerAdapter {
    private final List<ContentFragment> fragments;

    TopicSelectPagerAdapter(FragmentManager fm,@NonNull List<cbo_topicType> list) {
        super(fm);
        this.fragments = createFragments(list);
    }
    
    private List<ContentFragment> createFragments(@NonNull List<cbo_topicType> list) {
        List<ContentFragment> list1 = new ArrayList<>();
        for (int i=0; i<list.size(); i++){
            // Each page gets its type's code; ContentFragment marks items as hot only when this
            // code is null.
            list1.add(ContentFragment.newInstance(list.get(i).getCode()));
        }
        return list1;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the prebuilt instance rather than a new one; an out-of-range position throws
        // from List.get.
        return fragments.get(position);
    }

   
}
