package com.nortanex.nb350.uikit.session.adapter;

import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortanex.enhanceadapter.BaseFetchLoadAdapter;
import com.nortanex.enhanceadapter.loadmore.MsgListFetchLoadMoreView;
import com.nortanex.nb350.uikit.R;

import java.util.List;

import app.sdk.core.api.session.message.IMMessage;

/**
 * Message list rows: sender, time and text, with this user's own messages on the right. The list
 * given to the constructor is the adapter's data and is changed in place.
 */
public class MsgAdapter extends BaseFetchLoadAdapter<MsgAdapter.MsgViewHolder> {

    private final List<IMMessage> data;
    /**
     * Views for requesting older (fetch) and newer (load) messages. They are kept for paging; the
     * list shows only the messages of this session so far.
     */
    private MsgListFetchLoadMoreView fetchMoreView;
    private MsgListFetchLoadMoreView loadMoreView;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        this.data = data;
    }

    public void setFetchMoreView(MsgListFetchLoadMoreView fetchMoreView) {
        this.fetchMoreView = fetchMoreView;
    }

    public void setLoadMoreView(MsgListFetchLoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    /**
     * Adds the message at the bottom of the list.
     */
    public void appendData(IMMessage message) {
        data.add(message);
        notifyItemInserted(data.size() - 1);
    }

    /**
     * Position of the last message, 0 for an empty list.
     */
    public int getBottomDataPosition() {
        return Math.max(data.size() - 1, 0);
    }

    public List<IMMessage> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public MsgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nim_message_item, parent, false);
        return new MsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MsgViewHolder holder, int position) {
        IMMessage message = data.get(position);
        holder.tvNickname.setText(message.getFromNick());
        holder.tvTime.setText(DateFormat.format("HH:mm", message.getTime()));
        holder.tvContent.setText(message.getContent());
        holder.tvContent.setBackgroundResource(message.isOutgoing()
                ? R.drawable.nim_message_item_right_bg : R.drawable.nim_message_item_left_bg);
        holder.layout.setGravity(message.isOutgoing() ? Gravity.END : Gravity.START);
    }

    static class MsgViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout layout;
        final TextView tvNickname;
        final TextView tvTime;
        final TextView tvContent;

        MsgViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.message_item_body);
            tvNickname = itemView.findViewById(R.id.message_item_nickname);
            tvTime = itemView.findViewById(R.id.message_item_time);
            tvContent = itemView.findViewById(R.id.message_item_content);
        }
    }
}
