/*
 * Shows the teacher ranking as a one-column list with pull-to-refresh, and opens LiveRoomActivity
 * when a row is tapped. initView needs RankingActivity as its host: it registers a listener there
 * that acts only on tab 0 and loads the default period. Picker changes and pull-to-refresh both
 * call requestRanking, which maps the stored period index to a teacher ranking type for the
 * presenter. The presenter answers through showError or onRankLoaded, and both turn off the
 * refresh spinner.
 */
package com.nb350.nbyb.module.ranking;

import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.presenter.RankingPresenter;
import com.nb350.nbyb.contract.RankingContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.bean.home.pstbiz_list;
import com.nb350.nbyb.mvp.model.RankingModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;

import java.util.List;

public class RankingTeacherFragment extends BaseFragment<RankingModel, RankingPresenter>
        implements RankingContract.RankingView {
    @BindView(R.id.content_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private RankingTeacherAdapter adapter;
    /**
     * Picker index of the period on show; starts at 0 and is replaced on each tab-0 change, so
     * pull-to-refresh repeats the last period chosen.
     */
    private int rankPeriod = 0;

    public static RankingTeacherFragment newInstance() {
        return new RankingTeacherFragment();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_lectrue;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupSwipeRefresh(swipeRefreshLayout);
        // The casts throw ClassCastException unless the host is RankingActivity; the same activity
        // also starts the live room on a row tap.
        adapter = setupRecycler((RankingActivity) getActivity(), recyclerView);
        bindRankChanges((RankingActivity) getActivity());

        requestRanking(rankPeriod);
    }

    private void bindRankChanges(RankingActivity activity) {
        activity.addRankChangedListener(new RankingActivity.OnRankChangedListener() {
            @Override
            public void onRankChanged(int tab, int rankPeriod) {
                // The activity sends each change to both fragments; this one acts only on changes
                // made on tab 0.
                if (tab == 0) {
                    // The spinner is turned on by hand because no pull gesture started this
                    // request; onRankLoaded or showError turns it off.
                    swipeRefreshLayout.setRefreshing(true);
                    RankingTeacherFragment.this.rankPeriod = rankPeriod;
                    requestRanking(RankingTeacherFragment.this.rankPeriod);
                }
            }
        });
    }

    private void requestRanking(int rankPeriod) {
        String bankType;

        // Example: index 2 selects the month key; any index outside 0 to 2 selects the total key.
        switch (rankPeriod) {
            case 0: {
                bankType = "mian_t_day_bank";
                break;
            }

            case 1: {
                bankType = "mian_t_week_bank";
                break;
            }

            case 2: {
                bankType = "mian_t_month_bank";
                break;
            }

            default: {
                bankType = "mian_t_total_bank";
                break;
            }
        }

        // Only the ranking type changes between calls; the other arguments stay fixed.
        presenter.requestRankList(bankType, "10", "", "", "");
    }

    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestRanking(rankPeriod);
            }
        });
    }

    private RankingTeacherAdapter setupRecycler(final RankingActivity activity, RecyclerView recyclerView) {
        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical
        // column.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1,
                GridLayoutManager.VERTICAL, false));

        final RankingTeacherAdapter teacherAdapter = new RankingTeacherAdapter();
        teacherAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(teacherAdapter);

        // The click position is used directly as an index into the adapter's current data.
        teacherAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pstbiz_list item = teacherAdapter.getData().get(position);
                // Both extras are made into strings by concatenation, so a bizInt of 42 is sent
                // under "uid" as "42".
                String openflag = "" + item.openflag;
                String uid = "" + item.bizInt;

                Intent intent = new Intent(activity, LiveRoomActivity.class);
                intent.putExtra("openflag", openflag);
                intent.putExtra("uid", uid);

                // Started from the host activity, so the live room opens on top of the ranking
                // screen.
                activity.startActivity(intent);
            }
        });

        return teacherAdapter;
    }

    @Override
    public void showError(ApiException ex) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.show(ex.message);
    }

    @Override
    public void onRankLoaded(NbybHttpResponse<List<pstbiz_list>> listNbybHttpResponse, String fromUrl) {
        swipeRefreshLayout.setRefreshing(false);
        // When ok is false the rows already shown stay, and only the spinner is stopped.
        if (listNbybHttpResponse.ok) {
            List<pstbiz_list> data = listNbybHttpResponse.data;
            adapter.setNewData(data);
        }
    }
}
