package com.nb350.nbyb.v160.home.module;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.old.course.CourseCellAdapter;
import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.home.HomeModuleView;
import com.nb350.nbyb.v160.home.MainTabJump;

/**
 * 首页热门课程模块: four courses of its position as a two-column grid of course cells; a cell opens
 * the course room, more opens the course tab.
 */
public class CommonCourseGridView extends HomeModuleView {

    private static final String PST_CODE = "index_course_hot_app";

    private CourseCellAdapter adapter;

    public CommonCourseGridView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.home_common_view, this, true);
        ((TextView) findViewById(R.id.tv_title)).setText("热门课程");
        findViewById(R.id.moreButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MainTabJump.show(activity, CourseFragment.class);
            }
        });

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false));
        adapter = new CourseCellAdapter(activity);
        // A listener must be set for taps to reach CourseCellAdapter.setOnItemClick, which opens the course.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Reloads the four courses; each call replaces the grid.
     */
    public void refresh() {
        load(api().fetchPstbizPageList(ApiParams.pstbizPageListParams("1", PST_CODE, "4",
                null, null, null, null, null, null, null)), data -> {
            adapter.setNewData(adapter.buildItems(data.list, false));
        }, this::refresh);
    }
}
