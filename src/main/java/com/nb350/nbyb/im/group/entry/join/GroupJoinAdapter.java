/*
 * Adapter for a list of strings whose row layout and row drawing both come from a GroupItem. The
 * constructor sets a vertical linear layout manager, enables a load animation and attaches itself
 * to the given RecyclerView, so creating it is enough to show rows. When setNewData receives a
 * null or empty list, the adapter also sets an empty view with an image and a message.
 */
package com.nb350.nbyb.im.group.entry.join;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.im.group.common.item.GroupItem;
import com.nb350.nbyb.widget.EmptyView;

import java.util.List;

class GroupJoinAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private GroupItem item;
    private final RecyclerView recyclerView;
    private final Activity activity;

    GroupJoinAdapter(GroupItem item, RecyclerView recyclerView, Activity activity) {
        super(item.getLayoutId());

        this.item = item;
        this.recyclerView = recyclerView;
        this.activity = activity;

        // The layout manager is set before the adapter is attached, so the list can lay out its
        // rows from the start.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        openLoadAnimation(2);
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, String s) {
        // The row's string is not read; each row's look depends only on the GroupItem applied to
        // the row view.
        item.showTag(helper.itemView);
    }

    @Override
    public void setNewData(@Nullable List<String> data) {
        super.setNewData(data);
        // Checked after super.setNewData so the empty view goes with the list that was just set;
        // for example, an empty list of size 0 shows the no-groups message.
        if (data == null || data.size() == 0) {
            setEmptyView(new EmptyView.EmptyViewBuilder(recyclerView)
                .setImage(R.drawable.empty_img_cmty)
                .setText("您还没加入任何群")
                .build()
                .getView()
            );
        }
    }
}
