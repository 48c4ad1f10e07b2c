/*
 * Binds each contribution-ranking row: rank label, avatar, user level icon, nickname and a
 * contribution line built from bizRanking. The rank comes from the row's layout position, not from
 * the data, so rows read No.1, No.2 and onward in list order. The first three positions get larger
 * avatars and larger, differently coloured rank text than the rest.
 */
package com.nb350.nbyb.module.ranking;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.LevelIconUtils;
import com.nb350.nbyb.bean.home.pstbiz_list;

public class RankingCoinAdapter extends BaseQuickAdapter<pstbiz_list, BaseViewHolder> {

    public RankingCoinAdapter() {
        // Starts with no data; the fragment fills it through setNewData.
        super(R.layout.view_ranking_coin, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, pstbiz_list item) {
        convertItem(helper, item);
    }

    /**
     * Every row runs the view binding and then bindExtra, in that order.
     */
    protected void convertItem(BaseViewHolder helper, pstbiz_list item) {
        bindItemViews(helper, item);
        bindExtra(helper, item);
    }

    private void bindExtra(BaseViewHolder helper, pstbiz_list item) {

    }

    private void bindItemViews(BaseViewHolder helper, pstbiz_list item) {
        TextView tvNum = helper.getView(R.id.tvNum);
        final SimpleDraweeView avatarView = helper.getView(R.id.sdvImg);
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivLevel = helper.getView(R.id.ivLevel);
        TextView tvInfo = helper.getView(R.id.tvInfo);

        String avatar = item.getAvatar();
        String name = item.nick;
        int level = item.level;
        // Concatenation turns the value into text; a bizRanking of 1250 shows as "贡献值: 1250".
        String info = "贡献值: " + (item.bizRanking);

        setLevelBackground(ivLevel, level);
        // getLayoutPosition is zero-based, so both helpers add one to get the rank that is shown.
        setRankText(tvNum, helper.getLayoutPosition());
        setAvatar(avatarView, avatar, helper.getLayoutPosition());

        tvName.setText(name);
        tvInfo.setText(info);
    }

    private void setLevelBackground(ImageView imageView, int level) {
        // Uses the user level icon set, where the teacher adapter uses the teacher set for the
        // same slot.
        Drawable levelBackground = LevelIconUtils.getUserLevelIcon(imageView.getContext(), level);
        imageView.setBackground(levelBackground);
    }

    private void setAvatar(SimpleDraweeView avatarView, String avatar, int index) {
        // Example: position 0 gives rank "1" and a 60 dp avatar; position 5 gives "6" and falls to
        // the 30 dp default.
        String rank = "" + (index + 1);
        int w;
        switch (rank) {
            case "1":
                w = 60;
                break;
            case "2":
                w = 60;
                break;
            case "3":
                w = 60;
                break;
            default:
                w = 30;
                break;
        }

        // Layout params are in pixels, so the dp value goes through DensityUtils.dp2px before it
        // is applied.
        w = DensityUtils.dp2px(w);

        // Width and height are set on every bind, so the avatar stays square and a recycled view
        // drops the size it had for its last rank.
        ViewGroup.LayoutParams params = avatarView.getLayoutParams();
        params.width = w;
        params.height = w;
        avatarView.setLayoutParams(params);

        avatarView.setImageURI(avatar);
    }

    private void setRankText(TextView view, int index) {
        String color;
        float textSize;

        // Example: position 2 gives "No.3" at 20 sp in the third-place colour; position 3 gives
        // "No.4" at 16 sp in the default colour.
        String rank = "" + (index + 1);
        String text = "No." + rank;

        switch (rank) {
            case "1":
                textSize = 20;
                color = "#F8E81C";
                break;
            case "2":
                textSize = 20;
                color = "#CDCDCD";
                break;
            case "3":
                textSize = 20;
                color = "#F6A623";
                break;
            default:
                textSize = 16;
                color = "#4A4A4A";
                break;
        }

        view.setText(text);
        // The size is in sp, so it scales with the user's font setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(Color.parseColor(color));
    }
}
