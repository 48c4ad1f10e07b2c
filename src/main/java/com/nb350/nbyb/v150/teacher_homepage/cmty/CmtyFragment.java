/*
 * Communities tab of a teacher's home page. initData gets the views and builds the adapter, then
 * onRefresh asks the presenter for the teacher's community list. onToTList ends the refresh
 * spinner and fills the adapter with the result, or shows the server message. The other View2
 * callbacks are required by the contract and do nothing here.
 */
package com.nb350.nbyb.v150.teacher_homepage.cmty;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.cmty.cbo_centerDynList;
import com.nb350.nbyb.bean.cmty.cbo_mediaCenter;
import com.nb350.nbyb.bean.cmty.cmty_toTList;
import com.nb350.nbyb.bean.cmty.edu_mediaCList;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.comm.item.community.CmtyItem;
import com.nb350.nbyb.contract.CommunityContract;
import com.nb350.nbyb.mvp.model.DynamicModel;
import com.nb350.nbyb.mvp.presenter.DynamicPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.teacher_homepage.TeacherHomePageActivity;
import com.nb350.nbyb.widget.EmptyView;
import com.nb350.nbyb.widget.NbRefreshLayout;

import java.util.List;

/**
 * 名师主页 -> 社群Tab: the teacher's communities. A community opens its intro page.
 */
public class CmtyFragment extends MvpFragment<DynamicPresenter, DynamicModel>
        implements CommunityContract.View2, SwipeRefreshLayout.OnRefreshListener {

    private NbRefreshLayout nbRefresh;
    private RecyclerView recyclerView;
    private TeacherHomePageActivity activity;
    private CmtyAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_homepage_content;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Both the host activity and the view are needed; without either, no views are bound and
        // no load starts.
        activity = (TeacherHomePageActivity) getActivity();
        View root = getView();
        if (activity == null || root == null) {
            return;
        }
        nbRefresh = root.findViewById(R.id.nbRefresh);
        recyclerView = root.findViewById(R.id.recyclerView);
        nbRefresh.setOnRefreshListener(this);
        // The adapter attaches itself to recyclerView, so it must come after the lookup above.
        adapter = new CmtyAdapter();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Uses the host activity's teacher uid as a string; the reply arrives in onToTList or
        // showError.
        presenter.loadToTList("" + activity.getTeacherUid());
    }

    @Override
    public void onToTList(NbybHttpResponse<cmty_toTList> response) {
        nbRefresh.setRefreshing(false);
        if (response.ok) {
            // Null data becomes a null list, which the adapter shows as the empty view.
            adapter.setCmtys(response.data == null ? null : response.data.getList());
        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void showError(ApiError error) {
        // May come before initData bound the views, hence the null check.
        if (nbRefresh != null) {
            nbRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onMediaCenterInfo(NbybHttpResponse<String> response) {
    }

    @Override
    public void onMediaCenter(NbybHttpResponse<cbo_mediaCenter> response) {
    }

    @Override
    public void onMediaCenterList(NbybHttpResponse<List<edu_mediaCList>> response) {
    }

    @Override
    public void onPagedMedia(NbybHttpResponse<pstbiz_pagelist> response) {
    }

    @Override
    public void onCenterDynamics(NbybHttpResponse<cbo_centerDynList> response) {
    }

    @Override
    public void onAttentionOperate(NbybHttpResponse<attention_attentionOperator> response, String flag) {
    }

    /**
     * One CmtyItem row per community, with a "全部社群（n）" header.
     */
    private class CmtyAdapter extends BaseQuickAdapter<cmty_toTList.ListBean, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {

        /**
         * One shared item helper, rebound to each row's view in convert before filling it.
         */
        private final CmtyItem item;

        CmtyAdapter() {
            this(new CmtyItem());
        }

        /**
         * Sets the layout manager, click handling and itself as the list's adapter, so building it
         * wires up the whole list.
         */
        private CmtyAdapter(CmtyItem item) {
            super(item.getLayoutId());
            this.item = item;
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
            setOnItemClickListener(this);
            recyclerView.setAdapter(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, cmty_toTList.ListBean cmty) {
            // bind must run before the data call so the helper writes into this row's view.
            item.bind(helper.itemView);
            item.bindToTCmty(cmty);
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The community id is sent as a string; for example, id 37 opens the intro with "37".
            item.openIntro(activity, getData().get(position).getId() + "");
        }

        void setCmtys(List<cmty_toTList.ListBean> list) {
            // Removing the old header first keeps repeated refreshes from stacking headers.
            removeAllHeaderView();
            if (list != null && list.size() > 0) {
                View header = LayoutInflater.from(activity)
                        .inflate(R.layout.teacher_homepage_tab_header, (ViewGroup) recyclerView.getParent(), false);
                ((TextView) header.findViewById(R.id.tv_name)).setText("全部社群（" + list.size() + "）");
                addHeaderView(header);
            }
            setNewData(list);
            // Only an empty or null list sets the empty view.
            if (list == null || list.size() == 0) {
                setEmptyView(new EmptyView.EmptyViewBuilder(recyclerView)
                        .setImage(R.drawable.empty_img_cmty).setText("暂无社群").build().getView());
            }
        }
    }
}
