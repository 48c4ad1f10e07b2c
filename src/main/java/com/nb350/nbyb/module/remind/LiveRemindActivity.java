/*
 * Screen listing attention rows, each with its own live reminder, plus one master reminder switch.
 * showUserRemind applies the user's overall remind flag to the switch and to every adapter row,
 * then requests the attention list, which showAttentionList hands to the adapter. Toggling the
 * master switch saves the flag, and showRemindSaved then copies it to all rows; toggling one row
 * saves that row alone. Flags travel as strings, "1" for on and "2" for off, and pull-to-refresh
 * repeats the whole load.
 */
package com.nb350.nbyb.module.remind;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.container.AliHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.presenter.LiveRemindPresenter;
import com.nb350.nbyb.contract.LiveRemindContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.bean.user.attention_attentionList;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.mvp.model.LiveRemindModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.widget.iosuiswitch.IOSSwitchView;

/**
 * 直播提醒页面
 */
public class LiveRemindActivity extends BaseActivity<LiveRemindModel, LiveRemindPresenter> implements LiveRemindContract.LiveRemindView {
    //返回
    @BindView(R.id.titleview_iv_back)
    ImageView titleviewIvBack;
    //页面标题
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.titleview_tv_right)
    TextView titleviewTvRight;
    //标题栏容器
    @BindView(R.id.titleview_rl_container)
    RelativeLayout titleviewRlContainer;
    @BindView(R.id.tv_chooseAll)
    TextView tvChooseAll;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_headerContainer)
    RelativeLayout rlHeaderContainer;
    @BindView(R.id.springView)
    SpringView springView;
    @BindView(R.id.iosSwitchView)
    IOSSwitchView iosSwitchView;
    /**
     * Adapter holding the attention rows; it receives both the list data and the bulk remind flag.
     */
    private AttentionAdapter adapter;
    /**
     * Last value sent by the master switch, "1" or "2", read back in showRemindSaved; null until
     * the switch is first toggled.
     */
    private String switchFlag;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_remind;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("开播提醒");
        initSpringView();
        initRecyclerView();
        //加载数据
        loadData();

    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void showError(ApiException e) {
        // Stops the pull-to-refresh indicator so that a failed load does not leave it spinning.
        finishRefresh(false);
        ToastUtils.show(e.message);
    }

    private void initRecyclerView() {
        // One span, orientation 1 (RecyclerView.VERTICAL), not reversed, so the rows stack in a
        // single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, 1, false));
        adapter = new AttentionAdapter(this);
        adapter.setOnRemindChangeListener(new AttentionAdapter.OnRemindChangeListener() {
            @Override
            public void onRemindChanged(String userId, boolean isChecked) {
                // Example: checking the row of user "42" sends setUserRemind("1", "42"), and
                // unchecking it sends "2".
                String flag = isChecked ? "1" : "2";
                presenter.setUserRemind(flag, userId);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        presenter.loadData();
    }

    /**
     * 结束刷新
     *
     * @param success 是否成功
     */
    private void finishRefresh(boolean success) {
        // Does nothing when springView is null; otherwise tells SpringView to finish its refresh.
        if (springView != null) {
            springView.onFinishFreshAndLoad();
        }
    }

    private void initSpringView() {
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down refresh repeats the full load: first the user's flag, then the list.
                loadData();
            }

            @Override
            public void onLoadmore() {

            }
        });
        springView.setHeader(new AliHeader(this, true));

    }

    @OnClick({R.id.titleview_iv_back, R.id.rl_headerContainer, R.id.iosSwitchView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void showAttentionList(NbybHttpResponse<attention_attentionList> nbybHttpResponse) {
        adapter.setData(nbybHttpResponse.data.list);
    }

    @Override
    public void showEmpty(NbybHttpResponse<String> nbybHttpResponse) {

    }

    @Override
    public void showRemindSaved(NbybHttpResponse<String> nbybHttpResponse) {
        // Reads switchFlag rather than the response body, so the rows take the value sent most
        // recently; after two quick toggles, both results apply the second value.
        adapter.setRemindFlagAll(switchFlag);
    }

    @Override
    public void showUserRemind(NbybHttpResponse<UserCurrBean> nbybHttpResponse) {
        finishRefresh(nbybHttpResponse.ok);
        // Only "1" turns the switch on; any other value, such as "2", leaves it off.
        String remindflag = nbybHttpResponse.data.remindflag;
        iosSwitchView.setOn(remindflag.equals("1"));
        // The listener is attached after setOn, so on the first response the server's state is
        // shown while no save listener is registered. Each refresh replaces the listener.
        iosSwitchView.setOnSwitchStateChangeListener(new IOSSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChanged(boolean switchState) {
                switchFlag = switchState ? "1" : "2";
                presenter.saveRemindSwitch(switchFlag);
            }
        });
        // Applies the overall flag to the adapter and only then requests the list;
        // showAttentionList fills the rows afterwards.
        adapter.setRemindFlagAll(remindflag);
        presenter.loadAttentionList("","");
    }
}
