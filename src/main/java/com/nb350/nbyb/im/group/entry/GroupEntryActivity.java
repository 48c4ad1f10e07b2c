/*
 * Study-group screen configured by a role number that start passes through the Intent. initData
 * reads the role and, for a nonzero value, gives the pager a role-specific adapter. Role 1 hides
 * the tab list and keeps one page, and role 2 shows the tab list linked to a two-page pager.
 * initPresenter relies on the ButterKnife fields that the companion binding class fills from the
 * window's decor view.
 */
package com.nb350.nbyb.im.group.entry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.widget.CommonTitleBar;
import com.nortanex.widgetlibrary.tablayout.style.NavigateTabAdapter;

public class GroupEntryActivity extends MvpActivity {
    @BindView(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.imServiceView)
    IMServiceView imServiceView;
    @BindView(R.id.rv_navigateTab)
    RecyclerView rvNavigateTab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private int roleType;

    /**
     * The "_roleType" key must match the one read back in initData.
     */
    public static void start(Context context, int roleType) {
        Intent intent = new Intent(context, GroupEntryActivity.class);
        intent.putExtra("_roleType", roleType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_entry;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra gives the default 0, which returns early and leaves the pager without an
        // adapter and the title unchanged.
        roleType = getIntent().getIntExtra("_roleType", 0);
        if (roleType == 0) // 身份错误
            return;

        initPresenter();
    }

    private void initPresenter() {
        // viewPager
        viewPager.setAdapter(new GroupEntryPagerAdapter(getSupportFragmentManager(), roleType));

        // A role other than 1 or 2 still gets an adapter, but it has no pages and the title is not
        // set.
        if (roleType == 1) {
            commonTitleBar.setTitle("我的学习群"); // 普通用户
            rvNavigateTab.setVisibility(View.GONE);
        } else if (roleType == 2) {
            commonTitleBar.setTitle("学习群"); // 创建者
            rvNavigateTab.setVisibility(View.VISIBLE);
            // Links the tab list to the pager, which for role 2 holds two pages.
            new NavigateTabAdapter(rvNavigateTab).bindViewPager(viewPager);
        }
    }

}
