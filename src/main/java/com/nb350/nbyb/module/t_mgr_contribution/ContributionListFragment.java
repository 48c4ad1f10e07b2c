/*
 * Shows one user's contribution ranking for the period named by the fragment's title, in a
 * pull-to-refresh list. newInstance stores the title and user id as arguments, and initView reads
 * them back before the first load. loadRank turns the title into a period code for
 * presenter.loadRankPage. onRankPageLoaded stops the spinner and replaces the adapter contents
 * with the returned page, so the fragment must be created through newInstance.
 */
package com.nb350.nbyb.module.t_mgr_contribution;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.helper.SpringRefreshHelper;
import com.nb350.nbyb.mvp.presenter.RankPresenter;
import com.nb350.nbyb.contract.RankContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.bean.home.PstbizPageList2Bean;
import com.nb350.nbyb.bean.live.PstbizListBean_old;
import com.nb350.nbyb.mvp.model.RankModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.module.t_mgr_contribution.ContributionAdapter;

import java.util.List;

public class ContributionListFragment extends BaseFragment<RankModel, RankPresenter>
        implements RankContract.RankView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.springView)
    SpringView springView;

    private SpringRefreshHelper springRefresher;
    private ContributionAdapter adapter;
    /**
     * Also acts as the selector in loadRank; only the three exact titles listed there trigger a
     * request.
     */
    private String title;   //标题
    private String uid;

    /**
     * Values go into the arguments Bundle rather than fields, so Android can restore them when it
     * recreates the fragment.
     */
    public static ContributionListFragment newInstance(String title, String uid) {
        ContributionListFragment fragment = new ContributionListFragment();

        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("uid", uid);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contribution_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // getArguments is only non-null when the fragment was built through newInstance. A
        // fragment made with the plain constructor fails here.
        title = getArguments().getString("title");
        uid = getArguments().getString("uid");

        springRefresher = initSpringView(getActivity(), springView);
        adapter = initRecyclerView(getActivity(), recyclerview);

        // Runs the first load after the spinner and adapter exist, because the response callback
        // uses both.
        loadRank();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void showError(ApiException apiException) {
        //显示错误信息
        ToastUtils.show(apiException.message);
        // Stops the spinner so a failed refresh does not keep the loading state.
        springRefresher.finishLoading();
    }

    /*
     * set recyclerview
     */
    private ContributionAdapter initRecyclerView(Context context, RecyclerView recyclerView) {
        GridLayoutManager layoutManager = new GridLayoutManager(
                context, 1, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ContributionAdapter adapter = new ContributionAdapter(context);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Every request asks for page "1" with page size "100" and the fixed "4" type, so only the
     * first 100 entries can appear. The title picks the first argument: "日贡献榜" sends "1", "周贡献榜"
     * sends "2" and "总贡献榜" sends "9".
     */
    private void loadRank() {
        String page = "1";
        String pagesize = "100";
        String rank_t = "4";
        String userid = uid;

        // A switch on a String throws NullPointerException if title is null. A title matching no
        // case sends no request.
        switch (title) {
            case "日贡献榜":
                presenter.loadRankPage("1", page, pagesize, rank_t, userid);
                break;
            case "周贡献榜":
                presenter.loadRankPage("2", page, pagesize, rank_t, userid);
                break;
            case "总贡献榜":
                presenter.loadRankPage("9", page, pagesize, rank_t, userid);
                break;
            default:
                break;
        }
    }

    /*
     * 自定义下拉刷新
     */
    private SpringRefreshHelper initSpringView(Context context, SpringView springView) {
        SpringRefreshHelper helper = new SpringRefreshHelper(context, springView);
        helper.setRefreshListener(new SpringRefreshHelper.RefreshCallbacks.RefreshListener() {
            @Override
            public void onRefresh() {
                loadRank();
            }
        });
        return helper;
    }

    /**
     * Left empty because this screen only uses the paged request.
     */
    @Override
    public void onRankListLoaded(NbybHttpResponse<List<PstbizListBean_old>> listNbybHttpResponse) {

    }

    @Override
    public void onRankPageLoaded(NbybHttpResponse<PstbizPageList2Bean> response) {
        List<PstbizPageList2Bean.ListBean> list = response.data.list;

        // 结束下拉刷新
        springRefresher.finishLoading();

        // Clearing before appending makes every refresh replace the list instead of adding a
        // duplicate copy of the ranking.
        adapter.clear();
        adapter.appendBeans(list);
    }
}
