/*
 * Shows one paged guess-record list, either the user's started guesses or their joined guesses,
 * chosen by the position argument. initData reads the position, sets up pull-to-refresh and the
 * recycler view with the matching adapter, and requests page 1. Refresh reloads page 1, and
 * load-more asks for the next page. The result callbacks then either replace or extend the
 * adapter's data, depending on the response's firstPage flag. pageNo is shared by the loaders and
 * the callbacks: it is raised before a next-page request and lowered again when that request
 * fails.
 */
package com.nb350.nbyb.view.user.guessAct;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.helper.SpringRefreshHelper;
import com.nb350.nbyb.module.user.contract.GuessModelContract;
import com.nb350.nbyb.module.user.presenter.GuessContentPresenter;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.model.user.bean.GuessJoinListBean;
import com.nb350.nbyb.model.user.bean.GuessOptionsBean;
import com.nb350.nbyb.model.user.bean.GuessOwnListBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.model.user.logic.GuessModelLogic;
import com.nb350.nbyb.network.error.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.LoginActivity;

import java.util.List;

public class GuessContentFragment extends BaseFragment<GuessModelLogic, GuessContentPresenter> implements GuessModelContract.GuessContentView {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.springView)
    SpringView springView;

    /**
     * 0 selects the started list and any other value selects the joined list, matching the adapter
     * and loader branches below.
     */
    private int position;
    /**
     * The page currently being requested. It is set to 1 on refresh and raised by load-more before
     * the request is sent.
     */
    private int pageNo = 1;
    private int pageSize = 20;

    private SpringRefreshHelper springHelper;

    /**
     * Only the adapter that matches position is created. The other one stays null for the life of
     * this fragment.
     */
    private OwnListAdapter ownAdapter;  //发起记录adapter
    private JoinListAdapter joinAdapter;  //参与记录adapter


    /**
     * Passing the position through the arguments Bundle lets it be read again in initData whenever
     * the fragment is recreated.
     */
    public static GuessContentFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_position", position);
        GuessContentFragment contentFragment = new GuessContentFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guess_content;
    }

    @Override
    protected BaseView getMvpView() {
        // The fragment is its own view, so the presenter reports results back to the callbacks
        // below.
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // getArguments is expected to be set, because instances are meant to come from
        // newInstance.
        position = bundle.getInt("bundle_position");

        springHelper = initSpringView(springView);
        initRecyclerView(rvList, position);
        loadFirstPage();
    }

    /**
     * Lowers pageNo after a failed next-page request so that the next load-more asks for the same
     * page again. For example, if pageNo is 2 when the error arrives, it goes back to 1 and the
     * next load-more requests 2.
     */
    @Override
    public void onError(ApiException e) {
        ToastUtils.show(e.message);
        if (pageNo > 1) {
            pageNo--;
        }
        springHelper.finishRefresh();
    }

    /**
     * Resetting to 1 means the callback gets firstPage data and replaces the list instead of
     * adding to it.
     */
    private void loadFirstPage() {
        pageNo = 1;
        if (position == 0){
            // Sends the page number and the page size as strings, along with two fixed strings in
            // the other argument positions.
            presenter.loadOwnList(pageNo + "", "2038-03-29", pageSize + "", "2018-01-01");
        }else {
            presenter.loadJoinList(pageNo + "", "2038-03-29", pageSize + "", "2018-01-01");
        }
    }

    /**
     * pageNo is increased before the request is made. The failure paths rely on this when they
     * step it back.
     */
    private void loadNextPage() {
        pageNo++;
        if (position == 0){
            presenter.loadOwnList(pageNo + "", "2038-03-29", pageSize + "", "2018-01-01");
        }else {
            presenter.loadJoinList(pageNo + "", "2038-03-29", pageSize + "", "2018-01-01");
        }
    }

    /**
     * Ties the two pull gestures to the loaders. Every result and every error path except the
     * login redirect calls finishRefresh on this helper.
     */
    private SpringRefreshHelper initSpringView(SpringView springView) {
        SpringRefreshHelper springRefreshHelper = new SpringRefreshHelper(getActivity(), springView);
        springRefreshHelper.init();
        springRefreshHelper.setRefreshListener(new SpringRefreshHelper.RefreshCallbacks.RefreshListener() {
            @Override
            public void onRefresh() {
                loadFirstPage();
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        return springRefreshHelper;
    }

    /**
     * The cast requires this fragment to be hosted by GuessActivity. Any other host throws a
     * ClassCastException here.
     */
    private void initRecyclerView(RecyclerView rvList, int position) {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        if (position == 0){
            ownAdapter = new OwnListAdapter((GuessActivity) getActivity());
            rvList.setAdapter(ownAdapter);
        }else {
            joinAdapter = new JoinListAdapter((GuessActivity) getActivity());
            rvList.setAdapter(joinAdapter);
        }

    }

    /**
     * The refresh indicator is stopped on success before the data is applied, so it stops even if
     * the adapter is null.
     */
    @Override
    public void onOwnListResult(NbybHttpResponse<GuessOwnListBean> response) {
        // Codes 1001 to 1003 open LoginActivity and return without finishing the refresh. Other
        // failure codes finish the refresh and return.
        if (!response.ok) {
            switch (response.code) {
                case 1001:
                case 1002:
                case 1003://用户未登录
                    openActivity(LoginActivity.class, true);
                    return;
            }
            if (pageNo > 1) {
                pageNo--;
            }
            springHelper.finishRefresh();
            return;
        }
        springHelper.finishRefresh();

        // The server's firstPage flag, not the local pageNo, decides between replacing and adding
        // to the list.
        boolean firstPage = response.data.firstPage;
        List<GuessOwnListBean.ListBean> datalist= response.data.list;

        // Null when this fragment shows the joined list. In that case, results for the started
        // list are ignored.
        if (ownAdapter != null) {
            if (firstPage) {
                ownAdapter.setData(datalist);
            } else {
                ownAdapter.addData(datalist);
            }
        }
    }

    /**
     * Mirrors onOwnListResult for the joined list. Codes 1001 to 1003 open the login screen
     * without finishing the refresh, and other failures step pageNo back.
     */
    @Override
    public void onJoinListResult(NbybHttpResponse<GuessJoinListBean> response) {
        if (!response.ok) {
            switch (response.code) {
                case 1001:
                case 1002:
                case 1003://用户未登录
                    openActivity(LoginActivity.class, true);
                    return;
            }
            if (pageNo > 1) {
                pageNo--;
            }
            springHelper.finishRefresh();
            return;
        }
        springHelper.finishRefresh();

        boolean firstPage = response.data.firstPage;
        List<GuessJoinListBean.ListBean> datalist= response.data.list;

        // Null when this fragment shows the started list, so joined-list results are then dropped.
        if (joinAdapter != null) {
            if (firstPage) {
                joinAdapter.setData(datalist);
            } else {
                joinAdapter.addData(datalist);
            }
        }
    }

    /**
     * The contract requires these callbacks, but this screen makes no use of options or currency
     * results.
     */
    @Override
    public void onOptionsResult(NbybHttpResponse<GuessOptionsBean> response) {

    }

    @Override
    public void onUserCurrResult(NbybHttpResponse<UserCurrBean> response) {

    }


}
