/*
 * Shows a two-row summary, one row for system messages and one for official announcements, filled
 * by two separate requests. Every load, whether first or from a pull-to-refresh, clears the
 * adapter and sends both requests. Each reply arrives in onMessageListLoaded with its type, which
 * picks the row to fill with the total count and the first item's text and time. That callback
 * also ends the refresh indicator.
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
import com.nb350.nbyb.view.user.adapter.MessageAdapter;

/**
 * 消息
 */
public class MessageActivity extends BaseMvpActivity<MsgModelLogic, MessagePresenter> implements MessageView {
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
    private RefreshHelper refreshHelper;

    private MessageAdapter messageAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("消息");

        // Both the helper and the adapter must exist before loadMessageList runs, because it
        // clears the adapter at once and each reply calls finishLoading on the helper.
        refreshHelper = initRefreshHelper();
        initRecyclerView();

        loadMessageList();

    }


    private void initRecyclerView() {
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        messageAdapter = new MessageAdapter(this);
        recyclerView.setAdapter(messageAdapter);
    }


    /**
     * Assigns the field itself and also returns it, so the assignment in initView stores the same
     * object again. A pull on springView reloads both rows.
     */
    private RefreshHelper initRefreshHelper() {
        refreshHelper = new RefreshHelper(this, springView);
        refreshHelper.setRefreshListener(new RefreshHelper.RefreshCallbacks.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadMessageList();
            }
        });
        return refreshHelper;
    }

    private void loadMessageList() {
        // The adapter is cleared before the two requests so a refresh starts empty. Each reply
        // then fills only the row chosen by its type.
        messageAdapter.clear();
        presenter.requestMessages("1", "1", "1"); //系统消息
        presenter.requestMessages("2", "1", "1"); //官方公告
    }

    @Override
    protected BaseView getBaseView() {
        return this;
    }

    @OnClick({R.id.titleview_iv_back, R.id.titleview_tv_right})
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
        // Codes 1001, 1002 and 1003 open the login screen; any other failure shows its message.
        // The refresh indicator is stopped in this branch too, so a failed load does not leave it
        // running.
        if (!response.ok) {
            switch (response.code) {
                case 1001:
                case 1002:
                case 1003:
                    openActivity(LoginActivity.class, true);
                    break;
                default:
                    ToastUtil.show(response.msg);
                    break;
            }
            refreshHelper.finishLoading();
        } else {
            // The preview text and time come from the first list item. With an empty list the row
            // shows the placeholder text and an empty time, along with totalRow as the server sent
            // it.
            int totalRow = response.data.totalRow;
            String msg;
            if (response.data.list.size() == 0) {
                msg = "暂无消息";
            } else {
                msg = response.data.list.get(0).msg;
            }
            String time;
            if (response.data.list.size() == 0) {
                time = "";
            } else {
                time = response.data.list.get(0).updatetime;
            }

            // A type other than "1" or "2" fills no row but still ends the refresh below.
            if (type.equals("1")) {
                //系统消息
                messageAdapter.setMessage("系统消息", totalRow, msg, time);
            } else if (type.equals("2")) {
                //官方公告
                messageAdapter.setMessage("官方公告", totalRow, msg, time);
            }
            refreshHelper.finishLoading();
        }
    }
}
