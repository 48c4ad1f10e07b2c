/*
 * Turns the list of rooms live today into side-by-side cards. buildItems wraps each room bean in a
 * TodayLiveItem and gives it margins based on its position. convert draws one item's time, avatar,
 * nickname and room title. A click opens LiveRoomActivity for that room's uid. Margins are
 * computed once in buildItems, so convert only applies them.
 */
package com.nb350.nbyb.old.todayLive;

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
import com.nb350.nbyb.bean.live.roomRem_todayList;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ViewUtils;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日开播直播间列表item
 */
public class TodayLiveAdapter extends BaseQuickAdapter<TodayLiveItem, BaseViewHolder> {
    // 跳转直播间要用到
    private Activity activity;

    public TodayLiveAdapter(Activity activity) {
        super(R.layout.home_live_today_list_item);
        this.activity = activity;
    }

    /**
     * Margins come precomputed from buildItems. Object-valued fields that are null are shown as
     * empty text.
     */
    @Override
    protected void convert(BaseViewHolder helper, TodayLiveItem item) {
        // 调整 margin
        ViewUtils.setMargins(helper.itemView, item.margin);

        // 相关数据
        roomRem_todayList.ListBean info = item.info;
        ((TextView) helper.getView(R.id.tv_time)).setText(textOf(info.getOpentime()));
        ((SimpleDraweeView) helper.getView(R.id.sdv_image)).setImageURI(Uri.parse(textOf(info.getAvatar())));
        ((TextView) helper.getView(R.id.tv_title)).setText(textOf(info.getNick()));
        ((TextView) helper.getView(R.id.tv_desc)).setText(textOf(info.getRoomtitle()));
    }

    /**
     * Null fields render as an empty string rather than the text "null"; for a missing avatar this
     * means Uri.parse receives an empty string.
     */
    private static String textOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public void setOnItemClick(View v, int position) {
        // The superclass handling runs before the live room is opened.
        super.setOnItemClick(v, position);

        // 跳转直播间
        TodayLiveItem item = getData().get(position);
        // The uid comes from the bean at the clicked position of the adapter's current data, so
        // the data must still match what is on screen.
        int uid = item.info.getUid();
        Intent intent = new Intent(activity, LiveRoomActivity.class);
        // The int uid is sent as a String extra under "uid", so uid 1024 travels as "1024" and the
        // receiver has to read it as a string.
        intent.putExtra("uid", "" + uid);
        activity.startActivity(intent);
    }

    public List<TodayLiveItem> buildItems(List<roomRem_todayList.ListBean> list) {
        // A null list is treated as empty, giving an empty item list instead of an exception.
        if (list == null) {
            list = new ArrayList<>();
        }

        List<TodayLiveItem> items = new ArrayList<>();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            TodayLiveItem item = new TodayLiveItem();
            item.info = list.get(i);

            // Outer cards get 14dp on their open edge and inner gaps 7dp, with 10dp top and bottom
            // everywhere; for three rooms the left/right margins are 14/7, 0/7, 0/14. A single
            // room takes only the i == 0 branch, so it gets 14/7 and no 14dp right margin.
            if (i == 0) {
                item.margin = new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(10), DensityUtils.dp2px(7), DensityUtils.dp2px(10));
            } else if (i < size - 1) {
                item.margin = new Rect(DensityUtils.dp2px(0), DensityUtils.dp2px(10), DensityUtils.dp2px(7), DensityUtils.dp2px(10));
            } else {
                item.margin = new Rect(DensityUtils.dp2px(0), DensityUtils.dp2px(10), DensityUtils.dp2px(14), DensityUtils.dp2px(10));
            }

            items.add(item);
        }

        return items;
    }
}
