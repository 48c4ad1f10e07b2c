/*
 * Shows the contribution ranking as a one-column list with pull-to-refresh. initView needs
 * RankingActivity as its host: it registers a rank listener there and loads the default period.
 * Period changes for any tab other than 0, and pull-to-refresh, both go through requestRanking.
 * That method maps the stored period to a ranking type and calls the presenter, which answers
 * through showError or onRankLoaded; both stop the refresh spinner.
 */
package com.nb350.nbyb.module.ranking;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.List;

public class RankingCoinFragment extends BaseFragment<RankingModel, RankingPresenter>
        implements RankingContract.RankingView {
    @BindView(R.id.content_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private RankingCoinAdapter adapter;
    /**
     * Picker index of the period on show; 0 at start and replaced on each change, so
     * pull-to-refresh repeats the last period chosen.
     */
    private int rankPeriod = 0;

    public static RankingCoinFragment newInstance() {
        return new RankingCoinFragment();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_coin;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setupSwipeRefresh(swipeRefreshLayout);
        // These casts throw ClassCastException if the fragment is attached to any other activity.
        adapter = setupRecycler((RankingActivity) getActivity(), recyclerView);
        bindRankChanges((RankingActivity) getActivity());

        requestRanking(rankPeriod);
    }

    private void bindRankChanges(RankingActivity activity) {
        activity.addRankChangedListener(new RankingActivity.OnRankChangedListener() {
            @Override
            public void onRankChanged(int tab, int rankPeriod) {
                // The activity sends each change to both fragments; this one skips changes made on
                // tab 0.
                if (tab != 0) {
                    // The spinner is turned on by hand because this request does not come from a
                    // pull gesture; onRankLoaded or showError turns it off.
                    swipeRefreshLayout.setRefreshing(true);
                    RankingCoinFragment.this.rankPeriod = rankPeriod;
                    requestRanking(RankingCoinFragment.this.rankPeriod);
                }
            }
        });
    }

    private void requestRanking(int rankPeriod) {
        String bankType;

        // Example: index 1 selects the week key; 3, or any value outside 0 to 2, selects the total
        // key.
        switch (rankPeriod) {
            case 0: {
                bankType = "mian_u_day_bank";
                break;
            }

            case 1: {
                bankType = "mian_u_week_bank";
                break;
            }

            case 2: {
                bankType = "mian_u_month_bank";
                break;
            }

            default: {
                bankType = "main_u_total_bank";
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

    private RankingCoinAdapter setupRecycler(RankingActivity activity, RecyclerView recyclerView) {
        // A GridLayoutManager with a span count of 1 lays the rows out as a single vertical
        // column.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1,
                GridLayoutManager.VERTICAL, false));

        RankingCoinAdapter coinAdapter = new RankingCoinAdapter();
        coinAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(coinAdapter);

        return coinAdapter;
    }

    @Override
    public void showError(ApiException ex) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.show(ex.message);
    }

    @Override
    public void onRankLoaded(NbybHttpResponse<List<pstbiz_list>> listNbybHttpResponse, String fromUrl) {
        swipeRefreshLayout.setRefreshing(false);
        // When ok is false the current rows stay as they were, and only the spinner is stopped.
        if (listNbybHttpResponse.ok) {
            List<pstbiz_list> data = listNbybHttpResponse.data;
            adapter.setNewData(data);
        }
    }
}
