/*
 * Lists system notices in a single-column list with pull-to-refresh. initView sets up the refresh
 * helper and the adapter, then requests type "1" with the other two arguments empty, and each pull
 * sends the same request again. Every reply hands its list to the adapter and stops the refresh
 * indicator, without using the callback's type.
 */
package com.nb350.nbyb.view.user.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseMvpActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.helper.RefreshHelper;
import com.nb350.nbyb.mvp.user.contract.MessageContract.MessageView;
import com.nb350.nbyb.mvp.user.presenter.MessagePresenter;
import com.nb350.nbyb.utils.ToastUtil;
import com.nb350.nbyb.model.user.bean.MsgListBean;
import com.nb350.nbyb.model.user.logic.MsgModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.adapter.SystemMessageAdapter;

import java.util.List;

/**
 * 系统通知
 */
public class MessageSystemActivity extends BaseMvpActivity<MsgModelLogic, MessagePresenter> implements MessageView {
    @BindView(R.id.titleview_iv_back)
    ImageView              titleviewIvBack;
    @BindView(R.id.titleview_tv_title)
    TextView               titleviewTvTitle;
    @BindView(R.id.titleview_tv_right)
    TextView               titleviewTvRight;
    @BindView(R.id.titleview_rl_container)
    RelativeLayout         titleviewRlContainer;
    @BindView(R.id.recyclerView)
    RecyclerView           recyclerView;
    @BindView(R.id.springView)
    SpringView             springView;
    private RefreshHelper        refreshHelper;
    private SystemMessageAdapter systemMessageAdapter;

    @Override
    protected int getLayoutId() {
        // Shares this layout with the announcement screen, so the bound ids must exist in that one
        // layout.
        return R.layout.activity_message_system;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("系统通知");
        refreshHelper = initRefreshHelper();
        // Must run before loadSystemMessages so that the adapter field is set by the time the
        // reply arrives.
        initRecyclerView();

        loadSystemMessages();
    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        systemMessageAdapter = new SystemMessageAdapter(this);
        recyclerView.setAdapter(systemMessageAdapter);
    }

    /**
     * Stores the helper in the field and also returns it, so the assignment in initView holds the
     * same object.
     */
    private RefreshHelper initRefreshHelper() {
        refreshHelper = new RefreshHelper(this, springView);
        refreshHelper.setRefreshListener(new RefreshHelper.RefreshCallbacks.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadSystemMessages();
            }
        });
        return refreshHelper;
    }

    private void loadSystemMessages() {
        // The two empty strings are passed to the presenter as they are, whereas the summary
        // screen passes "1" for both.
        presenter.requestMessages("1", "", "");
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    /**
     * Only the back icon has a handler, and it closes this screen.
     */
    @OnClick({R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showError(ApiException exception) {
        ToastUtil.show(exception.msg);
    }

    @Override
    public void onMessageListLoaded(NbybHttpResponse<MsgListBean> response, String type) {
        // The reply's list is handed to the adapter, and finishLoading then ends the refresh state
        // a pull started.
        List<MsgListBean.ListBean> list = response.data.list;
        systemMessageAdapter.setData(list);
        refreshHelper.finishLoading();
    }
}
