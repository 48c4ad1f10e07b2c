/*
 * Screen that lists groups under the title "学习群", with a title-bar icon that opens group search.
 * initData sets up the title bar and builds a GroupListAdapter bound to the RecyclerView. It
 * registers this activity as the load-more listener, then fills the first batch from
 * GroupListDataSource. Each load-more request appends another batch from that same source and then
 * ends the loading state.
 */
package com.nb350.nbyb.im.group.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.im.GroupListDataSource;
import com.nb350.nbyb.im.group.common.GroupListAdapter;
import com.nb350.nbyb.im.group.common.item.GroupListItem;
import com.nb350.nbyb.im.group.search.GroupSearchActivity;
import com.nb350.nbyb.widget.CommonTitleBar;

public class GroupListActivity extends MvpActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GroupListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GroupListActivity.class));
    }

    private void loadGroupList() {
        adapter.setNewData(GroupListDataSource.getGroupList());
    }

    @Override
    public void onLoadMoreRequested() {
        adapter.addData(GroupListDataSource.getGroupList());
        // Ends this load-more cycle so the adapter can ask for more data again on the next scroll
        // to the end.
        adapter.loadMoreComplete();
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        commonTitleBar.setTitle("学习群");
        // The icon's click lambda captures this activity and uses it as the context that starts
        // the search screen.
        commonTitleBar.addIconButton(R.drawable.ic_group_search, 32, 5, view -> GroupSearchActivity.start(this));

        // The adapter must exist before the next two calls, because both of them use it.
        adapter = new GroupListAdapter(new GroupListItem(), this, recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);

        loadGroupList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_list;
    }

}
