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
import com.nb350.nbyb.bean.user.history_historyList_newVideo;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频观看历史. Shows the watched videos; when there are none, a hint and the recommended videos.
 */
public class HistoryVideoAdapter extends RecyclerView.Adapter<HistoryVideoAdapter.Holder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HINT = 1;

    private final Context context;
    private final List<history_historyList_newVideo.ListBean> historyList = new ArrayList<>();
    private final List<pstbiz_pagelist.ListBean> recommendList = new ArrayList<>();

    public HistoryVideoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the shown history; the recommendations go away.
     */
    public void setHistoryList(List<history_historyList_newVideo.ListBean> list) {
        historyList.clear();
        recommendList.clear();
        if (list != null) {
            historyList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setRecommendList(List<pstbiz_pagelist.ListBean> list) {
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
        final String videoId;
        if (showsRecommend()) {
            pstbiz_pagelist.ListBean bean = recommendList.get(position - 1);
            holder.cover.setImageURI(Uri.parse(String.valueOf(bean.getBizImgSrc())));
            holder.title.setText(String.valueOf(bean.bizTitle));
            holder.desc.setText(String.valueOf(bean.nick));
            holder.time.setText(bean.playcount + "播放");
            videoId = String.valueOf(bean.bizInt);
        } else {
            history_historyList_newVideo.ListBean bean = historyList.get(position);
            holder.cover.setImageURI(Uri.parse(String.valueOf(bean.getPictureurl())));
            holder.title.setText(String.valueOf(bean.title));
            holder.desc.setText(String.valueOf(bean.name));
            holder.time.setText(bean.createtime == null ? "" : bean.createtime);
            videoId = bean.mediaid;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoId != null) {
                    VideoRoomActivity.start(context, videoId);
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
