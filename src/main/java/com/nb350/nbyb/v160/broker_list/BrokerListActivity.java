package com.nb350.nbyb.v160.broker_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.cmty.cbo_brokerList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.contract.BrokerListContract;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.mvp.model.BrokerListModel;
import com.nb350.nbyb.mvp.presenter.BrokerListPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.CommonTitleBar;
import com.nb350.nbyb.widget.NbRefreshLayout;

/**
 * 找大哥: the paged broker list. Pull reloads page 1, scrolling to the end loads the next page, a
 * broker opens his page.
 */
public class BrokerListActivity extends MvpActivity<BrokerListPresenter, BrokerListModel>
        implements BrokerListContract.BrokerListView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 20;

    private NbRefreshLayout nbRefreshLayout;
    private BrokerListAdapter adapter;
    private int page = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BrokerListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paged_list;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        CommonTitleBar titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setTitle("找大哥");
        nbRefreshLayout = findViewById(R.id.nbRefreshLayout);
        nbRefreshLayout.setOnRefreshListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new BrokerListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                String url = adapter.getData().get(position).url;
                if (url != null && !url.isEmpty()) {
                    WebViewH5Activity.start(BrokerListActivity.this, ServerUrls.resolveBaseUrl(url));
                }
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
        LoginBean login = UserCache.getLoginBean();
        String userId = login != null && login.userinfo != null ? login.userinfo.id : null;
        presenter.loadBrokerList(userId, "" + page, "" + PAGE_SIZE);
    }

    @Override
    public void showBrokerList(NbybHttpResponse<cbo_brokerList> response) {
        nbRefreshLayout.setRefreshing(false);
        if (!response.ok || response.data == null) {
            adapter.loadMoreFail();
            ToastUtils.show(response.msg);
            return;
        }
        cbo_brokerList data = response.data;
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
        nbRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
        ToastUtils.show(error.message);
    }
}
