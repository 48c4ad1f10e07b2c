/*
 * The live-room variant of HistoryAdapter. Its two public setters only forward to showHistory and
 * showRecommend, bindHistory fills a row from a watched room and returns its tid, and open starts
 * LiveRoomActivity with the id of the tapped row.
 */
package com.nb350.nbyb.module.history;

import android.content.Context;
import android.net.Uri;

import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.user.history_historyList_live;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;

import java.util.List;

/**
 * 直播观看历史. Shows the watched rooms; when there are none, a hint and the recommended lives.
 */
public class HistoryLiveAdapter extends HistoryAdapter<history_historyList_live.ListBean> {

    public HistoryLiveAdapter(Context context) {
        super(context);
    }

    /**
     * This replaces rather than appends: showHistory clears both lists, so any recommendations
     * disappear.
     */
    public void appendBeans(List<history_historyList_live.ListBean> list) {
        showHistory(list);
    }

    /**
     * The recommendations are drawn only while the history list is empty.
     */
    public void replaceBeans(List<pstbiz_pagelist.ListBean> list) {
        showRecommend(list);
    }

    @Override
    String bindHistory(Holder holder, history_historyList_live.ListBean bean) {
        holder.cover.setImageURI(Uri.parse(String.valueOf(bean.getCover())));
        holder.title.setText(String.valueOf(bean.roomtitle));
        holder.desc.setText(String.valueOf(bean.nick));
        holder.time.setText(bean.createtime == null ? "" : bean.createtime);
        // The row tap hands this tid to open, and a null tid makes the tap do nothing.
        return bean.tid;
    }

    @Override
    String recommendTime(pstbiz_pagelist.ListBean bean) {
        // A recommended live row's last line is its parent name, or empty when that is null.
        return bean.bizParentName == null ? "" : bean.bizParentName;
    }

    @Override
    void open(String uid) {
        LiveRoomActivity.start(context, uid);
    }
}
