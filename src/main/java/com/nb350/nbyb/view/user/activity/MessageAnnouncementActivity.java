/*
 * Lists official announcements in a single-column list with pull-to-refresh. initView builds the
 * refresh helper and the adapter, then requests type "2" with empty strings for the other two
 * arguments. A pull repeats the same request. Each reply hands its list to the adapter and stops
 * the refresh indicator; the callback's type argument is not read here.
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
import com.nb350.nbyb.view.user.adapter.AnnouncementAdapter;

import java.util.List;

/**
 * 官方公告
 */
public class MessageAnnouncementActivity extends BaseMvpActivity<MsgModelLogic, MessagePresenter> implements MessageView {
    @BindView(R.id.titleview_iv_back)
    ImageView         titleviewIvBack;
    @BindView(R.id.titleview_tv_title)
    TextView          titleviewTvTitle;
    @BindView(R.id.titleview_tv_right)
    TextView          titleviewTvRight;
    @BindView(R.id.titleview_rl_container)
    RelativeLayout    titleviewRlContainer;
    @BindView(R.id.recyclerView)
    RecyclerView      recyclerView;
    @BindView(R.id.springView)
    SpringView        springView;
    private RefreshHelper       refreshHelper;
    private AnnouncementAdapter announcementAdapter;

    @Override
    protected int getLayoutId() {
        // Uses the same layout as the system-notice screen, so the ids bound here must exist in
        // that one layout.
        return R.layout.activity_message_system;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("官方公告");
        refreshHelper = initRefreshHelper();
        // The adapter is stored from the return value before the load starts, because the reply
        // writes straight into it.
        announcementAdapter = initRecyclerView();

        loadAnnouncements();
    }


    /**
     * One span in vertical orientation gives a plain one-column list.
     */
    private AnnouncementAdapter initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        AnnouncementAdapter systemMessageAdapter = new AnnouncementAdapter(this);
        recyclerView.setAdapter(systemMessageAdapter);
        return systemMessageAdapter;
    }

    /**
     * Stores the helper in the field and also returns it; the pull callback sends the announcement
     * request again.
     */
    private RefreshHelper initRefreshHelper() {
        refreshHelper = new RefreshHelper(this, springView);
        refreshHelper.setRefreshListener(new RefreshHelper.RefreshCallbacks.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAnnouncements();
            }
        });
        return refreshHelper;
    }

    private void loadAnnouncements() {
        presenter.requestMessages("2", "", "");
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    /**
     * Only the back icon is bound here; the right title view has no click handler on this screen.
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
        // The reply's list goes to the adapter as it is, and finishLoading then stops the
        // pull-to-refresh indicator.
        List<MsgListBean.ListBean> list = response.data.list;
        announcementAdapter.setData(list);
        refreshHelper.finishLoading();
    }
}
