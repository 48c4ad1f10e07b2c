package com.nb350.nbyb.view.user.activity.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.module.user.presenter.MessagePresenter;
import com.nb350.nbyb.module.user.contract.MsgContract;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.model.user.bean.MsgListBean;
import com.nb350.nbyb.model.user.bean.MsgReadBean;
import com.nb350.nbyb.model.user.bean.MsgReadFlagBean;
import com.nb350.nbyb.model.user.logic.MsgModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.LoginActivity;

/**
 * Message overview with two cells. Type "1" is system messages (rlSystemCell, opens
 * MessageSystemActivity) and type "2" is announcements (rlAnnounCell, opens
 * MessageAnnouncementActivity). Each cell shows an unread badge, the latest text and its time.
 */
public class MessageActivity extends BaseActivity<MsgModelLogic, MessagePresenter>
        implements MsgContract.MessageView {

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.tvCount)
    TextView tvCount;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvCount2)
    TextView tvCount2;
    @BindView(R.id.tvContent2)
    TextView tvContent2;
    @BindView(R.id.tvTime2)
    TextView tvTime2;
    @BindView(R.id.rlSystemCell)
    RelativeLayout rlSystemCell;
    @BindView(R.id.rlAnnounCell)
    RelativeLayout rlAnnounCell;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        titleviewTvTitle.setText("消息");

        setupSwipeRefresh(swipeRefreshLayout);
        // Badges are hidden and texts cleared until the responses arrive.
        resetViews();
    }

    /**
     * Data is reloaded on every resume, so badges and latest messages update after returning from
     * a list screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadUnreadCounts();
    }

    @Override
    public void onMsgListLoaded(NbybHttpResponse<MsgListBean> response, String type) {
        // A refresh sends four requests, and the first list response of either type stops the
        // spinner.
        swipeRefreshLayout.setRefreshing(false);
        if (!response.ok) {
            // Codes 1001, 1002 and 1003 open LoginActivity; any other failure shows the server
            // message.
            switch (response.code) {
                case 1001:
                case 1002:
                case 1003:
                    launchActivity(LoginActivity.class, true);
                    break;
                default:
                    ToastUtils.show(response.msg);
                    break;
            }
        } else {
            showLatestMsg(type, response.data);
        }
    }

    @Override
    public void onSetReadResult(NbybHttpResponse<String> response) {
    }

    @Override
    public void onReadAllResult(NbybHttpResponse<String> response) {
    }

    @Override
    public void onMsgRead(NbybHttpResponse<MsgReadBean> response) {
    }

    @Override
    public void onDeleteResult(NbybHttpResponse<String> response) {
    }

    @Override
    public void onReadFlagLoaded(NbybHttpResponse<MsgReadFlagBean> response, String type) {
        if (response.ok)
            showUnreadCount(type, response.data);
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(e.errorMsg);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * This sends one unread-count request and one list request per type. Arguments are type, page,
     * pageSize; page 1 with size 1 fetches only the newest message.
     */
    private void loadUnreadCounts() {
        presenter.getMsgReadFlag("1");
        presenter.getMsgReadFlag("2");
        presenter.getMsgList("1", "1", "1");
        presenter.getMsgList("2", "1", "1");
    }

    private void resetViews() {
        tvCount.setVisibility(View.GONE);
        tvCount.setText("");
        tvContent.setText("");
        tvTime.setText("");

        tvCount2.setVisibility(View.GONE);
        tvCount2.setText("");
        tvContent2.setText("");
        tvTime2.setText("");
    }

    private void showLatestMsg(String type, MsgListBean data) {
        // An empty list shows "暂无消息" with no time.
        String content = (data.list.size() == 0) ? "暂无消息" : data.list.get(0).msg;
        String time = (data.list.size() == 0) ? "" : data.list.get(0).updatetime;
        if (type.equals("1")) {
            tvContent.setText(content);
            tvTime.setText(time);
            // Cell clicks are wired only after a successful list load, so a cell stays inert until
            // then. Each reload replaces the listener.
            rlSystemCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MessageActivity.this, MessageSystemActivity.class));
                }
            });
        } else if (type.equals("2")) {
            tvContent2.setText(content);
            tvTime2.setText(time);
            rlAnnounCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MessageActivity.this, MessageAnnouncementActivity.class));
                }
            });
        }
    }

    private void showUnreadCount(String type, MsgReadFlagBean data) {
        int noticecount = data.noticecount;
        // The badge is hidden at zero, though its text is still set.
        boolean haveNoUnReadMsg = noticecount == 0;
        if (type.equals("1")) {
            tvCount.setVisibility(haveNoUnReadMsg ? View.GONE : View.VISIBLE);
            tvCount.setText("" + noticecount);
        } else if (type.equals("2")) {
            tvCount2.setVisibility(haveNoUnReadMsg ? View.GONE : View.VISIBLE);
            tvCount2.setText("" + noticecount);
        }
    }

    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUnreadCounts();
            }
        });
    }

    @OnClick({R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
        }
    }
}
