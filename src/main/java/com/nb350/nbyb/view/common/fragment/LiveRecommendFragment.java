/*
 * Shows a two-column grid of recommended items for one category and opens the live room of a
 * tapped item. newInstance stores two codes in the arguments, and initData reads them back,
 * creates the adapter and asks the presenter for a page list. The presenter answers through
 * onPageListLoaded, which fills the adapter. The adapter is created only when both codes are
 * present, and onPageListLoaded relies on it having been created.
 */
package com.nb350.nbyb.view.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.live.presenter.LivePresenter;
import com.nb350.nbyb.mvp.live.contract.LiveModelContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;
import com.nb350.nbyb.model.live.bean.RoomInfoBean;
import com.nb350.nbyb.model.live.logic.LiveModelLogic;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.activity.PcLiveRoomActivity;
import com.nb350.nbyb.view.home.adapter.HomeOtherAdapterList;

import java.util.List;

public class LiveRecommendFragment extends BaseFragment<LiveModelLogic, LivePresenter> implements LiveModelContract.LiveView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private HomeOtherAdapterList adapter;

    /**
     * Both codes are stored with putSerializable; because they are Strings, initData can read them
     * back with getString.
     */
    public static LiveRecommendFragment newInstance(String pstCode, String typeCode) {
        LiveRecommendFragment fragment = new LiveRecommendFragment();
        Bundle args = new Bundle();
        args.putSerializable("pstCode", pstCode);
        args.putSerializable("typeCode", typeCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_video_recommend;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //参数设置
        String pstCode = getArguments().getString("pstCode");
        String typeCode = getArguments().getString("typeCode");//媒体类型编号

        // If either code is missing, no adapter is attached and no request is sent, so the grid
        // stays empty.
        if (pstCode != null && typeCode != null) {
            adapter=setupAdapter(getActivity(), recyclerview);
            // The two codes are sent together with fixed literal values, and the result comes back
            // in onPageListLoaded.
            presenter.requestPstbizPageList("1", pstCode, "8", "", "", typeCode);

        }

    }

    private HomeOtherAdapterList setupAdapter(Activity activity, RecyclerView recyclerView) {
        // Two columns, vertical scrolling, not reversed.
        GridLayoutManager manager = new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        final HomeOtherAdapterList homeAdapter = new HomeOtherAdapterList();
        homeAdapter.openLoadAnimation(2);
        recyclerView.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by the clicked position in the adapter's current data, so
                // it matches what setNewData last supplied.
                PstbizPageListBean.ListBean listBean = homeAdapter.getData().get(position);
                // Both values become Strings by concatenation, so a bizInt of 1024 becomes "1024",
                // because the room screen receives them as String extras.
                String openFlag = listBean.openflag + "";
                String uid = listBean.bizInt + "";
                Intent intent = new Intent(context, PcLiveRoomActivity.class);
                intent.putExtra("openflag", openFlag);
                intent.putExtra("uid", uid);

                getActivity().startActivity(intent);
                // Finishing the host activity after starting the room takes it off the back stack,
                // so leaving the room does not return to this screen.
                getActivity().finish();

            }
        });
        return homeAdapter;
    }




    @Override
    public void showError(ApiException e) {
        ToastUtils.show(e.message);
    }

    @Override
    public void onUserCoinInfoLoaded(NbybHttpResponse<UserCoinInfoBean> response) {

    }

    @Override
    public void onRoomInfoLoaded(NbybHttpResponse<RoomInfoBean> response) {

    }

    @Override
    public void onPageListLoaded(NbybHttpResponse<PstbizPageListBean> response) {
        // A response that is not ok changes nothing and leaves the previous rows in place; an ok
        // response replaces the whole list.
        if(response.ok){
            List<PstbizPageListBean.ListBean> list=response.data.list;
            adapter.setNewData(list);
        }

    }
}
