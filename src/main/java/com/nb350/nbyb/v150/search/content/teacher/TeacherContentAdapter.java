/*
 * Shows lecturer search results as a one-column grid and opens a lecturer's home page when a row
 * is tapped. The constructor does all the setup, including attaching the adapter to the given
 * RecyclerView, so creating the adapter is enough to wire the list. Row views use the
 * TeacherItem's layout, and that same TeacherItem fills every row on bind. When new data is null
 * or empty, an empty view with an image and placeholder text is installed.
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
import com.nb350.nbyb.bean.common.SearchBean;
import com.nb350.nbyb.comm.item.TeacherItem;
import com.nb350.nbyb.widget.EmptyView;

import java.util.List;

class TeacherContentAdapter extends BaseQuickAdapter<SearchBean.MediaOwners.ListBean, BaseViewHolder> {

    private final TeacherItem cellHelper;
    private final RecyclerView recyclerView;

    /**
     * cellHelper must be non-null, because its layout id is read in the super call before any
     * field is set.
     */
    TeacherContentAdapter(final Activity activity, RecyclerView rv, final TeacherItem cellHelper) {
        super(cellHelper.getLayoutId());
        this.recyclerView = rv;
        this.cellHelper = cellHelper;

        //设置单列
        rv.setLayoutManager(new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false));
        openLoadAnimation(SCALEIN);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data list, and the entry's bizInt
                // picks the home page to open.
                SearchBean.MediaOwners.ListBean data = getData().get(position);
                cellHelper.openHomePage(activity, data.getBizInt());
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
    protected void convert(BaseViewHolder holder, SearchBean.MediaOwners.ListBean dataEntity) {
        //改变cell的间距
        cellHelper.initViews(holder.itemView);

        // initViews is given this holder's item view before bindSearch writes the entry, and the
        // one TeacherItem is reused for every row.
        cellHelper.bindSearch(dataEntity);
    }

    /**
     * 重置内容列表
     *
     * @param data 数据
     */
    @Override
    public void setNewData(@Nullable List<SearchBean.MediaOwners.ListBean> data) {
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
