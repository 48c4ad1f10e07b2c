/*
 * Community "recommend" page: a pull-to-refresh list that loads 20 entries per page from
 * requestDynList with null as the third argument. Pull-to-refresh and the initial load request
 * page 1, and scrolling to the end requests the next page. Failed or non-ok load-more requests
 * step page back and mark the load as failed. A first page replaces the list, later pages append,
 * and the spinner stops after each answer.
 */
package com.nb350.nbyb.v150.cmty;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.cmty.cbo_dynList;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.DynListContract;
import com.nb350.nbyb.mvp.model.CmtyModel;
import com.nb350.nbyb.mvp.presenter.CmtyPresenter;
import com.nb350.nbyb.main.MainActivity;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.cmty.multilist.ListItem;
import com.nb350.nbyb.v150.cmty.multilist.MultipleListAdapter;
import com.nb350.nbyb.widget.NbRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区 - 推荐
 */

public class CmtyRecommendFragment extends MvpFragment<CmtyPresenter, CmtyModel> implements
        DynListContract.DynListView,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.nbRefresh)
    NbRefreshLayout nbRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Sent with every request as a string, so each page holds up to 20 entries.
     */
    private int pageSize = 20;
    /**
     * Current page number; onRefresh resets it to 1 and load-more pre-increments it.
     */
    private int page;
    private MultipleListAdapter adapter; // 适配器

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cmty_recommend;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        MainActivity mainActivity = (MainActivity) getActivity();

        nbRefresh.setOnRefreshListener(this);
        adapter = new MultipleListAdapter(mainActivity, recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);

        // The first page is requested as soon as the refresh listener and adapter are in place.
        onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the current one, for example "2" after page 1; the rollback on
        // failure undoes this increment.
        presenter.requestDynList((++page) + "", pageSize + "", null);
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void showError(ApiError e) {
        ToastUtils.show(e.message);
        // Only failures past page 1 count as load-more failures. A failed page 2 returns page to 1
        // so the next load-more asks for 2 again.
        if (page > 1) {
            page--;
            adapter.loadMoreFail();
        }
        nbRefresh.setRefreshing(false);
    }

    @Override
    public void showDynList(NbybHttpResponse<cbo_dynList> response) {
        if (response.ok) {
            List<cbo_dynList.ListBean> records = response.data.getList();
            ArrayList<ListItem> itemList = adapter.buildItems(records);
            // isFirstPage and isLastPage come from the response, not from the local counter.
            if (response.data.isFirstPage()) {
                adapter.setNewData(itemList);
            } else {
                adapter.addData(itemList);
            }
            if (response.data.isLastPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            ToastUtils.show(response.msg);
            if (page > 1) {
                page--;
                adapter.loadMoreFail();
            }
        }

        // Runs on success and failure alike so the spinner always stops.
        nbRefresh.setRefreshing(false);
    }

    /**
     * 下拉刷新：从第一页重新请求
     */
    @Override
    public void onRefresh() {
        // The assignment inside the expression resets page to 1 and requests "1" in the same
        // statement.
        presenter.requestDynList((page = 1) + "", pageSize + "", null);
    }

}
