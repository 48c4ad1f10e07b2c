/*
 * The video variant of HistoryAdapter. Its two public setters forward to showHistory and
 * showRecommend, bindHistory fills a row from a watched video and returns its mediaid, and open
 * starts VideoRoomActivity with the id of the tapped row.
 */
package com.nb350.nbyb.module.history;

import android.content.Context;
import android.net.Uri;

import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.user.history_historyList_newVideo;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;

import java.util.List;

/**
 * 视频观看历史. Shows the watched videos; when there are none, a hint and the recommended videos.
 */
public class HistoryVideoAdapter extends HistoryAdapter<history_historyList_newVideo.ListBean> {

    public HistoryVideoAdapter(Context context) {
        super(context);
    }

    /**
     * Replaces the whole history and drops any recommendations shown under the empty hint.
     */
    public void setHistoryList(List<history_historyList_newVideo.ListBean> list) {
        showHistory(list);
    }

    /**
     * Has a visible effect only while the history list is empty.
     */
    public void setRecommendList(List<pstbiz_pagelist.ListBean> list) {
        showRecommend(list);
    }

    @Override
    String bindHistory(Holder holder, history_historyList_newVideo.ListBean bean) {
        holder.cover.setImageURI(Uri.parse(String.valueOf(bean.getPictureurl())));
        holder.title.setText(String.valueOf(bean.title));
        holder.desc.setText(String.valueOf(bean.name));
        holder.time.setText(bean.createtime == null ? "" : bean.createtime);
        // The row tap passes this mediaid to open, and a null mediaid makes the tap do nothing.
        return bean.mediaid;
    }

    @Override
    String recommendTime(pstbiz_pagelist.ListBean bean) {
        // A play count of 120 becomes "120播放" on the row's last line.
        return bean.playcount + "播放";
    }

    @Override
    void open(String videoId) {
        VideoRoomActivity.start(context, videoId);
    }
}
