/*
 * Shows one contribution leaderboard for a streamer. initData reads the title and uid arguments,
 * maps the title to a rank type, builds the pull-to-refresh list and asks the presenter for the
 * ranking. Results come back through onRankLoaded or showError, and both stop the refresh spinner
 * before showing data or a toast. Pull-to-refresh repeats the same request with the stored
 * rankType and uid, so loadArguments has to succeed before any load is made.
 */
package com.nb350.nbyb.v150.live_room.rank;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.home.PstbizPageList2Bean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.PstbizListBean_old;
import com.nb350.nbyb.mvp.contract.LiveRankContract;
import com.nb350.nbyb.mvp.model.LiveRankModel;
import com.nb350.nbyb.mvp.presenter.LiveRankPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;

import java.util.List;

public class LiveRankContentFragment extends MvpFragment<LiveRankPresenter, LiveRankModel> implements LiveRankContract.LiveRankView {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    private LiveRankListAdapter adapter;
    /**
     * These must match the titles LiveRankFragment passes in, because loadArguments picks the rank
     * type by exact string equality against these entries.
     */
    private String[] titles = {"日贡献榜", "周贡献榜", "总贡献榜"};
    /**
     * Set only by loadArguments and sent unchanged with every request, including each
     * pull-to-refresh.
     */
    private String rankType;//排行榜类型
    private String uid;//主播id

    private void setupViews() {
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadRankList();
            }
        });
        // A grid with a span count of 1 lays the rows out as a plain vertical list.
        recyclerview.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false));
        adapter = new LiveRankListAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PstbizListBean_old pstbizListBean = (PstbizListBean_old) LiveRankContentFragment.this.adapter.getData().get(position);
            }
        });
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerview.setAdapter(adapter);
    }

    private void loadRankList() {
        // Asks for a fixed count of "50" entries for the chosen rank type and streamer id, and the
        // answer arrives in onRankLoaded or showError.
        presenter.getRankList(rankType, "50", uid);
    }

    @Override
    public void onRankLoaded(NbybHttpResponse<List<PstbizListBean_old>> response) {
        // The spinner is stopped first so it also ends when the response reports a failure.
        swipeRefreshLayout.setRefreshing(false);
        // On a failed response the previous list stays in place and only the server message is
        // shown.
        if (!response.ok) {
            ToastUtils.show(response.msg);
            return;
        }
        // Replaces the whole list, so a refresh shows the latest ranking rather than adding to the
        // old one.
        adapter.setNewData(response.data);
    }

    @Override
    public void showError(ApiError error) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.show(error.message);
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_video_rank_content;
    }

    /**
     * Returns false if the title or uid is missing, or if the title matches none of the three
     * entries. For example, the title "周贡献榜" sets rankType to "room_u_week_bank" and returns true.
     */
    public boolean loadArguments() {
        String title = getArguments().getString("title");
        if (title == null) {
            return false;
        }
        uid = getArguments().getString("uid");
        if (uid == null) {
            return false;
        }
        if (title.equals(titles[0])) {
            rankType = "room_u_day_bank";
        } else if (title.equals(titles[1])) {
            rankType = "room_u_week_bank";
        } else if (title.equals(titles[2])) {
            rankType = "room_u_total_bank";
        }
        // rankType stays null when no title matched, which makes this false.
        return rankType != null;
    }


    /**
     * The title and uid go into the arguments bundle, which loadArguments reads back, including
     * when the system recreates the fragment.
     */
    public static LiveRankContentFragment newInstance(String title, String uid) {
        LiveRankContentFragment fragment = new LiveRankContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onPageListLoaded(NbybHttpResponse<PstbizPageList2Bean> response) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Views are set up and loading starts only when the arguments are valid; otherwise the
        // page stays empty.
        if (loadArguments()) {
            setupViews();
            loadRankList();
        }
    }

}
