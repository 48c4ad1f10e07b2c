/*
 * Binds course entries to the cells of the course header's horizontal list and opens a course room
 * on tap. convert picks the price text from three sources in order: the purchased-id map set by
 * the controller, then a zero rating, then openflag. buildItems wraps raw list beans with
 * per-position margins before the controller hands them to setNewData. setPurchasedIds rebinds
 * every cell whenever the map changes.
 */
package com.nb350.nbyb.v150.live_room.recommend.header;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import com.zenrovan.rxtools.SpanBuilder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 课程的列表适配器
 */
public class CourseHeaderListAdapter extends BaseQuickAdapter<CourseHeaderItem, BaseViewHolder> {

    private final Activity activity;
    /**
     * Maps course ids as strings to values; null means no course is marked as purchased. Only the
     * presence of a key is checked.
     */
    private Map<String, Integer> purchasedIds;

    public CourseHeaderListAdapter(Activity activity) {
        super(R.layout.liveroom_recommendtab_courseheader_listcell);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseHeaderItem item) {
        final SimpleDraweeView sdv_cover = helper.getView(R.id.sdv_cover);
        final TextView tv_title = helper.getView(R.id.tv_title);
        final TextView tv_courseNum = helper.getView(R.id.tv_courseNum);
        final TextView tv_point = helper.getView(R.id.tv_point);
        final TextView tv_subNum = helper.getView(R.id.tv_subNum);
        final TextView tv_coin = helper.getView(R.id.tv_coin);
        final TextView tv_category = helper.getView(R.id.tv_category);

        // The margin comes from buildItems and depends on position, so it is set on every bind
        // instead of in the layout.
        ViewUtils.setMargins(helper.itemView, item.margin);

        pstbiz_pagelist.ListBean bean = item.bean;

        tv_category.setText(String.valueOf(bean.bizTypeName));
        tv_subNum.setText(String.valueOf(NumberFormatUtils.formatCount(bean.favoritecount) + "人订购"));
        sdv_cover.setImageURI(Uri.parse(bean.getBizImgSrc()));
        tv_title.setText(bean.bizTitle);
        tv_courseNum.setText(String.valueOf(bean.playcount + "课时"));

        // bizInt is turned into a String to match the map's keys. A purchased course shows the
        // purchased label whatever its rating.
        if (purchasedIds != null && purchasedIds.containsKey(String.valueOf(bean.bizInt))) {
            tv_coin.setText(SpanBuilder.from("已订购").setForegroundColor(Color.parseColor("#F44336")).setFontSize((int) DensityUtils.dpToPxFloat(13.0F)).create());
        } else {
            double rating = bean.rating;
            // A rating of exactly 0 shows the free label; any other value is shown as a price.
            if (rating == 0) {
                tv_coin.setText(SpanBuilder.from("限免").setForegroundColor(Color.parseColor("#F44336")).setFontSize((int) DensityUtils.dpToPxFloat(13.0F)).create());
            } else {
                // Formats with at most six decimals and no trailing zeros. For example, 1990 gives
                // "1990", 1990 / 100.0 gives "19.9", and 500 / 100.0 gives "5".
                DecimalFormat decimalFormat = new DecimalFormat("#.######");

                int openflag = bean.openflag;
                // Any openflag other than 1, 2 or 3 leaves tv_coin empty.
                if (openflag == 1) {
                    // openflag 1 shows the rating divided by 100 after a ¥ sign, then the raw
                    // rating in 牛币 in a smaller 11 dp font. A rating of 1990 shows
                    // "¥19.9（1990牛币）".
                    String priceMoney = "¥" + decimalFormat.format(rating / 100.0);
                    String priceCoin = "（" + decimalFormat.format(rating) + "牛币）";
                    tv_coin.setText(SpanBuilder.from(priceMoney).setForegroundColor(Color.parseColor("#333333")).setFontSize((int) DensityUtils.dpToPxFloat(13.0F))
                            .append((CharSequence) priceCoin).setForegroundColor(Color.parseColor("#333333")).setFontSize((int) DensityUtils.dpToPxFloat(11.0F))
                            .create());
                } else if (openflag == 2) {
                    // openflag 2 shows the raw rating with no division; 50 gives "50牛丸".
                    tv_coin.setText(SpanBuilder.from(decimalFormat.format(rating) + "牛丸")
                            .setForegroundColor(Color.parseColor("#333333"))
                            .setFontSize((int) DensityUtils.dpToPxFloat(13.0F))
                            .create());
                } else if (openflag == 3) {
                    // openflag 3 also shows the raw rating, not divided by 100; 1990 gives
                    // "1990人民币".
                    tv_coin.setText(SpanBuilder.from(decimalFormat.format(rating) + "人民币")
                            .setForegroundColor(Color.parseColor("#333333"))
                            .setFontSize((int) DensityUtils.dpToPxFloat(13.0F))
                            .create());
                } else {
                    // Clearing is needed because cells are recycled. Without it, a reused cell
                    // would keep the previous course's price.
                    tv_coin.setText("");
                }
            }
        }
    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);
        // Finds the tapped entry in getData() by position and passes its bizInt as the
        // "intent_cid" extra to CourseRoomActivity.
        CourseHeaderItem item = getData().get(position);
        pstbiz_pagelist.ListBean bean = item.bean;

        Intent intent = new Intent(activity, CourseRoomActivity.class);
        intent.putExtra("intent_cid", bean.bizInt);
        activity.startActivity(intent);
    }

    /**
     * A null list yields an empty one. The first item gets 14 dp on the left and every item gets
     * 14 dp on the right, so 14 dp separates each list edge and each pair of neighbours. All items
     * get 12 dp on top and 16 dp below.
     */
    public List<CourseHeaderItem> buildItems(List<pstbiz_pagelist.ListBean> data1) {
        if (data1 == null) {
            data1 = new ArrayList<>();
        }
        final List<CourseHeaderItem> list = new ArrayList<>();
        for (int i = 0; i < data1.size(); i++) {
            final CourseHeaderItem item = new CourseHeaderItem();
            if (i == 0) {
                item.margin = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(12), DensityUtils.dp2px(14), DensityUtils.dp2px(16));
            } else {
                item.margin = new Rect(DensityUtils.dp2px(0), DensityUtils.dp2px(12), DensityUtils.dp2px(14), DensityUtils.dp2px(16));
            }
            item.bean = data1.get(i);
            list.add(item);
        }
        return list;
    }

    /**
     * Accepts null to clear the marks. notifyDataSetChanged rebinds all cells, so purchased labels
     * appear or disappear at once.
     */
    public void setPurchasedIds(Map<String, Integer> ids) {
        this.purchasedIds = ids;
        notifyDataSetChanged();
    }
}
