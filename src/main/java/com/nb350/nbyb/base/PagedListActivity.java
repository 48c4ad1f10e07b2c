package com.nb350.nbyb.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.CommonTitleBar;
import com.nb350.nbyb.widget.NbRefreshLayout;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A screen of one paged list (layout activity_paged_list): a title, pull reloads page 1, scrolling to the end
 * loads the next page, a tap opens the row. A subclass names its title, adapter and row action, asks for the page
 * in {@link #page} and hands the answer to {@link #showPage} or {@link #showFailure}.
 */
public abstract class PagedListActivity<P extends BasePresenter, M extends BaseModel, T> extends MvpActivity<P, M>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    protected int page = 1;
    private NbRefreshLayout nbRefreshLayout;
    private BaseQuickAdapter<T, ?> adapter;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    protected abstract String getTitleText();

    protected abstract BaseQuickAdapter<T, ?> createAdapter();

    protected abstract void openItem(T item);

    /**
     * Asks for the page in {@link #page}.
     */
    protected abstract void requestPage();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paged_list;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        CommonTitleBar titleBar = findViewById(R.id.commonTitleBar);
        titleBar.setTitle(getTitleText());
        nbRefreshLayout = findViewById(R.id.nbRefreshLayout);
        nbRefreshLayout.setOnRefreshListener(this);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = createAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                openItem(adapter.getData().get(position));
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

    /**
     * Runs a page request: the answer goes to show, a renewed session asks again, a failure without an answer
     * goes to showError.
     */
    protected <D> void request(Observable<NbybHttpResponse<D>> observable, final Action1<NbybHttpResponse<D>> show) {
        subscriptions.add(observable
                .compose(new SchedulerTransformer<NbybHttpResponse<D>>())
                .subscribe(new HttpCallback<D>() {
                    @Override
                    public void onResponse(NbybHttpResponse<D> response) {
                        show.call(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<D> response) {
                        requestPage();
                    }

                    @Override
                    public void onError(ApiError error) {
                        showError(error);
                    }
                }));
    }

    /**
     * An answered page: the first page replaces the list, a later one is added to it; the last ends the loading.
     */
    protected void showPage(List<T> list, boolean first, boolean last) {
        nbRefreshLayout.setRefreshing(false);
        if (first) {
            adapter.setNewData(list);
        } else if (list != null) {
            adapter.addData(list);
        }
        if (last) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    /**
     * A page the backend refused: the load fails with its message.
     */
    protected void showFailure(String msg) {
        if (page > 1) {
            page--;
        }
        nbRefreshLayout.setRefreshing(false);
        adapter.loadMoreFail();
        ToastUtils.show(msg);
    }

    @Override
    public void showError(ApiError error) {
        if (page > 1) {
            page--;
        }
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
