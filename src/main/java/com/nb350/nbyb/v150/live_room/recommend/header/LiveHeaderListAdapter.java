/*
 * Binds live-stream entries to the cells of the live header's horizontal list and opens a live
 * room on tap. convert switches the living indicator, the animated badge, the hot icon and the
 * fans text on openflag, treating only 2 as the not-live state. buildItems attaches per-position
 * margins before the controller passes the items to setNewData.
 */
package com.nb350.nbyb.v150.live_room.recommend.header;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.FrescoUtils;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.util.ViewUtils;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播的列表适配器
 */
public class LiveHeaderListAdapter extends BaseQuickAdapter<LiveHeaderItem, BaseViewHolder> {

    private final Activity activity;

    public LiveHeaderListAdapter(Activity activity) {
        super(R.layout.liveroom_recommendtab_liveheader_listcell);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveHeaderItem item) {

        final pstbiz_pagelist.ListBean bean = item.bean;

        final SimpleDraweeView sdv_cover = helper.getView(R.id.sdv_cover);
        final TextView tv_title = helper.getView(R.id.tv_title);
        final TextView tv_nick = helper.getView(R.id.tv_nick);
        final TextView tv_fansNum = helper.getView(R.id.tv_fansNum);
        final ImageView iv_hotIcon = helper.getView(R.id.iv_hotIcon);
        final ImageView iv_livingBg = helper.getView(R.id.iv_livingBg);
        final SimpleDraweeView sdv_livingGif = helper.getView(R.id.sdv_livingGif);
        final SimpleDraweeView sdv_category = helper.getView(R.id.sdv_category);

        // Margins come from buildItems and are set on every bind because cells are recycled.
        ViewUtils.setMargins(helper.itemView, item.margin);

        // 未开播
        if (bean.openflag == 2) {
            // Every openflag other than 2 gets the living indicator. INVISIBLE keeps the
            // indicator's space, so the cell layout does not shift between states.
            iv_livingBg.setVisibility(View.INVISIBLE);
            sdv_livingGif.setVisibility(View.INVISIBLE);
        } else {
            iv_livingBg.setVisibility(View.VISIBLE);
            sdv_livingGif.setVisibility(View.VISIBLE);
            // The animation is a drawable resource loaded through a res-scheme URI built from the
            // resource id. Autoplay starts it without a separate call.
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(new Uri.Builder().scheme("res")
                            .path(String.valueOf(R.drawable.ic_live_living_gif))
                            .build())
                    .setAutoPlayAnimations(true)
                    .build();
            sdv_livingGif.setController(controller);
        }

        // 未开播
        if (bean.openflag == 2) {
            // Not-live cells show the count after a prefix label and hide the hot icon; live cells
            // show the bare count with the icon. Both branches set visibility because views are
            // reused.
            tv_fansNum.setText(String.valueOf("粉丝数 " + NumberFormatUtils.formatCount(bean.fanscount)));
            iv_hotIcon.setVisibility(View.INVISIBLE);
        } else {
            tv_fansNum.setText(NumberFormatUtils.formatCount(bean.fanscount));
            iv_hotIcon.setVisibility(View.VISIBLE);
        }
        sdv_cover.setImageURI(Uri.parse(bean.getBizImgSrc()));
        tv_title.setText(bean.bizTitle);
        tv_nick.setText(bean.nick);
        // Corner radii of 2, 2, 2 and 3 dp are passed in FrescoUtils' argument order before the
        // icon loads.
        FrescoUtils.setCornersRadii(sdv_category, DensityUtils.dp2px(2), DensityUtils.dp2px(2), DensityUtils.dp2px(2), DensityUtils.dp2px(3));
        sdv_category.setImageURI(Uri.parse(bean.getIcon()));
    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        // Sends openflag and bizInt as String extras, made by concatenating with "", and bizInt
        // goes under the "uid" key. Nothing starts when the activity or the bean is null.
        LiveHeaderItem item = getData().get(position);
        pstbiz_pagelist.ListBean bean = item.bean;

        if (activity != null && bean != null) {
            Intent intent = new Intent(activity, LiveRoomActivity.class);
            intent.putExtra("openflag", "" + bean.openflag);
            intent.putExtra("uid", "" + bean.bizInt);
            activity.startActivity(intent);
        }
    }

    /**
     * A null list becomes an empty one. Only the first item gets a 14 dp left margin and every
     * item gets 14 dp on the right, so items sit 14 dp apart with 14 dp at both ends. No vertical
     * margin is set.
     */
    public List<LiveHeaderItem> buildItems(List<pstbiz_pagelist.ListBean> data1) {
        if (data1 == null) {
            data1 = new ArrayList<>();
        }
        final List<LiveHeaderItem> list = new ArrayList<>();
        for (int i = 0; i < data1.size(); i++) {
            final LiveHeaderItem item = new LiveHeaderItem();
            if (i == 0) {
                item.margin = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(0), DensityUtils.dp2px(14), DensityUtils.dp2px(0));
            } else {
                item.margin = new Rect(DensityUtils.dp2px(0), DensityUtils.dp2px(0), DensityUtils.dp2px(14), DensityUtils.dp2px(0));
            }
            item.bean = data1.get(i);
            list.add(item);
        }
        return list;
    }
}
