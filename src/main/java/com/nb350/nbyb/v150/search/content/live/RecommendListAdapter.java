/*
 * Binds recommended live streams, which appear when a search finds no streams, into the same cell
 * layout as the result grid, and opens the live room on tap. Item fields of
 * pstbiz_pagelist.ListBean are read directly. Padding must be stored beforehand by assignPadding,
 * because convert applies only stored padding.
 */
package com.nb350.nbyb.v150.search.content.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RecommendListAdapter extends BaseQuickAdapter<pstbiz_pagelist.ListBean, BaseViewHolder> {
    /**
     * Held weakly so the adapter does not keep the activity alive; once the activity is collected,
     * taps are ignored.
     */
    private WeakReference<Activity> activityRef;

    public RecommendListAdapter(Activity activity) {
        super(R.layout.live_home_cell);
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, pstbiz_pagelist.ListBean item) {
        // Without stored padding, the recycled cell keeps whatever padding it had before.
        Rect rect = item.padding;
        if (rect != null) {
            helper.itemView.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        }

        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(String.valueOf(item.bizTitle));

        SimpleDraweeView sdvCover = helper.getView(R.id.sdvCover);
        sdvCover.setImageURI(Uri.parse(item.getBizImgSrc()));

        TextView tvTeacherNick = helper.getView(R.id.tvTeacherNick);
        tvTeacherNick.setText(String.valueOf(item.nick));

        TextView tvType = helper.getView(R.id.tv_type);
        String typeName = item.bizParentName;
        // String.valueOf gives the text "null" for a null type name instead of failing.
        tvType.setText(String.valueOf(typeName));

        TextView tvNum = helper.getView(R.id.tvNum);
        ImageView ivNumIcon = helper.getView(R.id.ivNumIcon);
        // With openflag 2 the cell shows the fan icon, otherwise the hot icon; in both cases the
        // count text is fanscount run through formatCount.
        if (item.openflag == 2) {
            ivNumIcon.setImageResource(R.drawable.ic_live_fan);
            tvNum.setText(NumberFormatUtils.formatCount(item.fanscount));
        } else {
            ivNumIcon.setImageResource(R.drawable.ic_live_hot2);
            tvNum.setText(NumberFormatUtils.formatCount(item.fanscount));
        }

        SimpleDraweeView sdv_livingTag = helper.getView(R.id.sdv_livingTag);
        // INVISIBLE keeps the tag's space in the layout. Otherwise a new controller loads the
        // bundled GIF through a local-resource URI and plays it automatically.
        if (item.openflag == 2) {
            sdv_livingTag.setVisibility(View.INVISIBLE);
        } else {
            sdv_livingTag.setVisibility(View.VISIBLE);
            DraweeController gifController = Fresco.newDraweeControllerBuilder()
                    .setUri(new Uri.Builder()
                            .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                            .path(String.valueOf(R.drawable.ic_live_living_gif))
                            .build())
                    .setAutoPlayAnimations(true)//设置自动播放gif动画
                    .build();
            sdv_livingTag.setController(gifController);
        }
    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);

        // Drops the tap if the activity is gone or the position is past the end of the data.
        Activity activity = activityRef.get();
        if (activity == null) return;
        if (getData().size() <= position) return;

        pstbiz_pagelist.ListBean listBean = getData().get(position);
        Intent intent = new Intent(activity, LiveRoomActivity.class);
        // The extra is bizInt turned into a string by concatenation.
        intent.putExtra("uid", ""+listBean.bizInt);
        activity.startActivity(intent);
    }

    /**
     * 给数据集合增加padding
     *
     * @param data 数据集合
     */
    public List<pstbiz_pagelist.ListBean> assignPadding(List<pstbiz_pagelist.ListBean> data) {
        // A null list yields a new empty list. Otherwise the items are changed in place and the
        // same list is returned.
        if (data == null) return new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            // Even indexes take the wider left gap and odd ones the wider right gap for the two
            // columns. For example, item 0 gets 14dp left and 5dp right, and item 1 gets 5dp left
            // and 14dp right, with 5dp top and 20dp bottom for both.
            if (i % 2 == 0) {
                data.get(i).padding = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(20));
            } else {
                data.get(i).padding = new Rect(DensityUtils.dp2px(5), DensityUtils.dp2px(5), DensityUtils.dp2px(14), DensityUtils.dp2px(20));
            }
        }
        return data;
    }
}
