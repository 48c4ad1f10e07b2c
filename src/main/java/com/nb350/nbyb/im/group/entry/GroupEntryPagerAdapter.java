/*
 * Supplies the entry pager with fragments and titles chosen by role. The constructor fills two
 * parallel lists, and getCount, getItem and getPageTitle read them by position. Role 1 yields one
 * page, role 2 yields two, and any other role yields none.
 */
package com.nb350.nbyb.im.group.entry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.nb350.nbyb.im.group.entry.create.GroupEntryCreateFragment;
import com.nb350.nbyb.im.group.entry.join.GroupEntryJoinFragment;

import java.util.ArrayList;
import java.util.List;

class GroupEntryPagerAdapter extends FragmentPagerAdapter {
    /**
     * Fragments are created once here and returned by position, rather than being built inside
     * getItem.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> pageTitles = new ArrayList<>();

    GroupEntryPagerAdapter(FragmentManager fm, int roleType) {
        super(fm);

        if (roleType == 1) { // 普通用户
            pageTitles.add("我加入的");
            fragments.add(new GroupEntryJoinFragment());
        } else if (roleType == 2) { // 创建者
            pageTitles.add("我创建的");
            pageTitles.add("我加入的");
            fragments.add(new GroupEntryCreateFragment());
            fragments.add(new GroupEntryJoinFragment());
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // The index matches fragments because both lists are filled in the same order. For
        // example, for role 2 position 0 is the created-groups page titled "我创建的".
        return pageTitles.get(position);
    }
}
