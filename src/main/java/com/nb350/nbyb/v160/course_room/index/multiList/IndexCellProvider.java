/*
 * Binds one lesson row of the course index. It sets a type label, a title coloured by selection, a
 * minutes-and-seconds duration, and a right-hand icon chosen from the play, purchase, free and
 * trial state. IndexMultiAdapter registers this provider and routes rows whose viewType equals
 * IndexItem.cellType here, inflating the layout returned by layout().
 */
package com.nb350.nbyb.v160.course_room.index.multiList;

import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.course.edu_chList;
import com.nb350.nbyb.util.DensityUtils;

import java.text.DecimalFormat;

/**
 * 二级列表的课时项
 */
public class IndexCellProvider extends BaseItemProvider<IndexItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, IndexItem item, int position) {
        IndexHourItem indexHour = item.hourItem;
        edu_chList.ChlistBean.ClasshoursBean ch = indexHour.bean;

        TextView leftTxt = helper.getView(R.id.tv_leftTxt);
        int type = ch.getType();
        // Type 1 shows the video label and type 2 the audio label; any other value falls through
        // to the unknown label.
        if (type == 1) {
            // 视频
            leftTxt.setText("视频");
        } else if (type == 2) {
            // 音频
            leftTxt.setText("音频");
        } else {
            // 未知
            leftTxt.setText("未知");
        }

        TextView tv_name = helper.getView(R.id.tv_name);
        // The selected flag is set by the adapter's markSelected, which leaves at most one row
        // selected. Both colour branches are needed because row views are recycled and would
        // otherwise keep the previous row's colour.
        if (indexHour.selected) {
            tv_name.setTextColor(Color.parseColor("#F44336"));
        } else {
            tv_name.setTextColor(Color.parseColor("#333333"));
        }
        // Concatenating with an empty string turns a null title into the text "null" instead of
        // throwing.
        tv_name.setText(ch.getTitle() + "");

        TextView tv_time = helper.getView(R.id.tv_time);
        // The duration is in seconds and is split into whole minutes and a truncated remainder.
        // For example, 125.7 gives min 2 and sec 5, shown as 2分5秒. 60 gives only 1分, and anything
        // under one second gives an empty string.
        double duration = ch.getDuration(); // 单位秒
        int min = (int) (duration / 60);
        int sec = (int) (duration % 60);
        StringBuffer sb = new StringBuffer();
        DecimalFormat df = new DecimalFormat("#");
        tv_time.setText(sb
                .append(min > 0 ? df.format(min) + "分" : "")
                .append(sec > 0 ? df.format(sec) + "秒" : "")
                .toString());

        SimpleDraweeView rightImg = helper.getView(R.id.sdv_rightImg);
        // The branch order sets the priority: playing, then purchased, then free, then trial, then
        // locked. Each branch resets the view size because the icons differ (16, 26x14 or 20 dp)
        // and a recycled view keeps the last row's size.
        if (indexHour.selected) {
            ViewGroup.LayoutParams params = rightImg.getLayoutParams();
            params.height = DensityUtils.dp2px(16);
            params.width = DensityUtils.dp2px(16);
            rightImg.setLayoutParams(params);
            // 正在播放
            DraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse("res:///" + R.drawable.ic_index_playing))
                    .setAutoPlayAnimations(true)
                    .build();
            rightImg.setController(controller);
        } else if (indexHour.purchased) {
            ViewGroup.LayoutParams params = rightImg.getLayoutParams();
            params.height = DensityUtils.dp2px(16);
            params.width = DensityUtils.dp2px(16);
            rightImg.setLayoutParams(params);
            // 播放
            rightImg.setImageURI(Uri.parse("res:///" + R.drawable.ic_index_play));
        } else if (ch.getFreeflag() == 1) {
            ViewGroup.LayoutParams params = rightImg.getLayoutParams();
            params.height = DensityUtils.dp2px(14);
            params.width = DensityUtils.dp2px(26);
            rightImg.setLayoutParams(params);
            // 免费
            rightImg.setImageURI(Uri.parse("res:///" + R.drawable.ic_index_free));
        } else if (ch.getTryflag() == 1) {
            ViewGroup.LayoutParams params = rightImg.getLayoutParams();
            params.height = DensityUtils.dp2px(14);
            params.width = DensityUtils.dp2px(26);
            rightImg.setLayoutParams(params);
            // 试看
            rightImg.setImageURI(Uri.parse("res:///" + R.drawable.ic_index_try));
        } else {
            ViewGroup.LayoutParams params = rightImg.getLayoutParams();
            params.height = DensityUtils.dp2px(20);
            params.width = DensityUtils.dp2px(20);
            rightImg.setLayoutParams(params);
            // 锁
            rightImg.setImageURI(Uri.parse("res:///" + R.drawable.ic_index_lock));
        }
    }

    /**
     * Must equal the viewType stored on IndexItem rows, or the adapter will not route them to this
     * provider.
     */
    @Override
    public int viewType() {
        return IndexItem.cellType;
    }

    @Override
    public int layout() {
        return R.layout.item_course_index_cell;
    }
}
