/*
 * Binds RecordCell items to the cells of the horizontal recording list and tracks a single
 * selected cell. createCells turns raw video entries into cells with spacing and the current
 * default cover. Selection moves either by a click or by selectPosition. Each change clears every
 * flag, sets at most one, and redraws the whole list.
 */
package com.nb350.nbyb.v150.live_room.main.recordVideoList;

import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.imclient.bean.body.RecordListNotifBody;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.ViewUtils;
import com.nb350.nbyb.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：录像列表适配器
 *
 */
public class ListAdapter extends BaseQuickAdapter<RecordCell, BaseViewHolder> {

    /**
     * Cover used for videos without their own. It is copied into cells when they are created or
     * patched in by setDefaultCover.
     */
    private String defaultCover;

    public ListAdapter() {
        super(R.layout.liveroom_recordlist_cell);
    }

    /**
     * Positions at or past the end are ignored, leaving nothing selected; the position is expected
     * to be non-negative.
     */
    private void markSelected(int position) {
        List<RecordCell> data = getData();
        if (position < data.size()) {
            data.get(position).selected = true;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordCell item) {
        SimpleDraweeView sdv_cover = helper.getView(R.id.sdv_cover);
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_videoType = helper.getView(R.id.tv_videoType);
        TextView tv_time = helper.getView(R.id.tv_time);
        helper.getView(R.id.v_coverSelect);
        RecordListNotifBody.UrlBean video = item.video;

        ViewUtils.applyPadding(helper.itemView, item.padding);

        // An empty cover falls back to the cell's default cover; otherwise the server path is
        // resolved to a full address.
        if (TextUtils.isEmpty(video.cover)) {
            sdv_cover.setImageURI(Uri.parse(item.defaultCoverUrl));
        } else {
            sdv_cover.setImageURI(Uri.parse(ServerUrls.resolveResUrl(video.cover)));
        }
        tv_title.setText(String.valueOf(video.title));
        tv_time.setText(String.valueOf(DateUtils.formatMillis(DateUtils.parseDefaultDateToMillis(video.uptime), "MM-dd")));
        // Types other than 1 and 2 clear the label, so a reused cell does not keep an earlier
        // video's text.
        if (video.type == 1) {
            tv_videoType.setText("直播回放·");
        } else if (video.type == 2) {
            tv_videoType.setText("录制视频·");
        } else {
            tv_videoType.setText("");
        }
        helper.itemView.setSelected(item.selected);
    }

    @Override
    public void setOnItemClick(View v, int position) {
        // The registered listener runs first through super, then the highlight moves to the
        // clicked cell.
        super.setOnItemClick(v, position);
        clearSelection();
        markSelected(position);
        notifyDataSetChanged();
    }

    private void clearSelection() {
        List<RecordCell> data = getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).selected = false;
        }
    }

    public List<RecordCell> createCells(List<RecordListNotifBody.UrlBean> videos) {
        if (videos == null) {
            videos = new ArrayList<>();
        }

        List<RecordCell> result = new ArrayList<>();

        for (int i = 0; i < videos.size(); i++) {
            RecordCell recordCell = new RecordCell();
            //第一项左右都留边距，其余只留右边距
            if (i == 0) {
                // With three videos the row gets 14 dp before the first cell and 14 dp after each
                // cell, giving even gaps and equal margins at both ends.
                recordCell.padding = new Rect(DensityUtils.dp2px(14), 0, DensityUtils.dp2px(14), 0);
            } else {
                recordCell.padding = new Rect(0, 0, DensityUtils.dp2px(14), 0);
            }
            recordCell.selected = false;
            recordCell.video = videos.get(i);
            recordCell.defaultCoverUrl = defaultCover;
            result.add(recordCell);
        }
        return result;
    }

    public void setDefaultCover(String coverUrl) {
        this.defaultCover = coverUrl;
        List<RecordCell> data = getData();
        // Existing cells are patched only when the first has no cover yet. Since createCells gives
        // every cell the same value, the first stands for all.
        if (data.size() > 0 && data.get(0).defaultCoverUrl == null) {
            for (int i = 0; i < data.size(); i++) {
                data.get(i).defaultCoverUrl = coverUrl;
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Same selection path as a click, but no item-click listener is called.
     */
    public void selectPosition(int index) {
        clearSelection();
        markSelected(index);
        notifyDataSetChanged();
    }
}
