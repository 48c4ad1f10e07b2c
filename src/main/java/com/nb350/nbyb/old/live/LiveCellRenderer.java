/*
 * Binds one live-course record into a grid cell and opens that record's live room when the cell is
 * chosen. bind fills the cover, title, nick, count and an optional parent-category label, and
 * switches the live badge and count icon on openflag. openRoom passes openflag and bizInt to
 * LiveRoomActivity as strings. getLayoutId supplies the cell layout, so the adapter inflates the
 * views whose ids bind looks up.
 */
package com.nb350.nbyb.old.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;

public class LiveCellRenderer {
    public void bind(BaseViewHolder helper, pstbiz_pagelist.ListBean item, boolean showParent) {
        SimpleDraweeView sdvCover = helper.getView(R.id.sdvCover);// 标签封面
        TextView tvTitle = helper.getView(R.id.tvTitle);// 标签名称
        TextView tvTeacherNick = helper.getView(R.id.tvTeacherNick);// 老师昵称
        TextView tvNum = helper.getView(R.id.tvNum);// 粉丝数
        ImageView ivNumIcon = helper.getView(R.id.ivNumIcon);
        SimpleDraweeView sdvLivingTag = helper.getView(R.id.sdv_livingTag);// 直播中
        TextView tvParentName = helper.getView(R.id.tv_type);

        // openflag 2 counts as not live, and the badge is made INVISIBLE so it still reserves its
        // space. Any other value shows the animated badge.
        if (item.openflag == 2) {// 未开播
            sdvLivingTag.setVisibility(View.INVISIBLE);
        } else {
            sdvLivingTag.setVisibility(View.VISIBLE);
            // The badge animation is loaded from a drawable through a res: URI built from the
            // resource id. Autoplay is on, so the GIF runs without further calls.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(new Uri.Builder()
                            .scheme("res")
                            .path(String.valueOf(R.drawable.ic_live_living_gif))
                            .build())
                    .setAutoPlayAnimations(true)
                    .build();
            sdvLivingTag.setController(controller);
        }

        // Only the icon depends on openflag; both branches show fanscount formatted by
        // NumberFormatUtils.
        if (item.openflag == 2) {// 未开播
            ivNumIcon.setImageResource(R.drawable.ic_live_fan);
            tvNum.setText(NumberFormatUtils.formatCount(item.fanscount));
        } else {
            ivNumIcon.setImageResource(R.drawable.ic_live_hot2);
            tvNum.setText(NumberFormatUtils.formatCount(item.fanscount));
        }

        sdvCover.setImageURI(Uri.parse(item.getBizImgSrc()));
        tvTitle.setText(item.bizTitle);
        tvTeacherNick.setText(item.nick);
        // INVISIBLE rather than GONE keeps the cell layout the same whether or not the parent name
        // is shown.
        if (showParent) {
            tvParentName.setText(String.valueOf(item.bizParentName));
            tvParentName.setVisibility(View.VISIBLE);
        } else {
            tvParentName.setVisibility(View.INVISIBLE);
        }
    }

    public void openRoom(Activity activity, pstbiz_pagelist.ListBean item) {
        // Does nothing when either argument is null.
        if (item == null || activity == null) return;
        Intent intent = new Intent(activity, LiveRoomActivity.class);
        // Both extras are sent as strings built by concatenation, so openflag 2 becomes "2".
        intent.putExtra("openflag", "" + item.openflag);
        intent.putExtra("uid", "" + item.bizInt);
        activity.startActivity(intent);
    }

    public int getLayoutId() { return R.layout.live_home_cell; }
}
