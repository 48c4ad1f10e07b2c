/*
 * Builds the hot teacher module: it inflates the shared home module layout, fills a vertical list
 * through TeacherAdapter with one shared TeacherItem, and starts hidden. Each loadData call
 * fetches the lecturer_list_hot position through HomeModuleView.load, replaces the rows and shows
 * the module only for a non-empty list. Taps open a teacher's home page, and the more button opens
 * TeacherListActivity.
 */
package com.nb350.nbyb.v160.home.header.teacher_list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.comm.item.TeacherItem;
import com.nb350.nbyb.v150.teacher_list.TeacherListActivity;
import com.nb350.nbyb.v160.home.HomeModuleView;

/**
 * 首页财经大咖: the first hot teachers; a row opens the teacher's home page, more opens the
 * teacher list. Hidden while the list is empty.
 */
public class TeacherListView extends HomeModuleView {

    /**
     * The adapter is created once in the constructor; loadData swaps its data, and the click
     * listener reads the tapped row back from it.
     */
    private TeacherAdapter adapter;

    public TeacherListView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.home_common_view, this, true);
        ((TextView) findViewById(R.id.tv_title)).setText("财经大咖");
        findViewById(R.id.moreButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TeacherListActivity.start(activity);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        // The same TeacherItem binds every row and opens home pages, so it holds no per-row state
        // that outlives one convert call.
        final TeacherItem teacherItem = new TeacherItem();
        adapter = new TeacherAdapter(teacherItem);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped row's bizInt, read from the adapter's current data at position, is
                // what openHomePage receives.
                teacherItem.openHomePage(activity, adapter.getData().get(position).bizInt);
            }
        });
        recyclerView.setAdapter(adapter);
        // The module stays hidden until a load returns teachers, so a failed or empty load adds
        // nothing to the home list.
        setVisibility(GONE);
    }

    public void loadData() {
        // A renewed session reruns loadData, which builds and sends the same request again.
        load(api().fetchPstbizPageList(ApiParams.pstbizPageListParams("1", "lecturer_list_hot", "3",
                null, null, null, null, null, null, null)), data -> {
            adapter.setNewData(data.list);
            // For a null or empty list the rows are cleared first and the module is then hidden;
            // one or more teachers make it visible.
            boolean empty = data.list == null || data.list.isEmpty();
            setVisibility(empty ? GONE : VISIBLE);
        }, this::loadData);
    }

    private static class TeacherAdapter extends BaseQuickAdapter<pstbiz_pagelist.ListBean, BaseViewHolder> {

        private final TeacherItem teacherItem;

        TeacherAdapter(TeacherItem teacherItem) {
            super(teacherItem.getLayoutId());
            this.teacherItem = teacherItem;
        }

        @Override
        protected void convert(BaseViewHolder helper, pstbiz_pagelist.ListBean item) {
            // bind points the shared item at this row before the data goes in.
            teacherItem.bind(helper.itemView);
            // This must follow bind; otherwise this row's data would be written into the views of
            // the row bound before it.
            teacherItem.bindBiz(item);
        }
    }
}
