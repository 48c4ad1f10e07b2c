/*
 * Loads, page by page, the communities of a home-page user and feeds them to a CmtyListAdapter.
 * initData takes the user id from the host activity, builds the adapter, registers for load-more
 * and requests page 1 through the presenter. onCommunitiesLoaded either replaces the list with a
 * first page or appends a later one, then marks the footer as ended or ready. pageNum tracks the
 * last requested page and is stepped back after a failed later page, so the retry asks for that
 * page again.
 */
package com.nb350.nbyb.v150.user_homepage.cmty;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.center_attenList;
import com.nb350.nbyb.bean.cmty.center_cmtyList;
import com.nb350.nbyb.bean.cmty.center_userInfo;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.comm.item.community.CmtyItem;
import com.nb350.nbyb.contract.CenterContract;
import com.nb350.nbyb.mvp.presenter.CenterPresenter;
import com.nb350.nbyb.mvp.view.CenterView;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.user_homepage.UserHomePageActivity;

import java.util.List;

public class UserHomePageCmtyFragment
        extends MvpFragment<CenterPresenter, CenterView>
        implements CenterContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UserHomePageActivity activity;
    private String userId;
    private CmtyListAdapter adapter;

    /**
     * Counted from 1; only initPresenter, onLoadMoreRequested and the failure branch change it.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_homepage_cmty;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // A missing host or user id leaves the fragment with no adapter and no request.
        activity = (UserHomePageActivity) getActivity();
        if (activity == null) {
            return;
        }

        userId = activity.getHomeUserId();
        if (userId == null) {
            return;
        }

        // Built before the first request, because the response handler writes into it.
        adapter = new CmtyListAdapter(activity, recyclerView, new CmtyItem());
        adapter.setOnLoadMoreListener(this, recyclerView);

        initPresenter();
    }

    private void initPresenter() {
        pageNum = 1;
        presenter.loadCmtyList(userId, (pageNum) + "", pageSize + "");
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the call, so the first load-more asks for page 2.
        presenter.loadCmtyList(userId, (++pageNum) + "", pageSize + "");
    }

    @Override
    public void onCommunitiesLoaded(NbybHttpResponse<center_cmtyList> response) {
        if (response.ok) {
            List<center_cmtyList.ListBean> list = response.data.getList();
            // Whether rows are replaced or appended follows the response's first-page flag.
            if (response.data.isFirstPage()) {
                adapter.setCmtyList(list, response.data.getTotalRow(), activity.isSelf());
            } else {
                adapter.addData(list);
            }

            // The last page ends load-more; any other page re-arms it.
            if (response.data.isLastPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // Page 1 failing has no footer to fail; if page 2 fails, pageNum returns to 1 and the
            // next load-more asks for page 2 again.
            if (pageNum > 1) {
                adapter.loadMoreFail();
                // retry the same page on the next load-more
                pageNum--;
            }
            // The server message is shown for every failed response, first page or not.
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onUserInfoLoaded(NbybHttpResponse<center_userInfo> bean) {
        // 不处理
    }

    @Override
    public void onDynamicsLoaded(NbybHttpResponse<cbo_centerDynList> bean) {
        // 不处理
    }

    @Override
    public void onAttentionsLoaded(NbybHttpResponse<center_attenList> bean) {
        // 不处理
    }

    @Override
    public void showError(ApiError error) {
        // 不处理
    }

}
