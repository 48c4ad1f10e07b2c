/*
 * Shows course cards in a two-column grid. buildItems pairs each list bean with column-dependent
 * margins and a showType flag into a CourseCellItem. convert fills the card and applies those
 * margins, and a tap opens CourseRoomActivity for that course. The showType flag decides whether
 * the course type label is visible, so the same card layout serves with and without it.
 */
package com.nb350.nbyb.old.course;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.util.ViewUtils;
import com.nb350.nbyb.v160.course_room.CourseRoomActivity;

import java.util.ArrayList;
import java.util.List;

public class CourseCellAdapter extends BaseQuickAdapter<CourseCellItem, BaseViewHolder> {

    private Activity activity;

    public CourseCellAdapter(Activity activity) {
        super(R.layout.course_cell_home);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, CourseCellItem item) {
        bindCell(helper, item.bean, item.showType);
        ViewUtils.setMargins(helper.itemView, item.rect);
    }

    /**
     * After the superclass handler runs, a missing bean or a released activity ends the click
     * quietly; otherwise bean.bizInt is passed as "intent_cid".
     */
    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        pstbiz_pagelist.ListBean bean = getData().get(position).bean;
        if (bean == null) {
            return;
        }
        if (activity == null) {
            return;
        }

        Intent intent = new Intent(activity, CourseRoomActivity.class);
        intent.putExtra("intent_cid", bean.bizInt);
        activity.startActivity(intent);
    }

    /**
     * When hidden, the type label uses INVISIBLE rather than GONE, so it keeps its space and the
     * card layout does not shift. The order count goes through NumberFormatUtils.formatCount
     * before the 人订购 suffix, while playcount is shown raw before 课时.
     */
    private void bindCell(BaseViewHolder helper, pstbiz_pagelist.ListBean item, boolean showType) {
        SimpleDraweeView coverImage = helper.getView(R.id.cover);
        TextView courseNum = helper.getView(R.id.courseNum); //课时
        TextView title = helper.getView(R.id.title);
        TextView dingNum = helper.getView(R.id.dingNum);
        TextView tvType = helper.getView(R.id.tv_type);

        //课程类型
        if (showType) {
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(String.valueOf(item.bizTypeName));
        } else {
            tvType.setVisibility(View.INVISIBLE);
        }
        dingNum.setText(String.valueOf(  NumberFormatUtils.formatCount(item.favoritecount) + "人订购"));
        coverImage.setImageURI(Uri.parse(item.getBizImgSrc()));
        title.setText(item.bizTitle);
        courseNum.setText(String.valueOf(item.playcount + "课时"));
    }


    /**
     * A null list is treated as empty. Even indexes get 14 left and 4 right, odd indexes 4 left
     * and 14 right, with 10 top and bottom, matching the left and right columns of a two-span
     * grid. For indexes 0..3, cards 0 and 2 take the left-column margins and 1 and 3 the right.
     * showType is copied into every item.
     */
    public List<CourseCellItem> buildItems(List<pstbiz_pagelist.ListBean> list, boolean showType) {
        if (list == null) {
            list = new ArrayList<>();
        }

        List<CourseCellItem> items = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            Rect rect;
            if (i % 2 == 0) {
                rect = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(10), DensityUtils.dp2px(4), DensityUtils.dp2px(10));
            } else {
                rect = new Rect(DensityUtils.dp2px(4), DensityUtils.dp2px(10), DensityUtils.dp2px(14), DensityUtils.dp2px(10));
            }
            CourseCellItem item = new CourseCellItem(list.get(i), rect, showType);
            items.add(item);
        }
        return items;
    }
}
