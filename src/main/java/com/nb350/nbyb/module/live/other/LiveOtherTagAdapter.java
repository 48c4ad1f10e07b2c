/*
 * Shows the sub-category tags in a row and marks the selected one with a visible underline and red
 * text. Each selection, whether from a tap or from setNewData, goes through setOnItemClick. That
 * method first lets the base adapter pass the click to the listener the fragment registered, then
 * moves the selected flag and redraws.
 */
package com.nb350.nbyb.module.live.other;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.mediatype_mediaTypeList;

import java.util.ArrayList;
import java.util.List;

public class LiveOtherTagAdapter extends BaseQuickAdapter<LiveOtherTagItem, BaseViewHolder> {

    private int normalColor = Color.parseColor("#666666");
    private int selectedColor = Color.parseColor("#F44336");
    /**
     * Null until the first selection. The index is kept across setNewData while it is still in
     * range, so a refresh re-selects the same position.
     */
    private Integer selectedPosition;

    public LiveOtherTagAdapter(Activity activity) {
        super(R.layout.live_other_tag_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveOtherTagItem item) {
        View lineView = helper.getView(R.id.v_line);
        TextView textView = helper.getView(R.id.tv_txt);

        lineView.setVisibility(item.selected ? View.VISIBLE : View.GONE);
        textView.setTextColor(item.selected ? selectedColor : normalColor);
        textView.setText(item.bean.name);
    }

    @Override
    public void setNewData(@Nullable List<LiveOtherTagItem> data) {
        super.setNewData(data);

        // With an empty list nothing is selected and no click is passed on. Otherwise the stored
        // index is reused if it is still in range, or reset to 0; for example, index 5 with 3 new
        // tags selects tag 0.
        if (getData().size() > 0) {
            if (this.selectedPosition == null || selectedPosition >= getData().size()) {
                // Cleared first so that setOnItemClick does not try to unset an index that no
                // longer exists.
                this.selectedPosition = null;
                setOnItemClick(null, 0);
            } else {
                setOnItemClick(null, selectedPosition);
            }
        }
    }

    @Override
    public void setOnItemClick(View view, int position) {
        super.setOnItemClick(view, position);

        if (this.selectedPosition != null) {
            // Unsets the previous tag, which may be the same position when a tag is selected
            // again.
            getData().get(selectedPosition).selected = false;
        }
        getData().get(position).selected = true;
        this.selectedPosition = position;

        notifyDataSetChanged();
    }

    public List<LiveOtherTagItem> buildTagItems(List<mediatype_mediaTypeList.ListBean> serverBeans, mediatype_mediaTypeList.ListBean mediaTypeBean) {

        List<mediatype_mediaTypeList.ListBean> beans = new ArrayList<>();

        // "全部"按钮
        mediatype_mediaTypeList.ListBean allBean = new mediatype_mediaTypeList.ListBean();
        allBean.name = "全部";
        // Copies the parent category's codes, so selecting position 0 lists the whole category.
        allBean.pstcode = mediaTypeBean.pstcode;
        allBean.code = mediaTypeBean.code;
        beans.add(allBean);

        beans.addAll(serverBeans);

        List<LiveOtherTagItem> items = new ArrayList<>();
        for (int i = 0; i < beans.size(); i ++) {
            items.add(new LiveOtherTagItem(beans.get(i)));
        }
        return items;
    }
}
