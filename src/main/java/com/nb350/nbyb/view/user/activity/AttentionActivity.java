/*
 * Shows a followed list with pull-to-refresh and a follow toggle on each row. The list is
 * requested on every onResume and every refresh. showAttentionList hands it to the adapter and,
 * when it is empty, requests a room list that showRoomList passes to the adapter. A follow click
 * records the row in selectedPosition, sets operating and asks the presenter to follow or
 * unfollow. showOperatorResult then flips that row's flag and redraws, while showError clears
 * operating and stops the refresh.
 */
package com.nb350.nbyb.view.user.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.helper.SpringRefreshHelper;
import com.nb350.nbyb.mvp.user.presenter.AttentionPresenter;
import com.nb350.nbyb.mvp.user.contract.AttentionModelContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.model.home.bean.RoomListBean;
import com.nb350.nbyb.model.live.bean.AttentionOperatorBean;
import com.nb350.nbyb.model.user.bean.AttentionListBean;
import com.nb350.nbyb.model.user.logic.AttentionModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.adapter.AttentionAdapter;

import java.util.List;

public class AttentionActivity extends BaseActivity<AttentionModelLogic, AttentionPresenter> implements AttentionModelContract.AttentionView {
  @BindView(R.id.content_recyclerview)
  RecyclerView contentRecyclerview;
  @BindView(R.id.titleview_tv_title)
  TextView tvTitle;

  @BindView(R.id.springView)
  SpringView springView;

  private AttentionAdapter adapter;
  private SpringRefreshHelper refreshHelper;

  //选中的关注列表下标
  public int selectedPosition;
  /**
   * Cleared by showOperatorResult and by showError, so any failed request, even a list load, also
   * re-enables follow clicks.
   */
  private boolean operating;
  /**
   * Null until the first successful list load; follow clicks and operation results index into it
   * by position.
   */
  private List<AttentionListBean.ListBean> attentionList;

  @Override
  protected BaseView getMvpView() {
    return this;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_user_follow;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    tvTitle.setText("我的关注");

    setupRefresh();
    setupRecycler();
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Runs on every return to the foreground, including the first start after initView, so the
    // list is fetched again each time.
    loadAttention();
  }

  @OnClick(R.id.titleview_iv_back)
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.titleview_iv_back:
        finish();
        break;
      default:
        break;
    }
  }

  @Override
  public void showError(ApiException ex) {
    refreshHelper.finishRefresh();
    operating = false;
    ToastUtils.show(ex.message);
  }

  @Override
  public void showAttentionList(NbybHttpResponse<AttentionListBean> listBeanNbybHttpResponse) {
    refreshHelper.finishRefresh();

    if (!listBeanNbybHttpResponse.ok) {
      ToastUtils.show(listBeanNbybHttpResponse.msg);
    } else {
      attentionList = listBeanNbybHttpResponse.data.list;
      adapter.setAttentionList(attentionList);

      // An empty follow list triggers a room list request, whose result reaches the adapter
      // through showRoomList.
      if (attentionList.size() == 0) {
        presenter.getRoomList("", "1", "4", "");
      }
    }
  }

  @Override
  public void showOperatorResult(NbybHttpResponse<AttentionOperatorBean> attentionOperatorBeanNbybHttpResponse) {
    operating = false;
    if (!attentionOperatorBeanNbybHttpResponse.ok) {
      ToastUtils.show(attentionOperatorBeanNbybHttpResponse.msg);
    } else {
      // Matches the request codes sent from onFollowClick: "1" means now followed, and any other
      // value is treated as unfollowed.
      boolean followLecture = attentionOperatorBeanNbybHttpResponse.data.operator.equals("1");

      if (followLecture) {
        ToastUtils.show("关注成功");
      } else {
        ToastUtils.show("取消关注成功");
      }

      //更新列表
      attentionList.get(selectedPosition).followLecture = followLecture;
      // The same list instance is passed again so the adapter redraws with the flipped flag.
      adapter.setAttentionList(attentionList);
    }
  }

  @Override
  public void showRoomList(NbybHttpResponse<RoomListBean> listBeanNbybHttpResponse, String status) {
    if (!listBeanNbybHttpResponse.ok) {
      ToastUtils.show(listBeanNbybHttpResponse.msg);
    } else {
      List<RoomListBean.ListBean> roomListBeanList = listBeanNbybHttpResponse.data.list;
      adapter.setRoomList(roomListBeanList);
    }
  }

  //进入关注页面时 获取关注列表
  private void loadAttention() {
    presenter.getAttentionList("", "");
  }

  //初始化Recycler
  private void setupRecycler() {
    // A one-span vertical grid acts as a single-column list.
    GridLayoutManager layoutManager = new GridLayoutManager(this, 1, LinearLayoutManager.VERTICAL, false);
    contentRecyclerview.setLayoutManager(layoutManager);

    adapter = new AttentionAdapter(this);
    contentRecyclerview.setAdapter(adapter);

    adapter.setOnFollowClickListener(new AttentionAdapter.OnFollowClickListener() {
      @Override
      public void onFollowClick(int position) {
        // Remembered until the server replies; clicks before that reply are ignored.
        if (operating) {
          return;
        }
        operating = true;
        selectedPosition = position;

        // Toggles from the row's current state: a followed row sends "3", any other row sends "1".
        String operator = attentionList.get(position).followLecture ? "3" : "1";//1=加关注 3=取消关注
        String teacherUid = attentionList.get(position).teacheruid;

        presenter.operateAttention(teacherUid, operator);
      }
    });
  }

  //初始化刷新
  private void setupRefresh() {
    refreshHelper = new SpringRefreshHelper(this, springView);
    // Pull-to-refresh reloads the list; both the list reply and the error reply call finishRefresh
    // to release the spring.
    refreshHelper.setRefreshListener(new SpringRefreshHelper.RefreshCallbacks.RefreshListener() {
      @Override
      public void onRefresh() {
        loadAttention();
      }
    });
  }
}
