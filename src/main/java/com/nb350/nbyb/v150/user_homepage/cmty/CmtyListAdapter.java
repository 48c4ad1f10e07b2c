/*
 * Shows one user's communities in a single-column list, with each row drawn by one shared CmtyItem
 * helper. The constructor attaches the adapter to the RecyclerView and makes a row tap open that
 * community's intro page by id. setCmtyList takes a first page, rebuilds the count header and adds
 * an empty view when there are no rows; later pages go through the inherited addData.
 */
package com.nb350.nbyb.v150.user_homepage.cmty;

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
import com.nb350.nbyb.bean.cmty.center_cmtyList;
import com.nb350.nbyb.comm.item.community.CmtyItem;
import com.nb350.nbyb.util.DensityUtils;
import com.nb350.nbyb.widget.EmptyView;

import java.util.List;

class CmtyListAdapter extends BaseQuickAdapter<center_cmtyList.ListBean, BaseViewHolder> {

    private final RecyclerView recyclerView;
    private final CmtyItem itemHelper;

    CmtyListAdapter(Activity activity, RecyclerView recyclerView, final CmtyItem itemHelper) {
        super(itemHelper.getLayoutId());
        this.itemHelper = itemHelper;
        this.recyclerView = recyclerView;

        // A grid with a span of 1 lays the rows out as one vertical column.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false));
        openLoadAnimation(SCALEIN);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                center_cmtyList.ListBean bean = CmtyListAdapter.this.getData().get(position);
                // The numeric id is passed on as a string.
                itemHelper.openIntro(activity, bean.getId() + "");
            }
        });
        recyclerView.setAdapter(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, center_cmtyList.ListBean item) {
        // The shared helper is pointed at this row's view first, so the padding and data that
        // follow apply to this row.
        itemHelper.bind(helper.itemView);
        // 14 dp left and right, 10 dp top and bottom.
        itemHelper.setPadding(new Rect(DensityUtils.dp2px(14), DensityUtils.dp2px(10), DensityUtils.dp2px(14), DensityUtils.dp2px(10)));
        itemHelper.bindCenterCmty(item);
    }

    public void setCmtyList(@Nullable List<center_cmtyList.ListBean> list, int total, boolean isSelf) {
        updateHeader(total, isSelf);

        super.setNewData(list);
        // The empty view is only set when the new page is null or has no rows.
        if (list == null || list.size() == 0) {
            setEmptyView(new EmptyView.EmptyViewBuilder(recyclerView)
                    .setImage(R.drawable.empty_img_cmty)
                    .setText("暂无数据")
                    .build()
                    .getView());
        }
    }

    private void updateHeader(int total, boolean self) {
        // Removing first keeps at most one header across reloads; none is added when total is 0 or
        // less.
        removeAllHeaderView();
        if (total > 0) {
            LayoutInflater inflater = LayoutInflater.from(recyclerView.getContext());
            View header = inflater.inflate(R.layout.teacher_homepage_tab_header, (ViewGroup) recyclerView.getParent(), false);
            TextView tv_name = header.findViewById(R.id.tv_name);
            // With self false and total 3 the title reads TA的社群（3）.
            tv_name.setText((self ? "我" : "TA") + "的社群（" + total + "）");
            addHeaderView(header);
        }
    }

}
