/*
 * Renders a horizontal strip of video albums. buildItems wraps each list bean with margins that
 * depend on its position into an AlbumItem, and convert binds the image, the title and those
 * margins into each cell. A tap opens VideoAlbumActivity with the bean's level as the album extra,
 * started from the Activity given to the constructor.
 */
package com.nb350.nbyb.old.album;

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
import com.nb350.nbyb.util.ViewUtils;
import com.nb350.nbyb.v150.video_album.VideoAlbumActivity;

import java.util.ArrayList;
import java.util.List;

class AlbumAdapter extends BaseQuickAdapter<AlbumItem, BaseViewHolder> {

    private Activity activity;

    AlbumAdapter(Activity activity) {
        super(R.layout.home_album_list_item);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumItem item) {
        pstbiz_pagelist.ListBean bean = item.bean;

        SimpleDraweeView image = helper.getView(R.id.sdv_image);
        TextView txt = helper.getView(R.id.tv_txt);

        ViewUtils.setMargins(helper.itemView, item.rect);
        image.setImageURI(Uri.parse(bean.getBizImgSrc()));
        txt.setText(String.valueOf(bean.bizTitle));
    }

    /**
     * Runs the superclass click handling first, which forwards to the listener registered on this
     * adapter. It then reads the bean at position from getData() and starts VideoAlbumActivity
     * with bean.level under "intent_aid".
     */
    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        List<AlbumItem> data = getData();
        pstbiz_pagelist.ListBean bean = data.get(position).bean;
        Intent intent = new Intent(activity, VideoAlbumActivity.class);
        intent.putExtra("intent_aid", bean.level);
        activity.startActivity(intent);
    }

    /**
     * A null list yields an empty list. Margins are a Rect (left, top, right, bottom): the first
     * item gets 14 left and 4 right, middle items 4 and 4, and the last 4 left and 14 right, all
     * with 10 top and bottom, so the row has wider outer edges. With size 3: index 0 → 14/4, 1 →
     * 4/4, 2 → 4/14. With size 1 only the first branch runs, since i == 0 is tested first.
     */
    public List<AlbumItem> buildItems(List<pstbiz_pagelist.ListBean> list) {
        List<AlbumItem> result = new ArrayList<>();
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                Rect rect;
                if (i == 0) {
                    rect = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(10), DensityUtils.dp2px(4), DensityUtils.dp2px(10));
                } else if (i < size - 1) {
                    rect = new Rect(DensityUtils.dp2px(4), DensityUtils.dp2px(10), DensityUtils.dp2px(4), DensityUtils.dp2px(10));
                } else {
                    rect = new Rect(DensityUtils.dp2px(4), DensityUtils.dp2px(10), DensityUtils.dp2px(14), DensityUtils.dp2px(10));
                }
                AlbumItem item = new AlbumItem(list.get(i), rect);
                result.add(item);
            }
        }
        return result;
    }

}
