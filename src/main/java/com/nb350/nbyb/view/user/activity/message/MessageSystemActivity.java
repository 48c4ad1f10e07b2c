/*
 * Shows system notices as a paged list with pull-to-refresh and load-more. initData wires both
 * triggers, requests page 1 and asks the presenter to mark the notices as read. The page field is
 * shared state: loadFirstPage resets it, and loadNextPage advances it before sending the request.
 * After a later page fails, onListLoaded and onError step page back, so the next scroll retries
 * that page. showLoadResult treats page 1 as a refresh and any higher page as a load-more.
 */
package com.nb350.nbyb.view.user.activity.message;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.module.user.presenter.MessagePresenter;
import com.nb350.nbyb.module.user.contract.MsgContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.model.user.bean.MsgListBean;
import com.nb350.nbyb.model.user.bean.MsgReadBean;
import com.nb350.nbyb.model.user.bean.MsgReadFlagBean;
import com.nb350.nbyb.model.user.logic.MsgModelLogic;
import com.nb350.nbyb.network.error.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import java.util.List;

public class MessageSystemActivity extends BaseActivity<MsgModelLogic, MessagePresenter> implements MsgContract.MessageView {
  @BindView(R.id.titleview_tv_title)
  TextView titleviewTvTitle;

  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_message_system;
  }

  /**
   * The 1-based page of the latest request; the callbacks read it to decide how the reply they are
   * handling is shown.
   */
  private int page = 1;
  private int pageSize = 10;
  private MessageSystemAdapter adapter;

  @Override
  protected void initData(Bundle savedInstanceState) {
    titleviewTvTitle.setText("系统通知");

    setupRefresh(swipeRefreshLayout);
    adapter = setupAdapter(this, recyclerView);

    loadFirstPage();

    // The same "1" argument is passed here as in the list requests.
    presenter.readAll("1");
  }

  @Override
  protected BaseView getMvpView() {
    return this;
  }

  private void setupRefresh(SwipeRefreshLayout swipeRefreshLayout) {
    swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));

    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadFirstPage();
      }// onRefresh()
    });// setOnRefreshListener()
  }// setupRefresh()

  private MessageSystemAdapter setupAdapter(Activity activity, RecyclerView recyclerView) {
    // One span in vertical orientation lays the items out as a single-column list.
    GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    final MessageSystemAdapter activedAdapter = new MessageSystemAdapter();
    activedAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MsgListBean.ListBean item = activedAdapter.getData().get(position);
      }
    });
    activedAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // The adapter calls this when the list is scrolled to its end; the result comes back in
        // onListLoaded or onError.
        loadNextPage();
      }
    }, recyclerView);
    activedAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    recyclerView.setAdapter(activedAdapter);

    return activedAdapter;
  }

  private void loadFirstPage() {
    page = 1;
    // Page and size are sent as strings: page 1 with size 10 become "1" and "10".
    presenter.getMsgList("1", page + "", pageSize + "");
  }// loadFirstPage()

  private void loadNextPage() {
    // The page is advanced before the request is sent; a failure rolls it back.
    page++;
    presenter.getMsgList("1", page + "", pageSize + "");
  }// loadNextPage()

  private void showLoadResult(boolean isRefresh, boolean success, boolean empty) {
    // Page 1 counts as a refresh, which only stops the spinner. Later pages set the load-more
    // footer: end when the page came back empty, complete when it had items, fail when the request
    // failed.
    if (isRefresh) {
      swipeRefreshLayout.setRefreshing(false);
    } else {
      if (success) {
        if (empty) {
          adapter.loadMoreEnd();
        } else {
          adapter.loadMoreComplete();
        }
      } else {
        adapter.loadMoreFail();
      }
    }// if/else
  }//showLoadResult()

  @OnClick({R.id.titleview_iv_back})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.titleview_iv_back:
        finish();
        break;
    }
  }

  @Override
  public void onError(ApiException e) {
    // region 处理加载
    showLoadResult(page == 1, false, false);// 加载出错！
    // Example: page 3 fails, the footer shows failure and page returns to 2, so the next load-more
    // asks for page 3 again. Page 1 is never decremented.
    if (page > 1) page--;
    // endregion

    // region 显示具体错误信息
    ToastUtils.show(e.message);
    // endregion
  }

  @Override
  public void onStringResponse(NbybHttpResponse<String> response) {

  }

  @Override
  public void onListLoaded(NbybHttpResponse<MsgListBean> response, String flag) {
    // region 处理加载
    boolean empty = false;
    // empty stays false when data or its list is null, so only a list with zero items ends
    // loading.
    if (response.data != null && response.data.list != null) empty = response.data.list.size() == 0;
    showLoadResult(page == 1, response.ok, empty);
    // The same rollback as in onError, here for a reply that arrived but was not ok.
    if (!response.ok && page > 1) page--;
    // endregion

    if (response.ok) {
      List<MsgListBean.ListBean> list = response.data.list;
      // region 更新列表
      if (response.data.firstPage) {
        // The server's firstPage flag, not the local page, decides whether the list is replaced or
        // appended to.
        adapter.setNewData(list);
      }// if
      else {
        adapter.addData(list);
      }// else
      // endregion
    }// if
  }

  @Override
  public void onReadFlagResult(NbybHttpResponse<MsgReadFlagBean> response, String flag) {

  }

  @Override
  public void onStringResult(NbybHttpResponse<String> response) {

  }

  @Override
  public void onStatusResult(NbybHttpResponse<String> response) {
    if (response.ok) {

    }

  }

  @Override
  public void onReadResult(NbybHttpResponse<MsgReadBean> response) {

  }
}
