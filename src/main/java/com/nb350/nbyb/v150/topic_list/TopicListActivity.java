package com.nb350.nbyb.v150.topic_list;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_topicList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.topic.TopicActivity;
import com.nb350.nbyb.widget.CommonTitleBar;
import com.nb350.nbyb.widget.NbRefreshLayout;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * 话题: the paged list of community topics. Pull reloads page 1, scrolling to the end loads the
 * next page (a page shorter than the page size is the last), a topic opens its page.
 */
public class TopicListActivity extends MvpActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 20;

    private NbRefreshLayout nbRefreshLayout;
    private TopicAdapter adapter;
    private int page = 1;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static void start(Context context) {
        context.startActivity(new Intent(context, TopicListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paged_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        CommonTitleBar titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setTitle("话题");
        nbRefreshLayout = findViewById(R.id.nbRefreshLayout);
        nbRefreshLayout.setOnRefreshListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new TopicAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                TopicActivity.start(TopicListActivity.this, adapter.getData().get(position).getId());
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
        final int requested = page;
        subscriptions.add(ApiClient.getInstance(this).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchTopicList(ApiParams.topicListParams(null, "" + requested, "" + PAGE_SIZE))
                .compose(new SchedulerTransformer<NbybHttpResponse<List<cbo_topicList>>>())
                .subscribe(new HttpCallback<List<cbo_topicList>>() {
                    @Override
                    public void onResponse(NbybHttpResponse<List<cbo_topicList>> response) {
                        showPage(requested, response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<List<cbo_topicList>> response) {
                        requestPage();
                    }

                    @Override
                    public void onError(ApiError error) {
                        showError(error);
                    }
                }));
    }

    private void showPage(int requested, NbybHttpResponse<List<cbo_topicList>> response) {
        nbRefreshLayout.setRefreshing(false);
        if (!response.ok) {
            adapter.loadMoreFail();
            ToastUtils.show(response.msg);
            return;
        }
        List<cbo_topicList> list = response.data;
        if (requested == 1) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        if (list == null || list.size() < PAGE_SIZE) {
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

    private static class TopicAdapter extends BaseQuickAdapter<cbo_topicList, BaseViewHolder> {

        TopicAdapter() {
            super(R.layout.topic_list_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, cbo_topicList item) {
            SimpleDraweeView coverView = helper.getView(R.id.sdv_img);
            TextView nameView = helper.getView(R.id.tv_name);
            coverView.setImageURI(Uri.parse(String.valueOf(ServerUrls.resolveResUrl(item.getCover()))));
            nameView.setText("#" + item.getTitle() + "#");
        }
    }
}
