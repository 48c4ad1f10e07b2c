/*
 * Turns a comma-separated tag string into a horizontal list with one tag cell per non-empty piece.
 * The constructor attaches the adapter to the given RecyclerView with a horizontal layout manager.
 * setTagsFromString splits the string into TagItem rows and passes them to the adapter, and
 * convert writes each label into its cell.
 */
package com.nb350.nbyb.comm.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;

import java.util.ArrayList;
import java.util.List;

public class TagListAdapter extends BaseQuickAdapter<TagListAdapter.TagItem, BaseViewHolder> {

    public TagListAdapter(RecyclerView recyclerView) {
        super(R.layout.teacher_homepage_tag_listitem);
        // A span count of 1 with HORIZONTAL orientation places all tags in a single row that
        // scrolls sideways.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 1, GridLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagItem item) {
        TextView tvTag = helper.getView(R.id.tv_tag);
        tvTag.setText(String.valueOf(item.label));
    }

    public void setTagsFromString(String tags) {
        List<TagItem> data;
        try {
            data = new ArrayList<>();
            // Only empty pieces are skipped, so "a,,b" gives two tags and " " is kept as a tag. A
            // null tags string throws here, the catch sets data to null, and setNewData receives
            // null.
            String[] split = tags.split(",");
            for (int i = 0; i < split.length; i++) {
                TagItem item = new TagItem();
                item.label = split[i];
                // 删除空的标签
                if (TextUtils.isEmpty(item.label)) {
                    continue;
                }
                data.add(item);
            }
        } catch (Exception ignore) {
            data = null;
        }
        setNewData(data);
    }


    public static class TagItem {
        public String label;
        public String subtitle;
    }

}
