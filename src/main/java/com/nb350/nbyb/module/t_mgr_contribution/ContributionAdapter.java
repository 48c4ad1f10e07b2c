/*
 * Shows a ranking as rows held in one backing list. Callers clear it on a fresh load and append
 * each page as it arrives. Each bind numbers the row by its place in the list, then fills avatar,
 * nick and a whole-number contribution from the bean.
 */
package com.nb350.nbyb.module.t_mgr_contribution;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.PstbizPageList2Bean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a contribution ranking: place, avatar, nick and contribution.
 */
public class ContributionAdapter extends RecyclerView.Adapter<ContributionAdapter.RankHolder> {

    private final LayoutInflater inflater;
    private final List<PstbizPageList2Bean.ListBean> beans = new ArrayList<>();

    public ContributionAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Empties the rows without notifying, so the list on screen changes only at the next
     * appendBeans, which always notifies.
     */
    public void clear() {
        beans.clear();
    }

    public void appendBeans(List<PstbizPageList2Bean.ListBean> list) {
        // A null page adds nothing but still redraws the list.
        if (list != null) {
            beans.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RankHolder(inflater.inflate(R.layout.view_contribution_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RankHolder holder, int position) {
        PstbizPageList2Bean.ListBean bean = beans.get(position);
        // Rank is the list position plus one, so the first row shows 1.
        holder.tvRank.setText(String.valueOf(position + 1));
        String avatar = bean.getAvatar();
        // A null avatar passes a null URI instead of parsing, which clears the image.
        holder.sdvAvatar.setImageURI(avatar != null ? Uri.parse(avatar) : null);
        holder.tvNick.setText(bean.nick);
        // The "#" pattern rounds away the fraction, e.g. a bizRanking of 1234.6 shows as 贡献值 1235.
        holder.tvValue.setText(String.valueOf("贡献值 " + new DecimalFormat("#").format(bean.bizRanking)));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    static class RankHolder extends RecyclerView.ViewHolder {

        final TextView tvRank;
        final SimpleDraweeView sdvAvatar;
        final TextView tvNick;
        final TextView tvValue;

        RankHolder(View itemView) {
            super(itemView);
            tvRank = itemView.findViewById(R.id.tvRank);
            sdvAvatar = itemView.findViewById(R.id.sdvAvatar);
            tvNick = itemView.findViewById(R.id.tvNick);
            tvValue = itemView.findViewById(R.id.tvValue);
        }
    }
}
