/*
 * Adapter for the created-groups list that installs itself on the given RecyclerView with a
 * vertical layout and opens a group message screen when any row is tapped. Rows use GroupItem's
 * layout, and one shared GroupItem binds each row's view in convert; the String data itself is
 * never read. A null or empty list sets an empty-state view.
 */
package com.nb350.nbyb.im.group.entry.create;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.im.group.common.GroupSessionCustomization;
import com.nb350.nbyb.im.group.common.item.GroupItem;
import com.nb350.nbyb.widget.EmptyView;
import com.nortanex.nb350.uikit.session.activity.BaseMessageActivity;

import java.util.List;

class GroupEntryCreateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private GroupItem item;
    private final RecyclerView recyclerView;
    private final Activity activity;

    /**
     * Constructing the adapter already attaches it, so callers only need to supply data.
     */
    GroupEntryCreateAdapter(GroupItem item, RecyclerView recyclerView, Activity activity) {
        super(item.getLayoutId());
        this.item = item;
        this.recyclerView = recyclerView;
        this.activity = activity;

        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        setOnItemClickListener((adapter, view, position) -> {
            // Every row opens the same session, since nothing from the tapped position is passed,
            // only null and 0L.
            BaseMessageActivity.start(activity, null, new GroupSessionCustomization(), 0L);
        });
        openLoadAnimation(SCALEIN);
        recyclerView.setAdapter(this);
    }

    @Override
    public void setNewData(@Nullable List<String> newData) {
        super.setNewData(newData);

        // The empty view is built only for null or empty data, with an image and text laid over
        // the RecyclerView.
        if (newData == null || newData.size() == 0) {
            EmptyView emptyView = new EmptyView.EmptyViewBuilder(recyclerView)
                    .setImage(R.drawable.empty_img_cmty)
                    .setText("您还没创建任何群")
                    .build();

            setEmptyView(emptyView.getView());
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item string is ignored, and this.item is rebound to each row's view, so it ends up
        // referring to the most recently bound row.
        this.item.bindViews(helper.itemView);
    }

}
