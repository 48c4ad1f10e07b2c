package com.nb350.nbyb.v150.teacher_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.TeacherItem;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.CommonTitleBar;
import com.nb350.nbyb.widget.NbRefreshLayout;

import rx.subscriptions.CompositeSubscription;

/**
 * 财经大咖: the paged list of hot teachers. Pull reloads page 1, scrolling to the end loads the next
 * page, a teacher opens his home page.
 */
public class TeacherListActivity extends MvpActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 20;

    private NbRefreshLayout nbRefreshLayout;
    private TeacherAdapter adapter;
    private TeacherItem teacherItem = new TeacherItem();
    private int page = 1;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static void start(Context context) {
        context.startActivity(new Intent(context, TeacherListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paged_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        CommonTitleBar titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setTitle("财经大咖");
        nbRefreshLayout = findViewById(R.id.nbRefreshLayout);
        nbRefreshLayout.setOnRefreshListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new TeacherAdapter(teacherItem);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                teacherItem.openHomePage(TeacherListActivity.this, adapter.getData().get(position).bizInt);
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        onRefresh();
    }

    @Override
    public void onRefresh() {
        page = 1;
        requestPage();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        requestPage();
    }

    private void requestPage() {
        subscriptions.add(ApiClient.getInstance(this).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPstbizPageList(ApiParams.pstbizPageListParams("" + page, "lecturer_list_hot", "" + PAGE_SIZE,
                        null, null, null, null, null, null, null))
                .compose(new SchedulerTransformer<NbybHttpResponse<pstbiz_pagelist>>())
                .subscribe(new HttpCallback<pstbiz_pagelist>() {
                    @Override
                    public void onResponse(NbybHttpResponse<pstbiz_pagelist> response) {
                        showPage(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<pstbiz_pagelist> response) {
                        requestPage();
                    }

                    @Override
                    public void onError(ApiError error) {
                        showError(error);
                    }
                }));
    }

    private void showPage(NbybHttpResponse<pstbiz_pagelist> response) {
        nbRefreshLayout.setRefreshing(false);
        if (!response.ok || response.data == null) {
            adapter.loadMoreFail();
            ToastUtils.show(response.msg);
            return;
        }
        pstbiz_pagelist data = response.data;
        if (data.firstPage) {
            adapter.setNewData(data.list);
        } else if (data.list != null) {
            adapter.addData(data.list);
        }
        if (data.lastPage) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(ApiError error) {
        if (nbRefreshLayout != null) {
            nbRefreshLayout.setRefreshing(false);
            adapter.loadMoreFail();
        }
        ToastUtils.show(error.message);
    }

    @Override
    protected void onDestroy() {
        subscriptions.unsubscribe();
        super.onDestroy();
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
