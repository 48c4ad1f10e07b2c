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

import java.util.ArrayList;
import java.util.List;

/**
 * A watch history tab's list: the watched items; when there are none, a hint and the recommended items. A tap
 * opens the item's room. The live and video tabs differ only in how a row is filled and what it opens.
 */
abstract class HistoryAdapter<T> extends RecyclerView.Adapter<HistoryAdapter.Holder> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HINT = 1;

    final Context context;
    private final List<T> historyList = new ArrayList<>();
    private final List<pstbiz_pagelist.ListBean> recommendList = new ArrayList<>();

    HistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Fills the row with a watched item and gives the id its tap opens.
     */
    abstract String bindHistory(Holder holder, T bean);

    /**
     * The last line of a recommended item's row.
     */
    abstract String recommendTime(pstbiz_pagelist.ListBean bean);

    abstract void open(String id);

    /**
     * Shows the loaded history. The whole history is loaded at once, so it replaces what is shown,
     * and the recommendations go away.
     */
    void showHistory(List<T> list) {
        historyList.clear();
        recommendList.clear();
        if (list != null) {
            historyList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Shows the recommended items under the empty-history hint.
     */
    void showRecommend(List<pstbiz_pagelist.ListBean> list) {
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
        final String id;
        if (showsRecommend()) {
            pstbiz_pagelist.ListBean bean = recommendList.get(position - 1);
            holder.cover.setImageURI(Uri.parse(String.valueOf(bean.getBizImgSrc())));
            holder.title.setText(String.valueOf(bean.bizTitle));
            holder.desc.setText(String.valueOf(bean.nick));
            holder.time.setText(recommendTime(bean));
            id = String.valueOf(bean.bizInt);
        } else {
            id = bindHistory(holder, historyList.get(position));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (id != null) {
                    open(id);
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
