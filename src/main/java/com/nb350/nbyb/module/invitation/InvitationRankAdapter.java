/*
 * Fills one leaderboard row per entry with rank index, avatar, masked login name and invite total,
 * and tints the row whose uid matches the rank passed to setMyRank.
 */
package com.nb350.nbyb.module.invitation;

import android.graphics.Color;
import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.InviteRankingBean;
import com.nb350.nbyb.util.StringUtils;

/**
 * 邀请排行榜: rank, user and invite count per row; the current user's row is highlighted.
 */
public class InvitationRankAdapter extends BaseQuickAdapter<InviteRankingBean.ListBean, BaseViewHolder> {

    private InviteRankingBean.myrankBean myRank;

    public InvitationRankAdapter() {
        super(R.layout.invitation_rank_list_item, null);
    }

    /**
     * Only stores the value. Rows already bound keep their colour until they are bound again, so
     * set it before the list data or refresh the list afterwards.
     */
    public void setMyRank(InviteRankingBean.myrankBean myRank) {
        this.myRank = myRank;
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRankingBean.ListBean item) {
        helper.setText(R.id.tv_rank, String.valueOf(item.rankindex));
        SimpleDraweeView avatar = helper.getView(R.id.sdv_avatar);
        avatar.setImageURI(Uri.parse(String.valueOf(item.getAvatar())));
        String loginname = item.loginname == null ? "" : item.loginname;
        helper.setText(R.id.tv_name, StringUtils.isMobileNumber(loginname)
                ? StringUtils.maskPhone(loginname) : StringUtils.maskAccount(loginname));
        helper.setText(R.id.tv_count, String.valueOf(item.invitetotal));
        // The background is set in both branches because a recycled row would otherwise keep the
        // highlight of a previous item. A null myRank or a null uid highlights nothing.
        boolean mine = myRank != null && myRank.uid != null && myRank.uid.equals(item.uid);
        helper.itemView.setBackgroundColor(mine ? Color.parseColor("#FFF3E0") : Color.WHITE);
    }
}
