package com.nb350.nbyb.v160.home.module;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.old.course.CourseCellAdapter;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v160.course.CourseFragment;
import com.nb350.nbyb.v160.home.MainTabJump;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页热门课程模块: four courses of its position as a two-column grid of course cells; a cell opens
 * the course room, more opens the course tab.
 */
public class CommonCourseGridView extends RelativeLayout {

    private static final String PST_CODE = "index_course_hot_app";

    private Activity activity;
    private CourseCellAdapter adapter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public CommonCourseGridView(Context context) {
        super(context);
        activity = (Activity) context;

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
        subscriptions.add(ApiClient.getInstance(activity).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizPageList(ApiParams.pstbizPageListParams("1", PST_CODE, "4",
                        null, null, null, null, null, null, null))
                .compose(new SchedulerTransformer<NbybHttpResponse<pstbiz_pagelist>>())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        if (response.ok) {
                            adapter.setNewData(adapter.buildItems(response.data.list, false));
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> response) {
                        refresh();
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                }));
    }

    public void release() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        adapter = null;
        activity = null;
    }
}
