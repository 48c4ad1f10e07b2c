/*
 * Shows one room's contribution ranking, with the period chosen by the title the fragment was
 * created with. parseArguments turns the title and uid from the arguments into a rankType. Only if
 * that succeeds does initData set up the list and ask the presenter for the ranking. Results come
 * back through onRankLoaded or onError, and both stop the refresh spinner. Pull-to-refresh repeats
 * the same request and replaces the list.
 */
package com.nb350.nbyb.view.common.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.b.BaseFragment;
import com.nb350.nbyb.b.BaseView;
import com.nb350.nbyb.e.c.a.RankPresenter;
import com.nb350.nbyb.e.c.b.RankContract;
import com.nb350.nbyb.g.ToastUtils;
import com.nb350.nbyb.model.home.bean.PstbizPageList2Bean;
import com.nb350.nbyb.model.live.bean.PstbizListBean_old;
import com.nb350.nbyb.model.live.logic.RankModelLogic;
import com.nb350.nbyb.network.d.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.adapter.LiveRoomRankListAdapter;

import java.util.List;

public class LiveRankContentFragment extends BaseFragment<RankModelLogic, RankPresenter>
        implements RankContract.RankView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private String uid;
    private LiveRoomRankListAdapter adapter;
    private String rankType;
    /**
     * These are the same three strings LiveRankFragment uses as tab titles; a title matching none
     * of them leaves rankType null, and the page loads nothing.
     */
    private String[] rankTitles = new String[]{"日贡献榜", "周贡献榜", "总贡献榜"};

    public static LiveRankContentFragment newInstance(String title, String uid) {
        LiveRankContentFragment fragment = new LiveRankContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected BaseView getPresenter() {
        // The fragment itself serves as the view the presenter reports back to.
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_video_rank_content;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // When the arguments are incomplete, neither the adapter nor the refresh listener is set
        // up, so the page stays empty and cannot be refreshed.
        boolean ok = parseArguments();
        if (ok) {
            initView();
            loadData();
        }
    }

    @Override
    public void onError(ApiException e) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.show(e.message);
    }

    @Override
    public void onRankLoaded(NbybHttpResponse<List<PstbizListBean_old>> response) {
        swipeRefreshLayout.setRefreshing(false);
        // On a failed response the server's message is shown and the list keeps its previous
        // contents.
        if (!response.ok) {
            ToastUtils.show(response.msg);
        } else {
            // setNewData replaces the whole list, so a refresh never appends duplicates.
            adapter.setNewData(response.data);
        }
    }

    @Override
    public void onPageLoaded(NbybHttpResponse<PstbizPageList2Bean> pageListDataBeanMasterModelBaseRet) {
    }

    private void initView() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // A span count of 1 gives a single vertical column.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        adapter = new LiveRoomRankListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                PstbizListBean_old pstbizListBean = adapter.getData().get(i);
            }
        });
        adapter.openLoadAnimation(2);// SCALEIN 效果
        recyclerview.setAdapter(adapter);
    }

    private void loadData() {
        // The first load and each pull-to-refresh send the same request with the rank type and uid
        // fixed at creation.
        presenter.requestRankList(rankType, "50", uid);
    }

    /**
     * Succeeds only when title and uid are both present and the title is one of rankTitles; for
     * example, "周贡献榜" with a uid gives "room_u_week_bank" and true, while the same title without a
     * uid returns false.
     */
    public boolean parseArguments() {
        boolean ok = false;
        String title = getArguments().getString("title");
        if (title != null) {
            uid = getArguments().getString("uid");
            if (uid != null) {
                if (title.equals(rankTitles[0])) {
                    rankType = "room_u_day_bank";
                } else if (title.equals(rankTitles[1])) {
                    rankType = "room_u_week_bank";
                } else if (title.equals(rankTitles[2])) {
                    rankType = "room_u_total_bank";
                }
                if (rankType != null) {
                    ok = true;
                }
            }
        }
        return ok;
    }
}
