package com.nb350.nbyb.v160.home.header.teacher_list;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.TeacherItem;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.teacher_list.TeacherListActivity;

import rx.subscriptions.CompositeSubscription;

/**
 * 首页财经大咖: the first hot teachers; a row opens the teacher's home page, more opens the
 * teacher list. Hidden while the list is empty.
 */
public class TeacherListView extends RelativeLayout {

    private Activity activity;
    private TeacherAdapter adapter;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public TeacherListView(Context context) {
        super(context);
        activity = (Activity) context;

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
        final TeacherItem teacherItem = new TeacherItem();
        adapter = new TeacherAdapter(teacherItem);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                teacherItem.openHomePage(activity, adapter.getData().get(position).bizInt);
            }
        });
        recyclerView.setAdapter(adapter);
        setVisibility(GONE);
    }

    public void loadData() {
        subscriptions.add(ApiClient.getInstance(activity).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizPageList(ApiParams.pstbizPageListParams("1", "lecturer_list_hot", "3",
                        null, null, null, null, null, null, null))
                .compose(new SchedulerTransformer<NbybHttpResponse<pstbiz_pagelist>>())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        if (response.ok) {
                            adapter.setNewData(response.data.list);
                            boolean empty = response.data.list == null || response.data.list.isEmpty();
                            setVisibility(empty ? GONE : VISIBLE);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> response) {
                        loadData();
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
            teacherItem.bindBiz(item);
        }
    }
}
