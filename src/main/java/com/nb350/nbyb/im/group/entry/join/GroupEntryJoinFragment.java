/*
 * Shows a vertical list of groups and a button that opens GroupListActivity. initData caches the
 * host activity and builds the adapter, which attaches itself to the RecyclerView. It then
 * registers this fragment as the load-more listener and fills the first batch from
 * GroupListDataSource. Each later load-more request appends another batch from the same source and
 * then ends the loading state.
 */
package com.nb350.nbyb.im.group.entry.join;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.im.GroupListDataSource;
import com.nb350.nbyb.im.group.common.item.GroupItem;
import com.nb350.nbyb.im.group.list.GroupListActivity;

public class GroupEntryJoinFragment extends MvpFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_op)
    AppCompatButton btnOp;

    private GroupJoinAdapter adapter;
    private FragmentActivity activity;

    private void initPresenter() {
        adapter.setNewData(GroupListDataSource.getGroupList());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Kept so the button handler can start the list screen without calling getActivity again.
        activity = getActivity();

        // The adapter constructor sets the layout manager and attaches itself to recyclerView, so
        // no separate setAdapter call is needed here.
        adapter = new GroupJoinAdapter(new GroupItem(), recyclerView, getActivity());
        adapter.setOnLoadMoreListener(this, recyclerView);

        initPresenter();
    }

    @Override
    public void onLoadMoreRequested() {
        adapter.addData(GroupListDataSource.getGroupList());
        // Ends the current load-more cycle so the adapter can ask for the next batch when the list
        // is scrolled to its end again.
        adapter.loadMoreComplete();
    }

    @OnClick(R.id.btn_op)
    public void onViewClicked() {
        GroupListActivity.start(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_entry_join;
    }

}
