/*
 * Binds live-stream search results into two-column grid cells and opens the live room when a cell
 * is tapped. Run assignPadding on each page before it reaches the adapter. convert applies only
 * the padding stored on the item, and when none is stored it leaves the recycled cell's old
 * padding in place. convert picks the count icon and the animated tag from the item's openflag.
 * setOnItemClick reads the tapped item back from the adapter's data by its position.
 */
package com.nb350.nbyb.v150.search.content.live;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ContentListAdapter extends BaseQuickAdapter<SearchBean.LivesBean.ListBean, BaseViewHolder> {
    /**
     * Held weakly so the adapter does not keep the activity alive; once the activity is collected,
     * taps are ignored.
     */
    private WeakReference<Activity> activityRef;

    public ContentListAdapter(Activity activity) {
        super(R.layout.live_home_cell);
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchBean.LivesBean.ListBean item) {
        Rect rect = item.getPadding();
        if (rect != null) {
            helper.itemView.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        }

        TextView tvTitle = helper.getView(R.id.tvTitle);
        tvTitle.setText(item.getBizTitle());

        SimpleDraweeView sdvCover = helper.getView(R.id.sdvCover);
        sdvCover.setImageURI(Uri.parse(item.getBizImgSrc()));

        TextView tvTeacherNick = helper.getView(R.id.tvTeacherNick);
        tvTeacherNick.setText(item.getNick());

        TextView tvType =helper.getView(R.id.tv_type);
        String typeName = item.getBizParentName();
        tvType.setText(String.valueOf(typeName));

        TextView tvNum = helper.getView(R.id.tvNum);
        ImageView ivNumIcon = helper.getView(R.id.ivNumIcon);
        // With openflag 2 the cell shows the fan icon, otherwise the hot icon; in both cases the
        // count text is getFanscount run through NumberFormatUtils.formatCount.
        if (item.getOpenflag() == 2) {
            ivNumIcon.setImageResource(R.drawable.ic_live_fan);
            tvNum.setText(NumberFormatUtils.formatCount(item.getFanscount()));
        } else {
            ivNumIcon.setImageResource(R.drawable.ic_live_hot2);
            tvNum.setText(NumberFormatUtils.formatCount(item.getFanscount()));
        }

        SimpleDraweeView sdv_livingTag = helper.getView(R.id.sdv_livingTag);
        // The tag is hidden with INVISIBLE rather than GONE, so it keeps its space in the layout.
        // Otherwise a new controller loads the bundled GIF through a local-resource URI and plays
        // it automatically.
        if (item.getOpenflag() == 2) {
            sdv_livingTag.setVisibility(View.INVISIBLE);
        } else {
            sdv_livingTag.setVisibility(View.VISIBLE);
            DraweeController gifController = Fresco.newDraweeControllerBuilder()
                    .setUri(new Uri.Builder()
                            .scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                            .path(String.valueOf(R.drawable.ic_live_living_gif))
                            .build())
                    .setAutoPlayAnimations(true)//设置自动播放gif动画
                    .build();
            sdv_livingTag.setController(gifController);
        }
    }

    @Override
    public void setOnItemClick(View v, int position) {
        super.setOnItemClick(v, position);

        // Drops the tap if the activity is gone or the position is past the end of the data.
        Activity activity = activityRef.get();
        if (activity == null) return;
        if (getData().size() <= position) return;

        SearchBean.LivesBean.ListBean listBean = getData().get(position);
        Intent intent = new Intent(activity, LiveRoomActivity.class);
        // The extra is bizInt turned into a string by concatenation.
        intent.putExtra("uid", ""+listBean.getBizInt());
        activity.startActivity(intent);
    }

    /**
     * 给数据集合增加padding
     *
     * @param data 数据集合
     */
    public List<SearchBean.LivesBean.ListBean> assignPadding(List<SearchBean.LivesBean.ListBean> data) {
        // A null list becomes a new empty one, so callers always get a non-null list; items are
        // changed in place and the same list is returned.
        if(data == null) data = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Even indexes get the wider gap on the left and odd ones on the right, matching a
            // two-column grid. For example, item 0 gets 14dp left and 5dp right, and item 1 gets
            // 5dp left and 14dp right, leaving 10dp between them.
            if (i % 2 == 0) {
                data.get(i).setPadding(new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(10), DensityUtils.dp2px(5), DensityUtils.dp2px(10)));
            } else {
                data.get(i).setPadding(new Rect(DensityUtils.dp2px(5), DensityUtils.dp2px(10), DensityUtils.dp2px(14), DensityUtils.dp2px(10)));
            }
        }
        return data;
    }
}
