/*
 * Shows the user's video viewing history in a pull-to-refresh list, and fills a recommended
 * section when the history is empty. initView builds the refresh helper and adapter and registers
 * with the host HistoryActivity's clear events. onResume and pull-to-refresh both request the
 * history, and the presenter answers through the View2 callbacks. An empty history reply triggers
 * a second, paged request whose reply feeds the adapter's recommended list. A clear-selected event
 * sends a clear request, whose success reloads the history.
 */
package com.nb350.nbyb.module.history;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.helper.SpringRefreshHelper;
import com.nb350.nbyb.mvp.presenter.HistoryPresenter;
import com.nb350.nbyb.contract.HistoryContract;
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

public class HistoryVideoFragment
    extends BaseFragment<HistoryModel, HistoryPresenter>
    implements HistoryContract.View2 {

  @BindView(R.id.content_recyclerview)
  RecyclerView contentRecyclerview;
  @BindView(R.id.springView)
  SpringView springView;

  /**
   * Created once in initView; both history and recommended replies write into this same adapter.
   */
  private HistoryVideoAdapter contentAdapter;

  /**
   * Stops the pull-to-refresh indicator; every path that ends a history request calls
   * finishLoading on it.
   */
  private SpringRefreshHelper springHelper;


  @Override
  protected int getLayoutId() {
    return R.layout.layout_browse_history_video;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Built before any request can start, because showError and onVideoHistory call finishLoading
    // on it.
    springHelper = setupSpringView(getActivity(), springView);

    contentAdapter = setupRecyclerView(getActivity(), contentRecyclerview);

    // Casts the host to HistoryActivity, so this fragment can only be hosted by that activity.
    registerBackListener();
  }

  @Override
  protected BaseView getMvpView() {
    return this;
  }

  @Override
  public void showError(ApiException e) {
    ToastUtils.show(e.message);
    // Without this the refresh indicator would keep spinning after a failed request.
    springHelper.finishLoading();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Reloads on every resume, so history watched elsewhere shows up when the user returns.
    loadHistory();
  }

  // *************************************************************************************** tools

  private void registerBackListener() {
    ((HistoryActivity) getActivity()).addClearListener(
        new HistoryActivity.ClearListener() {
          @Override
          public void onClearAll() {
          }

          @Override
          public void onClearSelected() {
            // Only a clear of selected items triggers a request here; the clear-all callback does
            // nothing.
            onBackRefresh();
          }
        });
  }

  private HistoryVideoAdapter setupRecyclerView(FragmentActivity context, RecyclerView recyclerView) {
    // A span count of 1 with vertical orientation gives a single-column list.
    recyclerView.setLayoutManager(new GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false));

    HistoryVideoAdapter adapter = new HistoryVideoAdapter(context);
    recyclerView.setAdapter(adapter);

    return adapter;
  }

  private SpringRefreshHelper setupSpringView(Context context, SpringView springView) {
    SpringRefreshHelper springHelper = new SpringRefreshHelper(context, springView);

    springHelper.setRefreshListener(new SpringRefreshHelper.RefreshCallbacks.RefreshListener() {
      @Override
      public void onRefresh() {
        // A pull gesture reruns the same request as onResume.
        loadHistory();
      }
    });

    return springHelper;
  }

  private void onBackRefresh() {
    // The clear request's reply arrives in onClearHistory, which reloads the list on success.
    presenter.clearHistory("2");
  }


  // *************************************************************************************** logic

  private void loadHistory() {
    presenter.loadVideoHistory("", "");
  }

  private void loadRecommendList() {// 加载推荐视频
    presenter.loadPagedHistory("1", "n_m_video_hot", "4", "", "", "");
  }


  // ************************************************************************************ callback


  @Override
  public void onVideoHistory(NbybHttpResponse<history_historyList_newVideo> response) {
    if (!response.ok) {
      // Codes 1001, 1002 and 1003 send the user to LoginActivity; any other failure code only
      // shows the server message.
      switch (response.code) {
        case 1001:
        case 1002:
        case 1003:
          navigateTo(LoginActivity.class, true);
          break;
        default:
          ToastUtils.show(response.msg);
          break;
      }
      // The indicator is stopped on the failure path too, before returning.
      springHelper.finishLoading();
      return;
    }

    springHelper.finishLoading();
    history_historyList_newVideo data = response.data;
    List<history_historyList_newVideo.ListBean> videoList = data.list;
    contentAdapter.setHistoryList(videoList);

    // An empty history starts a second request, whose reply fills the recommended section through
    // onPagedHistory.
    if (videoList.size() == 0) {
      // 历史记录为空，显示推荐的条目
      loadRecommendList();
    }
  }

  @Override
  public void onClearHistory(NbybHttpResponse<history_clearHistory> response) {
    if (!response.ok) {
      ToastUtils.show(response.msg);
      return;
    }
    // The toast includes the cleared count from the reply, then the list is reloaded so the
    // removed entries disappear.
    ToastUtils.show("\u6e05\u9664" + response.data.clearcount + "\u6761\u89c6\u9891\u8bb0\u5f55");
    loadHistory();
  }

  @Override
  public void onPagedHistory(NbybHttpResponse<pstbiz_pagelist> response) {
    // A failed recommendation request only shows the message; the empty history list already set
    // stays in place.
    if (!response.ok) {
      ToastUtils.show(response.msg);
      return;
    }
    pstbiz_pagelist data = response.data;
    List<pstbiz_pagelist.ListBean> videoList = data.list;
    // Fills the adapter's recommended section, separate from the history list set in
    // onVideoHistory.
    contentAdapter.setRecommendList(videoList);
  }

  @Override
  public void onLiveHistory(NbybHttpResponse<history_historyList_live> response) {

  }

  @Override
  public void onCourseHistory(NbybHttpResponse<history_historyList_course> response) {

  }
}
