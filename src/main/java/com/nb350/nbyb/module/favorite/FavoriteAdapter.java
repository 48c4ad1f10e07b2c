/*
 * Shows the favorites list. setData replaces the adapter's own list and redraws every row, and
 * onBindViewHolder fills a Holder from one ListBean. The two click handlers send a tap either to
 * the video room or to the registered OnItemClickListener. The adapter never removes a row by
 * itself, so whoever handles a cancel must call setData again to change what is shown.
 */
package com.nb350.nbyb.module.favorite;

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
import com.nb350.nbyb.bean.user.favorite_favoriteList;
import com.nb350.nbyb.v150.video_room.VideoRoomActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表. A row opens its video; its cancel button reports the row to the OnItemClickListener.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.Holder> {

    /**
     * Receives the adapter position of the row whose cancel button was tapped; nothing is removed
     * before this is called.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<favorite_favoriteList.ListBean> data = new ArrayList<>();
    /**
     * May stay null; cancel taps are then ignored.
     */
    private OnItemClickListener listener;

    public FavoriteAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list empties the adapter. The rows are copied into the adapter's own list, so later
     * changes to the caller's list show only after another setData.
     */
    public void setData(List<favorite_favoriteList.ListBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final favorite_favoriteList.ListBean bean = data.get(position);
        // String.valueOf keeps a null picture URL or title from throwing here.
        holder.cover.setImageURI(Uri.parse(String.valueOf(bean.getPictureurl())));
        holder.title.setText(String.valueOf(bean.title));
        holder.desc.setText(String.valueOf(bean.name));
        // A playcount of 12 shows as "12播放", and a null playcount shows nothing.
        holder.time.setText(bean.playcount == null ? "" : bean.playcount + "播放");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a videoid the row tap does nothing.
                if (bean.videoid != null) {
                    VideoRoomActivity.start(context, bean.videoid);
                }
            }
        });
        holder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind-time
                // position, because rows can move after earlier cancels. NO_POSITION, as while a
                // layout is pending, drops the click.
                int pos = holder.getAdapterPosition();
                if (listener != null && pos != RecyclerView.NO_POSITION) {
                    listener.onItemClick(pos);
                }
            }
        });
    }

    /**
     * Finds the five views once per inflated row, so binding does not search the layout again each
     * time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        SimpleDraweeView cover;
        TextView title;
        TextView desc;
        TextView time;
        TextView cancel;

        Holder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.sdv_cover);
            title = itemView.findViewById(R.id.tv_title);
            desc = itemView.findViewById(R.id.tv_desc);
            time = itemView.findViewById(R.id.tv_time);
            cancel = itemView.findViewById(R.id.tv_cancel);
        }
    }
}
