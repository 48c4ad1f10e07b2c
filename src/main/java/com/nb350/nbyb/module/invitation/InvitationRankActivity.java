package com.nb350.nbyb.module.invitation;

import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.contract.InviteContract;
import com.nb350.nbyb.mvp.presenter.InvitePresenter;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.bean.user.InviteListBean;
import com.nb350.nbyb.bean.user.InviteRankingBean;
import com.nb350.nbyb.bean.user.InviteReceiveBean;
import com.nb350.nbyb.bean.user.InviteResultBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.UserInfoBean;
import com.nb350.nbyb.mvp.model.InviteModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import java.util.List;

/**
 * 邀请排行榜
 */
public class InvitationRankActivity extends BaseActivity<InviteModel, InvitePresenter>
        implements InviteContract.View2 {

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvInviteNumber)
    TextView tvInviteNumber;
    @BindView(R.id.tvRankNum)
    TextView tvRankNum;
    private InvitationRankAdapter adapter;

    /**
     * page is 1-based; refresh() resets it to 1 and loadMore() raises it before requesting. The
     * check page == 1 decides whether a response ends the pull-to-refresh spinner or the load-more
     * footer.
     */
    private int page = 1;
    private int pageSize = 20;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invitation_rank;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("邀请排行榜");

        setupSwipeRefresh(swipeRefreshLayout);
        adapter = setupAdapter(this, recyclerView);
        refresh();
    }

    private InvitationRankAdapter setupAdapter(InvitationRankActivity context, RecyclerView recyclerView) {
        // A GridLayoutManager with one span lays out as a plain vertical list. It fits the
        // LinearLayoutManager type because it extends that class.
        LinearLayoutManager layoutManager = new GridLayoutManager(context, 1, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        InvitationRankAdapter adapter = new InvitationRankAdapter();
        // The listener is bound to recyclerView, so BaseQuickAdapter calls loadMore() when the
        // list is scrolled to its end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.openLoadAnimation(2);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                InviteRankingBean.ListBean item = (InviteRankingBean.ListBean) adapter.getData().get(i);
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private void setupSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    private void refresh() {
        page = 1;
        presenter.loadInviteRanking(page + "", pageSize + "");
    }

    private void loadMore() {
        page++;
        presenter.loadInviteRanking(page + "", pageSize + "");
    }

    /**
     * For the first page, this only stops the swipe spinner. For later pages, a successful empty
     * page ends load-more, a non-empty page re-arms it, and a failure shows the retry footer.
     */
    private void finishLoading(boolean isFirstPage, boolean isOk, boolean isListEmpry) {
        if (isFirstPage) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            if (isOk) {
                if (isListEmpry) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            } else {
                adapter.loadMoreFail();
                page--;
            }
        }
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
     * A present rank fills the header with the masked login name, invite total and rank index. A
     * null rank falls back to fetching the current user, which fills only tvPhone.
     */
    private void showMyRank(InviteRankingBean.myrankBean rank) {
        if (rank != null) {
            // A null login name is masked as an empty string.
            String loginname = rank.loginname == null ? "" : rank.loginname;
            int invitetotal = rank.invitetotal;
            int rankindex = rank.rankindex;

            tvPhone.setText(StringUtils.maskPhone(loginname));
            tvInviteNumber.setText(String.valueOf(invitetotal));
            tvRankNum.setText(String.valueOf(rankindex));
        } else {
            presenter.loadUserCurrent();
        }
    }

    @Override
    public void onUserInfo(NbybHttpResponse<UserInfoBean> response) {

    }

    /**
     * Login names that look like phone numbers get phone masking; all others get generic text
     * masking.
     */
    @Override
    public void onUserCurr(NbybHttpResponse<UserCurrBean> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
        } else {
            String loginname = response.data.loginname;
            if (StringUtils.isMobileNumber(loginname))
                tvPhone.setText(StringUtils.maskPhone(loginname));
            else
                tvPhone.setText(StringUtils.maskAccount(loginname));
        }
    }

    @Override
    public void onCoinInfo(NbybHttpResponse<UserCoinInfoBean> response) {

    }

    @Override
    public void onInviteResult(NbybHttpResponse<InviteResultBean> response) {

    }

    @Override
    public void onInviteRanking(NbybHttpResponse<InviteRankingBean> response) {
        // Null data or a null list counts as not empty, so only a list that is really empty ends
        // load-more.
        boolean isListEmpty = (response.data == null || response.data.page.list == null) ? false : response.data.page.list.size() == 0;
        // Loading state is settled before the data is applied, keyed on the local page rather than
        // the server's firstPage flag.
        finishLoading(page == 1, response.ok, isListEmpty);
        if (response.ok) {
            List<InviteRankingBean.ListBean> list = response.data.page.list;
            // The server's firstPage flag picks replace or append. The rank header and the
            // adapter's rank are updated only on the first page.
            if (response.data.page.firstPage) {
                showMyRank(response.data.myrank);
                adapter.setMyRank(response.data.myrank);
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
        }
    }

    @Override
    public void onInviteList(NbybHttpResponse<InviteListBean> response) {
    }

    @Override
    public void onInviteReceive(NbybHttpResponse<InviteReceiveBean> response) {
    }

    @Override
    public void showError(ApiException e) {
        // An error counts as a failed, non-empty load. On page 1 it stops the spinner; on later
        // pages it shows the load-more failure footer.
        finishLoading(page == 1, false, false);
        ToastUtils.show(String.valueOf(e.message));
    }
}
