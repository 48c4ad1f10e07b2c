/*
 * Renders the mixed search result list, drawing each SearchMultiItem as a section title, a live
 * cell or a video cell by its view type. The constructor registers types 1, 2 and 3 with their
 * layouts, and convert dispatches on the same numbers, reading item.header, item.live or
 * item.video, so an item's type must match the field it fills. Live and video cells start the live
 * room or video room screen on tap, using the activity passed in. Numbers go through
 * NumberFormatUtil before display.
 */
package com.nb350.nbyb.view.common.activity.search.multiList;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.utils.NumberFormatUtil;
import com.nb350.nbyb.model.common.bean.SearchBean;
import com.nb350.nbyb.view.common.activity.PcLiveRoomActivity;
import com.nb350.nbyb.view.common.activity.PcVideoRoomActivity;

import java.util.List;

/**
 * 搜索结果列表适配器
 */

public class SearchMultiAdapter extends BaseMultiItemQuickAdapter<SearchMultiItem, BaseViewHolder> {

    /**
     * Used only to start the room screens from cell taps.
     */
    private Activity activity;

    public SearchMultiAdapter(List<SearchMultiItem> data, Activity context) {
        super(data);
        addItemType(1, R.layout.view_search_list_section);
        addItemType(2, R.layout.view_common_cell_live);
        addItemType(3, R.layout.view_common_cell_video);
        this.activity = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, final SearchMultiItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                convertHeader(helper, item.header);
                break;
            case 2:
                convertLive(helper, item.live);
                break;
            case 3:
                convertVideo(helper, item.video);
                break;
            // Unregistered types bind nothing and stay blank.
            default:
                break;
        }
    }

    /**
     * view_common_cell_video
     */
    private void convertVideo(BaseViewHolder helper, final SearchBean.VideoListBean video) {

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.img_item_gridview);
        TextView tv_column_item_nickname = helper.getView(R.id.tv_column_item_nickname);
        TextView tv_nickname = helper.getView(R.id.tv_nickname);
        TextView tv_playcount = helper.getView(R.id.tv_playcount);

        // The image source string is parsed as a Uri and handed to the drawee view to load.
        simpleDraweeView.setImageURI(Uri.parse(video.getBizImgSrc()));
        tv_nickname.setText(video.bizTitle);
        tv_column_item_nickname.setText(video.bizTypeName);
        tv_playcount.setText(NumberFormatUtil.format(video.playcount));

        //item布局点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PcVideoRoomActivity.class);
                // Passes bizInt unchanged as videoId, whereas live cells convert their id to a
                // string uid.
                intent.putExtra("videoId", video.bizInt);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * view_common_cell_live
     */
    private void convertLive(BaseViewHolder helper, final SearchBean.LiveListBean live) {

        // openflag 2 labels the count with the 粉丝数 prefix and hides the eye and live-state icons;
        // any other value shows both icons and the bare number. Both branches set all three views
        // so recycled cells keep no stale state.
        if (live.openflag == 2) {
            helper.setText(R.id.tv_online_num, "粉丝数 " + NumberFormatUtil.format(live.fanscount));
            helper.setVisible(R.id.iv_eye, false);
            helper.setVisible(R.id.ivLivingState, false);
        } else {
            helper.setText(R.id.tv_online_num, NumberFormatUtil.format(live.fanscount));
            helper.setVisible(R.id.iv_eye, true);
            helper.setVisible(R.id.ivLivingState, true);
        }

        SimpleDraweeView simpleDraweeView = helper.getView(R.id.img_item_gridview);
        simpleDraweeView.setImageURI(Uri.parse(live.getBizImgSrc()));

        helper.setText(R.id.tv_column_item_nickname, live.bizTitle);
        helper.setText(R.id.tv_nickname, live.nick);
        // The two names are joined with no separator.
        helper.setText(R.id.tv_second_category, live.bizParentName + live.bizTypeName);

        //item布局点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same string uid extra as the recommend list tap, so the live room
                // reads both alike.
                String uid = "" + live.bizInt;
                //进入直播
                Intent intent = new Intent(activity, PcLiveRoomActivity.class);
                intent.putExtra("uid", uid);
                activity.startActivity(intent);
            }
        });
    }


    /**
     * 标题
     */
    private void convertHeader(BaseViewHolder helper, SearchHeaderItem header) {
        helper.setText(R.id.tvTitle, header.title);
    }

}
