/*
 * Shows video entries in a single vertical column and hands each row's layout and binding to one
 * shared VideoLargeItem presenter. The constructor takes the row layout id from that presenter,
 * registers the adapter as its own click listener and attaches it to the RecyclerView. convert
 * rebinds the presenter to each row before filling it. A click opens the video through the
 * presenter, a null or empty data set installs an empty view, and showHeaderCount rebuilds a count
 * header.
 */
package com.nb350.nbyb.comm.adapter;

import android.app.Activity;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.comm.item.VideoLargeItem;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.widget.EmptyView;

import java.util.List;

public class VideoLargeListAdapter extends BaseQuickAdapter<pstbiz_pagelist.ListBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemClickListener {

    private final Activity activity;
    private final VideoLargeItem itemPresenter;
    private final RecyclerView recyclerView;

    public VideoLargeListAdapter(Activity activity, RecyclerView recyclerView, VideoLargeItem itemPresenter) {
        super(itemPresenter.getLayoutId());
        this.activity = activity;
        this.itemPresenter = itemPresenter;
        this.recyclerView = recyclerView;

        setOnItemClickListener(this);
        openLoadAnimation(BaseQuickAdapter.SCALEIN);

        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, pstbiz_pagelist.ListBean item) {
        // bind must run before bindData because it looks up the child views of this row in the
        // shared presenter. The padding is 12dp on the left and right and 3dp on the top and
        // bottom.
        itemPresenter.bind(helper.itemView);
        itemPresenter.setPadding(new Rect(DensityUtils.dp2px(12), DensityUtils.dp2px(3), DensityUtils.dp2px(12), DensityUtils.dp2px(3)));
        itemPresenter.bindData(item);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        pstbiz_pagelist.ListBean item = getData().get(position);
        // bizInt becomes the string id, e.g. 42 becomes "42".
        String videoId = "" + item.bizInt;
        itemPresenter.openVideo(activity, videoId);
    }

    @Override
    public void setNewData(@Nullable List<pstbiz_pagelist.ListBean> data) {
        super.setNewData(data);

        // The empty view is set only when the list is null or has no items. A non-empty list
        // leaves any earlier empty view as it is.
        if (data == null || data.size() == 0) {
            setEmptyView(new EmptyView.EmptyViewBuilder(recyclerView)
                    .setImage(R.drawable.empty_img_video).setText("暂无数据").build().getView());
        }
    }


    public void showHeaderCount(int totalCount) {
        // Any old header is removed first, so repeated calls keep at most one header, and a count
        // of zero or less leaves none. For example, 5 shows 全部视频（5）.
        removeAllHeaderView();

        if (totalCount <= 0) {
            return;
        }

        View tabHeader = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.teacher_homepage_tab_header, (ViewGroup) recyclerView.getParent(), false);
        TextView name = tabHeader.findViewById(R.id.tv_name);
        name.setText("全部视频（" + totalCount + "）");
        addHeaderView(tabHeader);
    }
}
