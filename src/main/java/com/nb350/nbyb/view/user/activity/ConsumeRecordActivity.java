/*
 * Shows a list of gift-sending records, loaded when the screen starts and again on each
 * pull-to-refresh. initView sets the title, sets up the SpringView through RefreshHelper and
 * builds the list. It then calls requestRecords, which sends a fixed query to the presenter that
 * includes today's date in yyyy-MM-dd form. Results arrive in onRecordsLoaded, which ends the
 * refresh and hands the list to the adapter; errors only raise a long toast.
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
import com.nb350.nbyb.mvp.user.presenter.ConsumeRecordPresenter;
import com.nb350.nbyb.mvp.user.contract.ConsumeRecordContract;
import com.nb350.nbyb.utils.DateUtils;
import com.nb350.nbyb.utils.ToastUtil;
import com.nb350.nbyb.model.user.bean.UsercostListBean;
import com.nb350.nbyb.model.user.logic.ConsumeRecordModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.adapter.ConsumeRecordAdapter;

import java.util.List;

public class ConsumeRecordActivity extends BaseMvpActivity<ConsumeRecordModelLogic, ConsumeRecordPresenter> implements ConsumeRecordContract.ConsumeRecordView {
    @BindView(R.id.titleview_iv_back)
    ImageView titleviewIvBack;
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.titleview_tv_right)
    TextView titleviewTvRight;
    @BindView(R.id.titleview_rl_container)
    RelativeLayout titleviewRlContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;

    private ConsumeRecordAdapter adapter;
    /**
     * Created in initSpringView; onRecordsLoaded calls it, so it must exist before the first
     * request.
     */
    private RefreshHelper refreshHelper;

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_consume_record;
    }

    @Override
    protected void onInitDone() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("送礼记录");

        // The order matters: refreshHelper and adapter must exist before requestRecords, because
        // the result callback uses both.
        initSpringView();
        initRecyclerView();
        requestRecords();
    }

    private void initSpringView() {
        refreshHelper = new RefreshHelper(this, springView);
        refreshHelper.setOnRefreshListener(new RefreshHelper.RefreshCallbacks.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRecords();
            }
        });
    }

    private void initRecyclerView() {
        // A grid with one column and vertical orientation lays out as a plain list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false));
        adapter = new ConsumeRecordAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    private void requestRecords() {
        // The date is recomputed on every request, so a refresh after midnight queries the new
        // day.
        String today = DateUtils.format("yyyy-MM-dd");
        presenter.getRecords("1", today, "100", "2018-03-15");
    }

    @OnClick({
            R.id.titleview_iv_back,
            R.id.titleview_tv_right
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
        }
    }

    // region MVP View 回调

    @Override
    public void onError(ApiException e) {
        ToastUtil.showLong(e.message);
    }

    @Override
    public void onRecordsLoaded(NbybHttpResponse<UsercostListBean> response) {
        // The refresh is finished before ok is checked, so the pull indicator also stops on a
        // failed response.
        refreshHelper.finishRefresh();

        if (response.ok) {
            // An ok response must carry data.usercosts.list, because it is read here without null
            // checks.
            List<UsercostListBean.ListBean> list = response.data.usercosts.list;
            adapter.a(list);
        }
    }

    // endregion
}
