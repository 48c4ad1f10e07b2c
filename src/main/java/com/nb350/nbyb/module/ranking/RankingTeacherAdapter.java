/*
 * Binds each teacher-ranking row: rank label, avatar, teacher level icon, nickname, and a tag
 * joined from bizParentName and bizTypeName, with the operation view hidden. As in the
 * contribution adapter, the rank comes from the layout position, and the first three positions get
 * larger avatars and larger, coloured rank text. The item click that opens a live room is added by
 * RankingTeacherFragment, not here.
 */
package com.nb350.nbyb.module.ranking;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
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

public class RankingTeacherAdapter extends BaseQuickAdapter<pstbiz_list, BaseViewHolder> {

    public RankingTeacherAdapter() {
        // Starts with no data; RankingTeacherFragment fills it through setNewData.
        super(R.layout.view_ranking_teacher, null);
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
        TextView tvTag = helper.getView(R.id.tvTag);
        TextView tvOperation = helper.getView(R.id.tvOperation);

        String avatar = item.getAvatar();
        String name = item.nick;
        int level = item.level;
        // The two fields are joined with no separator, and Java concatenation writes a null field
        // as the text "null".
        String tag = item.bizParentName + item.bizTypeName;

        setLevelBackground(ivLevel, level);
        // getLayoutPosition is zero-based, so both helpers add one to get the rank that is shown.
        setRankText(tvNum, helper.getLayoutPosition());
        setAvatar(avatarView, avatar, helper.getLayoutPosition());

        tvName.setText(name);
        tvTag.setText(tag);
        // Hidden on every bind, so no recycled row can show it.
        tvOperation.setVisibility(View.GONE);
    }

    private void setLevelBackground(ImageView imageView, int level) {
        // Teacher level icons, unlike the user icons the contribution adapter puts in the same
        // slot.
        Drawable levelBackground = LevelIconUtils.getTeacherLevelIcon(imageView.getContext(), level);
        imageView.setBackground(levelBackground);
    }

    private void setAvatar(SimpleDraweeView avatarView, String avatar, int index) {
        // Example: position 1 gives rank "2" and a 60 dp avatar; position 3 gives "4" and the 30
        // dp default.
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

        // Layout params are in pixels, so the dp value goes through DensityUtils.dp2px first.
        w = DensityUtils.dp2px(w);

        // Both sides get the same value on every bind, so the avatar stays square and a recycled
        // view loses its previous rank's size.
        ViewGroup.LayoutParams params = avatarView.getLayoutParams();
        params.width = w;
        params.height = w;
        avatarView.setLayoutParams(params);

        avatarView.setImageURI(avatar);
    }

    private void setRankText(TextView view, int index) {
        String color;
        float textSize;

        // Example: position 0 gives "No.1" at 20 sp in the first-place colour; position 4 gives
        // "No.5" at 16 sp in the default colour.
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
        // The size is in sp, so it follows the user's font setting.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(Color.parseColor(color));
    }
}
