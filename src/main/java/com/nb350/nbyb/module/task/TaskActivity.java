/*
 * Shows the user's task list in a pull-to-refresh RecyclerView and lets the user claim a task's
 * reward. initData sets up the refresh layout, the adapter and a header row, then initPresenter
 * requests the list. The presenter answers through onTaskList, onTaskReceived or showError.
 * Pull-to-refresh, the title bar's right button and a successful claim all reload through
 * initPresenter. onTaskList and showError both stop the refresh spinner if it is showing.
 */
package com.nb350.nbyb.module.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.TaskListBean;
import com.nb350.nbyb.bean.user.TaskReceiveBean;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.TaskContract;
import com.nb350.nbyb.mvp.model.TaskModel2;
import com.nb350.nbyb.mvp.presenter.TaskPresenter2;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;

import java.util.List;

public class TaskActivity extends MvpActivity<TaskPresenter2, TaskModel2>
    implements TaskContract.View2 {

  /**
   * Package-private so TaskActivity_ViewBinding, in the same package, can assign these fields from
   * the layout.
   */
  @BindView(R.id.titleview_tv_title)
  TextView titleviewTvTitle;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  SwipeRefreshLayout refreshLayout;

  /**
   * Title TextView inside the list header. It is set to a fixed label each time the list is
   * requested.
   */
  private TextView headerTitleView;
  /**
   * Created once in initData. The item click listener and onTaskList both read it.
   */
  private TaskListAdapter taskAdapter;

  @Override protected int getLayoutId() {
    return R.layout.activity_task;
  }

  /**
   * Order matters here. The adapter must exist before createHeader adds its header to it. The
   * request comes last so the response has an adapter to fill.
   */
  @Override protected void initData(Bundle savedInstanceState) {
    titleviewTvTitle.setText("我的任务");
    setupRefreshLayout(refreshLayout);
    taskAdapter = setupAdapter(this, recyclerView);
    headerTitleView = createHeader(this, recyclerView, taskAdapter);
    initPresenter();
  }

  /**
   * 获取任务列表
   */
  private void initPresenter() {
    // Each response replaces the adapter's data through setNewData, so repeated calls reload the
    // list rather than append to it.
    presenter.getTaskList("1", "1", "100");
    // headerTitleView is null if the header layout has no tvTitle view.
    if (null != headerTitleView) {
      headerTitleView.setText("新手任务");
    }
  }

  @Override protected BaseView getMvpView() {
    return this;
  }

  private void setupRefreshLayout(SwipeRefreshLayout refreshLayout) {
    refreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
    // Pull-to-refresh reuses the same request. The spinner is stopped later, in onTaskList or
    // showError.
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        initPresenter();
      }
    });
  }

  private TextView createHeader(TaskActivity activity, RecyclerView recyclerView,
      TaskListAdapter taskAdapter) {
    // The RecyclerView's parent is passed only to supply layout params. attachToRoot is false
    // because the adapter, not the parent, holds the header view.
    LinearLayout headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.view_task_header,
        (ViewGroup) recyclerView.getParent(), false);
    TextView title = headerView.findViewById(R.id.tvTitle);
    View gradeDescription = headerView.findViewById(R.id.tvGrade);
    gradeDescription.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewH5Activity.class);
        // The URL is built when the view is clicked, so it uses whatever ServerUrls.getBaseUrl
        // returns at that moment.
        String url = ServerUrls.getBaseUrl() + "/h5/active/grade.html";
        intent.putExtra("WebViewH5Bean", new WebViewH5Bean(url));
        activity.startActivity(intent);
      }
    });
    taskAdapter.addHeaderView(headerView);
    return title;
  }

  private TaskListAdapter setupAdapter(Activity activity, RecyclerView recyclerView) {
    // A grid with one column, which lays out like a vertical list.
    GridLayoutManager manager =
        new GridLayoutManager(activity, 1, GridLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(manager);
    TaskListAdapter taskAdapter = new TaskListAdapter();
    taskAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
    taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        if (R.id.tvStatus == id) {
          TaskListBean.ListBean item = taskAdapter.getData().get(position);
          String taskId = item.usertaskid;
          String taskCategoryId = item.id;
          // A claim needs both ids. An item missing either one is ignored, and the user sees no
          // message.
          if (null != taskId && null != taskCategoryId) {
            presenter.receiveTask(taskId, taskCategoryId);
          }
        }
      }
    });
    recyclerView.setAdapter(taskAdapter);
    return taskAdapter;
  }

  @OnClick({ R.id.titleview_iv_back, R.id.titleview_tv_right })
  public void onViewClicked(View v) {
    switch (v.getId()) {
      case R.id.titleview_iv_back:
        finish();
        break;
      case R.id.titleview_tv_right:
        initPresenter();
        break;
      default:
    }
  }

  /**
   * Shows the error text and clears the spinner, so a failed refresh does not leave it spinning.
   */
  @Override public void showError(ApiError errors) {
    ToastUtils.show(errors.message);
    if (refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(false);
    }
  }

  /**
   * On success every row is replaced with response.data.list. On failure the old rows stay and the
   * server message is shown. The spinner is stopped in both cases.
   */
  @Override public void onTaskList(NbybHttpResponse<TaskListBean> response) {
    if (response.ok) {
      List<TaskListBean.ListBean> list = response.data.list;
      taskAdapter.setNewData(list);
    } else {
      ToastUtils.show(response.msg);
    }
    if (refreshLayout.isRefreshing()) {
      refreshLayout.setRefreshing(false);
    }
  }

  /**
   * Only a successful claim is handled. It shows a toast and reloads the list so the claimed
   * item's status is redrawn.
   */
  @Override public void onTaskReceived(NbybHttpResponse<TaskReceiveBean> response) {
    if (response.ok) {
      ToastUtils.show("领取成功");
      initPresenter();
    }
  }
}
