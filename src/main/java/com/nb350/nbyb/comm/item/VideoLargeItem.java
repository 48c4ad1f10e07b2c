/*
 * Fills a large video row from a biz page-list entry and starts the video room. After bind looks
 * up the child views, bindData sets the hot tag, cover, title, play and favorite counts, rating
 * and time, and keeps the nick view hidden. openVideo starts VideoRoomActivity with the id as an
 * extra.
 */
package com.nb350.nbyb.comm.item;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;

import java.text.DecimalFormat;

public class VideoLargeItem extends ItemHolder {

    private ImageView hotTagView;
    private SimpleDraweeView coverView;
    private TextView titleView;
    private TextView categoryView;
    private TextView playCountView;
    private TextView starCountView;
    private TextView scoreView;
    private TextView timeView;

    @Override
    public int getLayoutId() {
        return R.layout.listitem_video_large;
    }

    @Override
    public void initViews(View itemView) {
        hotTagView = itemView.findViewById(R.id.ivHotTag);
        coverView = itemView.findViewById(R.id.sdvCover);
        titleView = itemView.findViewById(R.id.tvTitle);
        categoryView = itemView.findViewById(R.id.tvCategory);
        playCountView = itemView.findViewById(R.id.tvPlayCount);
        starCountView = itemView.findViewById(R.id.tvStarCount);
        scoreView = itemView.findViewById(R.id.tvScore);
        timeView = itemView.findViewById(R.id.tvTime);
    }

    public void bindData(pstbiz_pagelist.ListBean item) {
        setHotTagVisible(item.pstflag);
        setCover(item.getBizImgSrc());
        setTitle(item.bizTitle);
        // The nick text is still written, but the view is set to GONE, so it takes no space.
        setCategory(item.nick, View.GONE);
        setPlayCount(item.playcount);
        setStarCount(item.favoritecount);
        setScore(item.rating);
        setTime(item.bizTime);
    }

    private void setHotTagVisible(boolean show) {
        hotTagView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void setCover(String cover) {
        // String.valueOf turns a null cover into the text null, so Uri.parse always receives a
        // non-null string.
        coverView.setImageURI(Uri.parse(String.valueOf(cover)));
    }

    private void setTitle(String title) {
        titleView.setText(String.valueOf(title));
    }

    private void setCategory(String category, int categoryVisible) {
        categoryView.setText(String.valueOf(category));
        categoryView.setVisibility(categoryVisible);
    }

    private void setPlayCount(long playCount) {
        // The formatCount result gets the suffix 播放, and setStarCount below uses the same pattern
        // with 收藏.
        playCountView.setText(String.valueOf(NumberFormatUtils.formatCount(playCount) + "播放"));
    }

    private void setStarCount(long starCount) {
        starCountView.setText(String.valueOf(NumberFormatUtils.formatCount(starCount) + "收藏"));
    }

    private void setScore(double score) {
        // The pattern 0.0 always gives one decimal place, e.g. 4 becomes 4.0分 and 4.56 becomes
        // 4.6分.
        scoreView.setText(String.valueOf(new DecimalFormat("0.0").format(score) + "分"));
    }

    private void setTime(String raw) {
        String time;
        try {
            // Input in the yyyy-MM-dd HH:mm:ss form is shown as MM-dd HH:mm, dropping the year and
            // seconds. Any exception from parsing or formatting shows the text null instead.
            time = DateUtils.formatMillis(DateUtils.parseToMillis(raw, "yyyy-MM-dd HH:mm:ss"), "MM-dd HH:mm");
        } catch (Exception e) {
            time = "null";
        }
        timeView.setText(time);
    }

    public void openVideo(Activity activity, String videoId) {
        Intent intent = new Intent(activity, VideoRoomActivity.class);
        // The id is passed as a String extra under the key videoId.
        intent.putExtra("videoId", videoId);
        activity.startActivity(intent);
    }
}
