/*
 * Shows a vertical list of group rows in the given RecyclerView and opens a join dialog when a
 * row's operation view is tapped. The constructor attaches the adapter to the list, so creating it
 * is enough to wire everything, and setNewData then fills it or falls back to an empty-state view.
 * Every row is bound through the one shared listItem. Clicks on its tvOp child arrive in
 * onItemChildClick with the row position, and the position picks which dialog opens.
 */
package com.nb350.nbyb.im.group.common;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.im.group.common.dialog.CodeJoinDialog;
import com.nb350.nbyb.im.group.common.dialog.OpenJoinDialog;
import com.nb350.nbyb.im.group.common.dialog.RequestJoinDialog;
import com.nb350.nbyb.im.group.common.item.GroupListItem;
import com.nb350.nbyb.widget.EmptyView;

import java.util.List;

public class GroupListAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    private final GroupListItem listItem;
    private final Activity activity;
    private final RecyclerView recyclerView;

    public GroupListAdapter(GroupListItem listItem, Activity activity, RecyclerView recyclerView) {
        // Every row inflates this same layout, so a child id read from any one bound row matches
        // that child in every other row.
        super(listItem.getLayoutId());
        this.listItem = listItem;
        this.activity = activity;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        openLoadAnimation(BaseQuickAdapter.SCALEIN);// 加载动画
        setOnItemChildClickListener(this);// 点击事件
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // listItem is shared by all rows: bindViews points its views at the row being converted
        // now, so its views reflect whichever row was converted last.
        listItem.bindViews(helper.itemView);
        helper.addOnClickListener(listItem.tvOp.getId());// 添加到 helper.getConvertView() 的子控件的点击事件支持
    }

    /** 点击事件 */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Comparing ids rather than view objects works because of the shared layout, even though
        // tvOp may belong to another row.
        if (view.getId() == listItem.tvOp.getId()) {
            // The dialog depends only on the position: position 4 gives 4 % 3 = 1 and opens
            // RequestJoinDialog, while position 6 gives 0 and opens OpenJoinDialog.
            switch (position % 3) {
                case 0:
                    new OpenJoinDialog(activity).show();
                    break;
                case 1:
                    new RequestJoinDialog(activity).show();
                    break;
                case 2:
                    new CodeJoinDialog(activity).show();
                    break;
            }
        }
    }

    @Override
    public void setNewData(@Nullable List<String> data) {
        super.setNewData(data);
        // 设置 empty 视图
        if (data == null || data.size() == 0) {
            setEmptyView(new EmptyView.EmptyViewBuilder(recyclerView)
                    .setImage(R.drawable.empty_img_search)
                    .setText("暂无内容")
                    .build().getView());
        }
    }

}
