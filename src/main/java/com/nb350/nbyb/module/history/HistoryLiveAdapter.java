package com.nb350.nbyb.module.history;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.user.history_historyList_live;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播观看历史. Shows the watched rooms; when there are none, a hint and the recommended lives.
 */
public class HistoryLiveAdapter extends RecyclerView.Adapter<HistoryLiveAdapter.Holder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HINT = 1;

    private final Context context;
    private final List<history_historyList_live.ListBean> historyList = new ArrayList<>();
    private final List<pstbiz_pagelist.ListBean> recommendList = new ArrayList<>();

    public HistoryLiveAdapter(Context context) {
        this.context = context;
    }

    /**
     * Shows the loaded history. The whole history is loaded at once, so it replaces what is shown,
     * and the recommendations go away.
     */
    public void appendBeans(List<history_historyList_live.ListBean> list) {
        historyList.clear();
        recommendList.clear();
        if (list != null) {
            historyList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the recommended lives under the empty-history hint.
     */
    public void replaceBeans(List<pstbiz_pagelist.ListBean> list) {
        recommendList.clear();
        if (list != null) {
            recommendList.addAll(list);
        }
        notifyDataSetChanged();
    }

    private boolean showsRecommend() {
        return historyList.isEmpty() && !recommendList.isEmpty();
    }

    @Override
    public int getItemCount() {
        return showsRecommend() ? recommendList.size() + 1 : historyList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsRecommend() && position == 0 ? TYPE_HINT : TYPE_ITEM;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HINT ? R.layout.history_list_hint : R.layout.history_list_item;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        if (getItemViewType(position) == TYPE_HINT) {
            return;
        }
        final String uid;
        if (showsRecommend()) {
            pstbiz_pagelist.ListBean bean = recommendList.get(position - 1);
            holder.cover.setImageURI(Uri.parse(String.valueOf(bean.getBizImgSrc())));
            holder.title.setText(String.valueOf(bean.bizTitle));
            holder.desc.setText(String.valueOf(bean.nick));
            holder.time.setText(bean.bizParentName == null ? "" : bean.bizParentName);
            uid = String.valueOf(bean.bizInt);
        } else {
            history_historyList_live.ListBean bean = historyList.get(position);
            holder.cover.setImageURI(Uri.parse(String.valueOf(bean.getCover())));
            holder.title.setText(String.valueOf(bean.roomtitle));
            holder.desc.setText(String.valueOf(bean.nick));
            holder.time.setText(bean.createtime == null ? "" : bean.createtime);
            uid = bean.tid;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (uid != null) {
                    LiveRoomActivity.start(context, uid);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        SimpleDraweeView cover;
        TextView title;
        TextView desc;
        TextView time;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.sdv_cover);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            time = itemView.findViewById(R.id.tv_time);
        }
    }
}
