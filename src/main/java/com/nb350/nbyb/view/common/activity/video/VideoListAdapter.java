/*
 * Shows video entries in the view_common_cell_video_2 cell: convert casts each item to a
 * PstbizPageListBean.ListBean and fillVideo sets the cover image, category name, title and a
 * formatted play count.
 */
package com.nb350.nbyb.view.common.activity.video;

import android.net.Uri;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.NumberFormatUtil;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;

public class VideoListAdapter extends BaseQuickAdapter {
    public VideoListAdapter() {
        super(R.layout.view_common_cell_video_2, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        // Any item that is not a ListBean makes this cast throw ClassCastException.
        PstbizPageListBean.ListBean item = (PstbizPageListBean.ListBean) o;
        convertVideo(helper, item);
    }

    /**
     * Protected hook between convert and fillVideo, so a subclass can change the binding.
     */
    protected void convertVideo(BaseViewHolder helper, PstbizPageListBean.ListBean bean) {
        fillVideo(helper, bean);
    }

    private void fillVideo(BaseViewHolder helper, PstbizPageListBean.ListBean bean) {
        SimpleDraweeView sdvCover = helper.getView(R.id.img_item_gridview);
        // 分类名称
        TextView tvColumnName = helper.getView(R.id.tv_column_item_nickname);
        TextView tvPlayCount = helper.getView(R.id.tv_playcount);
        TextView tvTitle = helper.getView(R.id.tv_nickname);

        String cover = bean.getBizImgSrc();
        String title = bean.bizTitle;
        String column = bean.bizTypeName;
        // The count goes through NumberFormatUtil.formatCount, and "播放" (plays) is appended to its
        // result.
        String desc = NumberFormatUtil.formatCount(bean.playcount) + "播放";

        sdvCover.setImageURI(Uri.parse(cover));
        tvColumnName.setText(column);
        tvTitle.setText(title);
        tvPlayCount.setText(desc);
    }
}
