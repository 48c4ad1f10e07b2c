/*
 * Shows recommended lecturers from a page-list response in a one-column grid and opens a
 * lecturer's home page on tap. It works like the content adapter, but binds page-list entries
 * through bindBiz and reads bizInt as a field. The constructor attaches the adapter to the given
 * RecyclerView, and a null or empty list installs an empty view with placeholder text.
 */
package com.nb350.nbyb.v150.search.content.teacher;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.comm.item.TeacherItem;
import com.nb350.nbyb.widget.EmptyView;

import java.util.List;

class TeacherRecommendAdapter extends BaseQuickAdapter<pstbiz_pagelist.ListBean, BaseViewHolder> {

    private final TeacherItem cellHelper;
    private final RecyclerView recyclerView;

    /**
     * cellHelper must be non-null, because its layout id is read in the super call before any
     * field is set.
     */
    TeacherRecommendAdapter(final Activity activity, RecyclerView rv, final TeacherItem cellHelper) {
        super(cellHelper.getLayoutId());
        this.recyclerView = rv;
        this.cellHelper = cellHelper;

        //设置单列
        rv.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
        openLoadAnimation(SCALEIN);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's entry is read from the current data by position, and its
                // bizInt picks the home page.
                pstbiz_pagelist.ListBean data = getData().get(position);
                cellHelper.openHomePage(activity, data.bizInt);
            }
        });
        rv.setAdapter(this);
    }

    /**
     * 绑定cell数据
     *
     * @param holder     holder
     * @param dataEntity data
     */
    @Override
    protected void convert(BaseViewHolder holder, final pstbiz_pagelist.ListBean dataEntity) {
        //改变cell的间距
        cellHelper.initViews(holder.itemView);

        // The one TeacherItem is given each holder's view before bindBiz writes the entry.
        cellHelper.bindBiz(dataEntity);
    }

    /**
     * 重置内容列表
     *
     * @param data 数据
     */
    @Override
    public void setNewData(@Nullable List<pstbiz_pagelist.ListBean> data) {
        //调用父类的赋值逻辑
        super.setNewData(data);
        //判断下是否为空数据
        if (data == null || data.size() == 0) {
            //设置空view
            setEmptyView(new EmptyView.EmptyViewBuilder(recyclerView)
                    .setImage(R.drawable.empty_img_cmty)
                    .setText("暂无数据")
                    .build()
                    .getView());
        }
    }
}
