/*
 * Fills one pc_video_cell row per list item for the recommended video list with the cover, title,
 * category, play and favorite counts, a one-decimal rating, a hot tag and the date. Binding runs
 * from convert through bindItem to bindCell. The adapter is created empty and gets its items from
 * whoever owns it.
 */
package com.nb350.nbyb.view.video.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DateUtil;
import com.nb350.nbyb.util.NumberFormatUtil;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;

import java.text.DecimalFormat;

/**
 * 视频首页-推荐
 */
public class VideoRecommendAdapter extends BaseQuickAdapter<PstbizPageListBean.ListBean, BaseViewHolder> {

    public VideoRecommendAdapter() {
        // This uses the same row layout as the category list, with no initial data.
        super(R.layout.pc_video_cell, null);
    }

    /**
     * This hook sits between convert and bindCell, so a subclass can replace row binding alone.
     */
    protected void bindItem(BaseViewHolder helper, PstbizPageListBean.ListBean record) {
        bindCell(helper, record);
    }

    @Override
    protected void convert(BaseViewHolder helper, PstbizPageListBean.ListBean item) {
        bindItem(helper, item);
    }

    private void bindCell(BaseViewHolder helper, PstbizPageListBean.ListBean item) {

        SimpleDraweeView sdvCover = helper.getView(R.id.sdvCover);
        TextView tvTitle = helper.getView(R.id.tvTitle);
        TextView tvPlayCount = helper.getView(R.id.tvPlayCount);
        TextView tvStarCount = helper.getView(R.id.tvStarCount);
        TextView tvScore = helper.getView(R.id.tvScore);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvCategory = helper.getView(R.id.tvCategory);
        ImageView ivHotTag = helper.getView(R.id.ivHotTag);

        String imgSrc = item.getBizImgSrc();
        String title = item.bizTitle;
        String category = item.bizTypeName;
        String time = item.bizTime;
        String playCount = NumberFormatUtil.formatCount(item.playcount) + "播放";
        String starCount = NumberFormatUtil.formatCount(item.favoritecount) + "收藏";
        // One fraction digit is always shown and a zero integer part is dropped: 7 becomes "7.0",
        // 0.5 becomes ".5" and 9.46 becomes "9.5".
        String rating = new DecimalFormat("#.0").format(item.rating) + "分";
        boolean hot = item.pstflag;

        // GONE rather than INVISIBLE, so rows without the hot flag reserve no space for the tag.
        ivHotTag.setVisibility(hot ? View.VISIBLE : View.GONE);

        sdvCover.setImageURI(Uri.parse(imgSrc));
        tvTitle.setText(title);
        tvCategory.setText(category);
        tvPlayCount.setText(playCount);
        tvStarCount.setText(starCount);
        tvScore.setText(rating);
        String formatTime = "";
        try {
            // The "yyyy-MM-dd HH:mm:ss" time is cut down to "yyyy-MM-dd". Any exception from
            // parsing or formatting, such as a null time or another layout, leaves the text empty
            // so a bad value never aborts binding the row.
            formatTime = DateUtil.formatDate(DateUtil.parseDate(time, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
        } catch (Exception e) {
        }
        tvTime.setText(formatTime);
    }
}
