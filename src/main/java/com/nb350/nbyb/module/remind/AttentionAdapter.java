/*
 * Binds a list of followed teachers to rows with an avatar, nick, intro and a remind switch. A
 * switch's state combines the master flag and the row's own flag: a row is checked only when both
 * are "1", and every switch is disabled while the master flag is not "1". Toggling a switch writes
 * "1" or "2" into the row's bean and reports the teacher's uid to the listener. setRemindFlagAll
 * overwrites every bean's flag and rebinds the rows.
 */
package com.nb350.nbyb.module.remind;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.attention_attentionList;

import java.util.ArrayList;
import java.util.List;

/**
 * Followed teachers with one remind switch each. Flags are "1" (remind) and "2" (no remind).
 */
public class AttentionAdapter extends RecyclerView.Adapter<AttentionAdapter.Holder> {

    public interface OnRemindChangeListener {
        void onRemindChanged(String userId, boolean isChecked);
    }

    private final Context context;
    /**
     * The adapter keeps its own list; setData replaces this list's contents rather than keeping
     * the caller's list.
     */
    private final List<attention_attentionList.ListBean> data = new ArrayList<>();
    private OnRemindChangeListener listener;
    /**
     * The master flag. While it is off every row shows off.
     */
    private String remindFlagAll = "1";

    public AttentionAdapter(Context context) {
        this.context = context;
    }

    public void setOnRemindChangeListener(OnRemindChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A null list clears the rows.
     */
    public void setData(List<attention_attentionList.ListBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Applies the master flag to every row.
     */
    public void setRemindFlagAll(String flag) {
        remindFlagAll = flag;
        for (attention_attentionList.ListBean bean : data) {
            // Each bean keeps the master flag afterwards, so setting the master back to "1" after
            // "2" shows every row on, not its earlier state.
            bean.remindflag = flag;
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
        // Rows are inflated from remind_list_item against the parent without attaching.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.remind_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final attention_attentionList.ListBean bean = data.get(position);
        holder.avatar.setImageURI(Uri.parse(String.valueOf(bean.getAvatar())));
        holder.nick.setText(String.valueOf(bean.nick));
        // A missing intro shows as empty text.
        holder.desc.setText(bean.intro == null ? "" : bean.intro);

        // The listener is detached while the state is set, so binding reports nothing.
        holder.remind.setOnCheckedChangeListener(null);
        // For example, master "1" with row "2" shows the switch off but enabled; master "2" shows
        // it off and disabled whatever the row holds.
        holder.remind.setChecked("1".equals(remindFlagAll) && "1".equals(bean.remindflag));
        holder.remind.setEnabled("1".equals(remindFlagAll));
        holder.remind.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean is updated in place, so a later rebind keeps the user's choice; the uid
                // is reported as text.
                bean.remindflag = isChecked ? "1" : "2";
                if (listener != null) {
                    listener.onRemindChanged(String.valueOf(bean.teacheruid), isChecked);
                }
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        SimpleDraweeView avatar;
        TextView nick;
        TextView desc;
        SwitchCompat remind;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.sdv_avatar);
            nick = itemView.findViewById(R.id.tv_nick);
            desc = itemView.findViewById(R.id.tv_desc);
            remind = itemView.findViewById(R.id.sc_remind);
        }
    }
}
