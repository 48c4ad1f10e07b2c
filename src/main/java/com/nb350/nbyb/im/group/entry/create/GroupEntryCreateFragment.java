/*
 * Tab page that lists created groups and offers a create button. initData builds the adapter over
 * the bound RecyclerView, turns on load-more and fills the first page from GroupListDataSource.
 * Each load-more request appends another call's result and marks loading done. The button opens
 * GroupCreateActivity using the activity saved in initData.
 */
package com.nb350.nbyb.im.group.entry.create;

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
import com.nb350.nbyb.im.group.create.GroupCreateActivity;

public class GroupEntryCreateFragment extends MvpFragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_op)
    AppCompatButton btnOp;
    private GroupEntryCreateAdapter adapter;
    private FragmentActivity activity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_entry_create;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        activity = getActivity();
        // The adapter attaches itself to recyclerView, so the binding must already have filled
        // that field.
        adapter = new GroupEntryCreateAdapter(new GroupItem(), recyclerView, getActivity());
        // Registers this fragment for load-more on the same RecyclerView the adapter uses.
        adapter.setOnLoadMoreListener(this, recyclerView);

        initPresenter();
    }

    private void initPresenter() {
        adapter.setNewData(GroupListDataSource.getGroupList());
    }

    @Override
    public void onLoadMoreRequested() {
        adapter.addData(GroupListDataSource.getGroupList());
        // Marks this load as finished so the next scroll to the end can request more.
        adapter.loadMoreComplete();
    }

    @OnClick(R.id.btn_op)
    public void onViewClicked() {
        // Uses the activity saved in initData as the start context.
        GroupCreateActivity.start(activity);
    }
}
