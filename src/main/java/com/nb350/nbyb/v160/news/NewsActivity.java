package com.nb350.nbyb.v160.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.news.ActActListBean;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.CommonTitleBar;
import com.nb350.nbyb.widget.NbRefreshLayout;

import rx.subscriptions.CompositeSubscription;

/**
 * 热点资讯: the paged list of activities and news, five a page. Pull reloads page 1, scrolling to
 * the end loads the next page, an entry with a page address opens it in the web view.
 */
public class NewsActivity extends MvpActivity implements SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 5;

    private NbRefreshLayout nbRefreshLayout;
    private NewsAdapter adapter;
    private int page = 1;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static void start(Context context) {
        context.startActivity(new Intent(context, NewsActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paged_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        CommonTitleBar titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setTitle("热点资讯");
        nbRefreshLayout = findViewById(R.id.nbRefreshLayout);
        nbRefreshLayout.setOnRefreshListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new NewsAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                openNews(adapter.getData().get(position));
            }
        });
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);

        onRefresh();
    }

    /**
     * The entry's page is its anurl on the base URL with the entry id after "#actId=".
     */
    private void openNews(ActActListBean.ListBean item) {
        if (!TextUtils.isEmpty(item.anurl)) {
            WebViewH5Activity.start(this, ServerUrls.resolveBaseUrl(item.anurl) + "#actId=" + item.id);
        }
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
                .postActActList(ApiParams.actListParams("" + page, "" + PAGE_SIZE))
                .compose(new SchedulerTransformer<NbybHttpResponse<ActActListBean>>())
                .subscribe(new HttpCallback<ActActListBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<ActActListBean> response) {
                        showPage(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<ActActListBean> response) {
                        requestPage();
                    }

                    @Override
                    public void onError(ApiError error) {
                        showError(error);
                    }
                }));
    }

    private void showPage(NbybHttpResponse<ActActListBean> response) {
        nbRefreshLayout.setRefreshing(false);
        if (!response.ok || response.data == null) {
            adapter.loadMoreFail();
            ToastUtils.show(response.msg);
            return;
        }
        ActActListBean data = response.data;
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
}
