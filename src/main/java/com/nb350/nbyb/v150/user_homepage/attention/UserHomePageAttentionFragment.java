/*
 * Loads, page by page, the accounts a home-page user follows and feeds each response to an
 * AttentionListAdapter. initData reads the user id from the host activity, builds the adapter,
 * hooks it up for load-more and asks the presenter for page 1. Later pages are requested from the
 * adapter's load-more callback. Responses arrive in onAttentionsLoaded, which replaces or appends
 * rows and sets the footer state. pageNum is the only paging state: it is reset to 1 for the first
 * request, bumped before each load-more and stepped back when a later page fails.
 */
package com.nb350.nbyb.v150.user_homepage.attention;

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
import com.nb350.nbyb.comm.item.TeacherItem;
import com.nb350.nbyb.contract.CenterContract;
import com.nb350.nbyb.mvp.presenter.CenterPresenter;
import com.nb350.nbyb.mvp.view.CenterView;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.user_homepage.UserHomePageActivity;

import java.util.List;

public class UserHomePageAttentionFragment
        extends MvpFragment<CenterPresenter, CenterView>
        implements CenterContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UserHomePageActivity activity;
    private String userId;
    private AttentionListAdapter adapter;

    /**
     * Number of the page last requested, counted from 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_homepage_attention;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Without a UserHomePageActivity host or a home user id, no adapter is built and nothing
        // is requested.
        activity = (UserHomePageActivity) getActivity();
        if (activity == null) {
            return;
        }

        userId = activity.getHomeUserId();
        if (userId == null) {
            return;
        }

        // The adapter must exist before the first request, because the response handler writes
        // into it.
        adapter = new AttentionListAdapter(activity, recyclerView, new TeacherItem(), activity.isSelf());
        adapter.setOnLoadMoreListener(this, recyclerView);

        initPresenter();
    }

    private void initPresenter() {
        pageNum = 1;
        presenter.loadAttentionList(userId, (pageNum) + "", pageSize + "");
    }

    @Override
    public void onLoadMoreRequested() {
        // Pre-increment: with pageNum at 1 this asks for page 2 and leaves pageNum at 2.
        presenter.loadAttentionList(userId, (++pageNum) + "", pageSize + "");
    }

    @Override
    public void onAttentionsLoaded(NbybHttpResponse<center_attenList> response) {
        if (response.ok) {
            List<center_attenList.ListBean> list = response.data.getList();
            // Whether rows are replaced or appended follows the response's own first-page flag,
            // not pageNum.
            if (response.data.isFirstPage()) {
                adapter.setAttentionList(list, response.data.getTotalRow(), activity.isSelf());
            } else {
                adapter.addData(list);
            }

            // The last page marks load-more as ended; any other page resets the footer for the
            // next request.
            if (response.data.isLastPage()) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // A failed first page has no load-more footer, so only the message is shown; for
            // example, page 3 failing drops pageNum to 2 and the next load-more asks for page 3
            // again.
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
    public void onCommunitiesLoaded(NbybHttpResponse<center_cmtyList> bean) {
        // 不处理
    }

    @Override
    public void showError(ApiError error) {
        // A failed load-more fails the footer and steps the counter back to retry the same page.
        if (pageNum > 1) {
            adapter.loadMoreFail();
            pageNum--;
        }
    }

}
