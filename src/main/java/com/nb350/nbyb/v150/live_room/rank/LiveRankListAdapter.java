/*
 * Binds each contributor row of a live room ranking: avatar, nick, level icon, contribution and a
 * "No." rank. convert passes through the protected bindItem to fillRankItem, so a subclass that
 * overrides bindItem replaces the whole binding. The top three rows get their own colours and
 * larger text.
 */
package com.nb350.nbyb.v150.live_room.rank;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.LevelIconUtils;
import com.nb350.nbyb.bean.live.PstbizListBean_old;

public class LiveRankListAdapter extends BaseQuickAdapter<PstbizListBean_old, BaseViewHolder> {
    public LiveRankListAdapter() {
        super(R.layout.item_video_rank_content, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PstbizListBean_old item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, PstbizListBean_old item) {
        fillRankItem(helper, item);
    }

    private void fillRankItem(BaseViewHolder helper, PstbizListBean_old item) {
        SimpleDraweeView draweeView = helper.getView(R.id.iv_avatar);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvRankNo = helper.getView(R.id.tv_rank_no);
        ImageView levelImageView = helper.getView(R.id.level);
        TextView tvContribute = helper.getView(R.id.tv_contribute);
        tvName.setText(item.nick);
        draweeView.setImageURI(Uri.parse(item.getAvatar()));
        Drawable levelDrawable = LevelIconUtils.getUserLevelIcon(levelImageView.getContext(), item.level);
        levelImageView.setImageDrawable(levelDrawable);
        tvContribute.setText("贡献 " + item.bizRanking);

        // The rank comes from the row's layout position, not from the item, so list order alone
        // sets it: the item at position 0 shows "No.1", position 9 shows "No.10".
        int adapterPosition = helper.getLayoutPosition();
        tvRankNo.setText("No." + (adapterPosition + 1));

        switch (adapterPosition) {
            case 0:
                tvRankNo.setTextColor(Color.parseColor("#FFCE3F"));
                tvRankNo.setTextSize(20f);
                break;
            case 1:
                tvRankNo.setTextColor(Color.parseColor("#C8CED0"));
                tvRankNo.setTextSize(20f);
                break;
            case 2:
                tvRankNo.setTextColor(Color.parseColor("#EEA078"));
                tvRankNo.setTextSize(20f);
                break;
            // Rows past the top three reset both colour and size, because a recycled holder still
            // carries the styling of the top-three row it showed before.
            default:
                tvRankNo.setTextColor(Color.parseColor("#333333"));
                tvRankNo.setTextSize(16f);
        }
    }
}
