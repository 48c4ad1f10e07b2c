/*
 * Search screen that shows a search bar, a tip text and a list of groups. initData first registers
 * a search-click handler on the bar, then builds a GroupListAdapter bound to the RecyclerView. It
 * registers this activity for load-more and fills the first batch from GroupListDataSource. Each
 * load-more request appends another batch from that source and ends the loading state.
 */
package com.nb350.nbyb.im.group.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.im.GroupListDataSource;
import com.nb350.nbyb.im.group.common.GroupListAdapter;
import com.nb350.nbyb.im.group.common.item.GroupListItem;

public class GroupSearchActivity extends MvpActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.groupSearchBar)
    GroupSearchBar groupSearchBar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GroupListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GroupSearchActivity.class));
    }

    private void initSearchBar() {
        groupSearchBar.setSearchClickListener(view -> {
        });
    }

    private void loadGroupList() {
        adapter.setNewData(GroupListDataSource.getGroupList());
    }

    @Override
    public void onLoadMoreRequested() {
        adapter.addData(GroupListDataSource.getGroupList());
        // Marks the current load-more cycle done so the next scroll to the end can request another
        // batch.
        adapter.loadMoreComplete();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        initSearchBar();

        // The adapter is created before setOnLoadMoreListener and loadGroupList, since both of
        // them use it.
        adapter = new GroupListAdapter(new GroupListItem(), this, recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);

        loadGroupList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_search;
    }

}
