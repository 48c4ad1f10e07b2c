/*
 * Shows the user's live-stream viewing history as a single-column list inside a HistoryActivity
 * tab. The list is requested on every resume and on pull-to-refresh, and the answer comes back
 * through onLiveHistory. That callback stops the spinner, sends login-related error codes to
 * LoginActivity and appends the returned items. When the history is empty it asks for
 * recommendations instead, and onPagedHistory puts those in the adapter. A clear-all from the host
 * activity goes through presenter.clearHistory, and onClearHistory then reloads the list.
 */
package com.nb350.nbyb.module.history;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.contract.HistoryContract;
import com.nb350.nbyb.helper.SpringRefreshHelper;
import com.nb350.nbyb.mvp.presenter.HistoryPresenter;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.user.history_clearHistory;
import com.nb350.nbyb.bean.user.history_historyList_course;
import com.nb350.nbyb.bean.user.history_historyList_live;
import com.nb350.nbyb.bean.user.history_historyList_newVideo;
import com.nb350.nbyb.mvp.model.HistoryModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.module.login.LoginActivity;

import java.util.List;

/**
 * 直播记录
 */
public class HistoryLiveFragment extends BaseFragment<HistoryModel, HistoryPresenter>
        implements HistoryContract.View2 {

    /**
     * Views are injected by ButterKnife from the layout returned by getLayoutId, so they are only
     * usable after binding and before unbinding.
     */
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.content_recyclerview)
    RecyclerView contentRecyclerview;

    /**
     * Created in initView. showError and onLiveHistory both call finishLoading on it, so it must
     * exist before the first response arrives.
     */
    private SpringRefreshHelper springRefresher;
    private HistoryLiveAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_browse_history_live;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The helper and adapter are built before the clear listener is registered, so a clear-all
        // that reloads the list always finds both ready.
        springRefresher = initSpringView(getActivity(), springView);
        adapter = initRecyclerView(getActivity(), contentRecyclerview);
        setupHistoryListener();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    /**
     * Stops the refresh spinner on a network-level failure as well, so a failed pull-to-refresh
     * does not stay stuck in the loading state.
     */
    @Override
    public void showError(ApiException apiException) {
        //显示错误信息
        ToastUtils.show(apiException.message);
        // 结束下拉刷新
        springRefresher.finishLoading();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than only in initView means the history is fetched again each time
        // the tab becomes visible, including after returning from another screen.
        reloadList();
    }

    private void setupHistoryListener() {
        // The cast requires the host to be HistoryActivity; any other host throws
        // ClassCastException when the view is set up.
        HistoryActivity activity = (HistoryActivity) getActivity();
        activity.addClearListener(new HistoryActivity.ClearListener() {
            @Override
            public void onClearAll() {
                clearHistory();
            }

            // Selective clearing is left empty in this tab, so only clear-all has an effect here.
            @Override
            public void onClearSelected() {
            }
        });
    }

    private HistoryLiveAdapter initRecyclerView(FragmentActivity context, RecyclerView recyclerView) {
        // One span in a vertical GridLayoutManager lays items out as a plain vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        HistoryLiveAdapter adapter = new HistoryLiveAdapter(context);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /*
     * 自定义下拉刷新
     */
    private SpringRefreshHelper initSpringView(FragmentActivity context, SpringView springView) {
        SpringRefreshHelper helper = new SpringRefreshHelper(context, springView);
        helper.setRefreshListener(new SpringRefreshHelper.RefreshCallbacks.RefreshListener() {
            @Override
            public void onRefresh() {
                reloadList();
            }
        });
        return helper;
    }

    private void reloadList() {
        // Both filter arguments are sent empty; the result arrives in onLiveHistory.
        presenter.loadLiveHistory("", "");
    }

    private void clearHistory() {
        // The result of this request arrives in onClearHistory, which reports the count and
        // reloads.
        presenter.clearHistory("1");
    }

    private void loadRecommend() {
        String version = "1";
        String ret = "index_live_app";
        String page = "4";
        String select = "";
        String pagesize = "";
        String teacherphone = "";

        // The parameters are fixed, and the response is handled by onPagedHistory.
        presenter.loadPagedHistory(version, ret, page, select, pagesize, teacherphone);
    }

    @Override
    public void onLiveHistory(NbybHttpResponse<history_historyList_live> response) {
        // 结束下拉刷新
        springRefresher.finishLoading();
        if (!response.ok) {
            // Codes 1001, 1002 and 1003 all fall through to the login redirect. Any other failure
            // code only shows the server message.
            switch (response.code) {
                case 1001:
                case 1002:
                case 1003:
                    //跳转登录
                    navigateTo(LoginActivity.class, true);
                    break;
                default:
                    //显示错误信息
                    ToastUtils.show(response.msg);
                    break;
            }
        } else {
            List<history_historyList_live.ListBean> list = response.data.list;
            // Items are appended before the size check, so an empty response leaves the adapter
            // unchanged until the recommendations replace its contents.
            adapter.appendBeans(list);
            if (list.size() == 0) {
                // 如果浏览列表为空，显示推荐数据
                loadRecommend();
            }
        }
    }

    @Override
    public void onPagedHistory(NbybHttpResponse<pstbiz_pagelist> response) {
        // Unlike onLiveHistory, this callback does not finish the spinner. That has already
        // happened when the empty history response arrived.
        if (!response.ok) {
            ToastUtils.show(response.msg);
            return;
        }
        List<pstbiz_pagelist.ListBean> list = response.data.list;
        adapter.replaceBeans(list);
    }

    /**
     * HistoryContract.View2 requires these empty callbacks. This tab only requests live
     * history, recommendations and clearing.
     */
    @Override
    public void onCourseHistory(NbybHttpResponse<history_historyList_course> response) {
    }

    @Override
    public void onVideoHistory(NbybHttpResponse<history_historyList_newVideo> response) {
    }

    /**
     * On success the toast shows the server's count, for example clearcount 5 gives "清除5条直播记录".
     * The list is then reloaded so the cleared entries disappear.
     */
    @Override
    public void onClearHistory(NbybHttpResponse<history_clearHistory> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
            return;
        }
        ToastUtils.show("清除" + response.data.clearcount + "条直播记录");
        reloadList();
    }
}
