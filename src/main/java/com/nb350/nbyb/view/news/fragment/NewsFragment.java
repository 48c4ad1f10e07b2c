/*
 * Shows a pull-to-refresh, load-more list of activities fetched page by page through the
 * presenter. initViews sets up the header, the adapter and the refresh control, then requests page
 * 1. Refreshing requests page 1 again, and scrolling to the end requests the next page. The
 * presenter answers through showList or showError, which settle the spinner or the load-more
 * footer, step the page counter back on failure, and replace or append rows. Tapping a row that
 * has a link opens it in a web view.
 */
package com.nb350.nbyb.view.news.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.config.ApiConfig;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.news.contract.NewsContract;
import com.nb350.nbyb.mvp.news.presenter.NewsPresenter;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserManager;
import com.nb350.nbyb.model.news.bean.ActActListBean;
import com.nb350.nbyb.model.news.logic.NewsModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.activity.web.WebViewH5Activity;
import com.nb350.nbyb.view.common.activity.web.WebViewH5Bean;
import com.nb350.nbyb.view.news.adapter.NewsAdapter;
import com.nb350.nbyb.view.user.activity.HistoryActivity;
import com.nb350.nbyb.view.user.activity.LoginActivity;
import com.zenrovan.rxtools.statusbar.StatusBarUtil;

import java.util.List;

public class NewsFragment extends BaseFragment<NewsModelLogic, NewsPresenter> implements NewsContract.NewsView {
  @BindView(R.id.rlHeaderView)
  RelativeLayout rlHeaderView;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.llStatusBar)
  LinearLayout llStatusBar;

  /**
   * Holds the page last requested, stepped back when a load-more fails. showError and showList both
   * read it to choose between refresh and load-more handling.
   */
  private int page = 1;
  /**
   * Rows per request, sent as a string together with page.
   */
  private int pageSize = 5;
  private NewsAdapter adapter;

  @Override
  protected BaseView getMvpView() {
    return this;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_news;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    setupHeader(rlHeaderView);

    adapter = setupAdapter(getActivity(), recyclerView);
    setupRefresh(swipeRefreshLayout);

    loadFirstPage();
  }

  @Override
  public void setStatusBar() {
    super.setStatusBar();
    StatusBarUtil.setColor(llStatusBar, getResources().getColor(R.color.colorPrimary), 1.0f);
  }

  //初始化适配器
  private NewsAdapter setupAdapter(Activity activity, RecyclerView recyclerView) {
    // A grid with one span laid out vertically acts as a plain single-column list.
    GridLayoutManager layoutManager = new GridLayoutManager(activity, 1, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(layoutManager);

    NewsAdapter adapter = new NewsAdapter();
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        ActActListBean.ListBean listBean = adapter.getData().get(position);

        String anurl = listBean.anurl;
        int actId = listBean.id;
        // Rows without a link ignore the tap. Example: anurl "act/a.html" with id 7 opens the base
        // URL followed by "act/a.html#actId=7".
        if (!TextUtils.isEmpty(anurl)) {
          anurl = ApiConfig.getBaseUrl() + anurl + "#actId=" + actId;

          Intent intent = new Intent(activity, WebViewH5Activity.class);
          intent.putExtra("WebViewH5Bean", new WebViewH5Bean(anurl));
          activity.startActivity(intent);
        }
      }
    });
    // Fires when the list is scrolled to its end, which asks for the next page.
    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        loadNextPage();
      }
    }, recyclerView);
    adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

    recyclerView.setAdapter(adapter);
    return adapter;
  }

  //初始化刷新
  private void setupRefresh(SwipeRefreshLayout swipeRefreshLayout) {
    swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadFirstPage();
      }
    });
  }

  //初始化头部
  private void setupHeader(RelativeLayout rlHeaderView) {
    TextView tvTitle = (TextView) rlHeaderView.findViewById(R.id.tvTitle);
    ImageView ivImgRight = (ImageView) rlHeaderView.findViewById(R.id.ivImgRight);

    ivImgRight.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (UserManager.getLoginUser() != null) {
          openActivity(HistoryActivity.class, false);
        } else {
          openActivity(LoginActivity.class, false);
        }
      }
    });

    tvTitle.setVisibility(View.VISIBLE);
    tvTitle.setText("活动");

  }

  //加载第一页数据
  private void loadFirstPage() {
    page = 1;
    presenter.getActList("" + page, "" + pageSize);
  }

  //获取下一页的信息
  private void loadNextPage() {
    // Incremented before the request, so while the request is pending, page already holds the
    // number asked for.
    page = page + 1;
    presenter.getActList("" + page, "" + pageSize);
  }

  //完成加载
  private void finishLoading(boolean refresh, boolean success, boolean isEmpty) {
    // Callers pass page == 1 here, so a page-1 reply, from the first load or from a pull, only
    // stops the spinner and never touches the load-more footer.
    if (refresh) {//加载第一页
      swipeRefreshLayout.setRefreshing(false);
    } else {//加载更多
      if (success) {
        // An empty successful page ends load-more, so no further pages are requested; a non-empty
        // one lets the footer trigger the next request.
        if (isEmpty) {
          adapter.loadMoreEnd();
        } else {
          adapter.loadMoreComplete();
        }
      } else {
        adapter.loadMoreFail();
      }
    }
  }

  @Override
  public void showError(ApiException ex) {
    // Settled before page is stepped back, so the page == 1 test still sees the failed request.
    // Example: page 3 fails, the footer is marked failed, page drops to 2, and the next load-more
    // asks for 3 again.
    finishLoading(page == 1, false, false);
    if (page > 1) {
      page = page - 1;
    }
    ToastUtils.show(ex.message);
  }

  @Override
  public void showList(NbybHttpResponse<ActActListBean> listBeanNbybHttpResponse) {
    // Empty only when data and its list are both present and the list has no entries; a missing
    // data or list counts as not empty.
    boolean isEmpty = listBeanNbybHttpResponse.data != null && listBeanNbybHttpResponse.data.list != null ?
            listBeanNbybHttpResponse.data.list.size() == 0 : false;
    finishLoading(page == 1, listBeanNbybHttpResponse.ok, isEmpty);
    if (!listBeanNbybHttpResponse.ok && page > 1) {
      page = page - 1;
    }

    if (listBeanNbybHttpResponse.ok) {
      List<ActActListBean.ListBean> list = listBeanNbybHttpResponse.data.list;

      // The server's firstPage flag, not the local counter, decides whether rows replace the list
      // or are appended to it.
      boolean isFirstPage = listBeanNbybHttpResponse.data.firstPage;
      if (isFirstPage) {
        adapter.setNewData(list);
      } else {
        adapter.addData(list);
      }
    }
  }
}
