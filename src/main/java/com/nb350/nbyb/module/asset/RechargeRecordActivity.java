/*
 * Shows a recharge record list with pull-to-refresh. initView wires the SpringView refresh helper
 * and a one-column vertical RecyclerView, then fills the list once. Each refresh calls loadRecords
 * again, which gives the adapter four amount strings and ends the refresh animation. loadRecords
 * reads both recordAdapter and springHelper, so both init methods must run before it.
 */
package com.nb350.nbyb.module.asset;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.helper.SpringRefreshHelper;
import com.nb350.nbyb.module.asset.RechargeRecordAdapter;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity {


    @BindView(R.id.titleview_iv_back)
    ImageView titleviewIvBack;
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.titleview_rl_container)
    RelativeLayout titleviewRlContainer;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.springView)
    SpringView springView;
    /**
     * Created in initSpringView. loadRecords calls stopRefresh on it after every load, including
     * the first one from initView.
     */
    private SpringRefreshHelper springHelper;
    private RechargeRecordAdapter recordAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("充值记录");

        // The order matters: loadRecords uses springHelper and recordAdapter, which are null until
        // these two calls assign them.
        initSpringView();
        initRecycler();

        loadRecords();
    }

    @Override
    protected BaseView getMvpView() {
        // Returning null gives the base class no MVP view, and this screen makes no presenter
        // calls.
        return null;
    }

    @OnClick({R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
        }
    }

    /**
     * Builds each amount by multiplying the 1-based index by 100, so i = 0..3 gives "100", "200",
     * "300" and "400".
     */
    private void loadRecords() {
        List<String> list = new ArrayList<>();
        String s;
        for (int i = 0; i < 4; i++) {
            s = "" + (i + 1) * 100;
            list.add(s);
        }

        recordAdapter.setData(list);

        // Stopping the refresh here ends the pull animation whether the load came from initView or
        // from a pull.
        springHelper.stopRefresh();
    }

    private void initRecycler() {
        // A span count of 1 makes the grid a plain single-column vertical list.
        GridLayoutManager manager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        recordAdapter = new RechargeRecordAdapter(this);
        recyclerView.setAdapter(recordAdapter);
    }

    private void initSpringView() {
        springHelper = new SpringRefreshHelper(this, springView);
        springHelper.setRefreshListener(new SpringRefreshHelper.RefreshCallbacks.RefreshListener() {
            @Override
            public void onRefresh() {
                loadRecords();
            }
        });
    }
}
