/*
 * Builds the recommendation list in the live room: a single RecyclerView whose adapter is shared
 * by three header controllers for the teacher's album, courses and lives. initData needs the host
 * to be a LiveRoomActivity and a bundle_teacherId argument; without either it shows a toast and
 * creates nothing. Content loads later, when the host calls onRoomInfo. The course header
 * refreshes on each resume, and all three headers are released on destroy.
 */
package com.nb350.nbyb.v150.live_room.recommend;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.home.pstbiz_pagelist;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.contract.RoomContract2;
import com.nb350.nbyb.mvp.model.LiveRecommendModel;
import com.nb350.nbyb.mvp.presenter.LiveRecommendPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.v150.live_room.main.LiveRoomActivity;
import com.nb350.nbyb.v150.live_room.recommend.header.CourseHeaderController;
import com.nb350.nbyb.v150.live_room.recommend.header.LiveHeaderController;
import com.nb350.nbyb.v150.live_room.recommend.header.RecommendVideoHeader;

public class LiveRecommendFragment extends MvpFragment<LiveRecommendPresenter, LiveRecommendModel> implements RoomContract2.View2 {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Null unless the host activity is a LiveRoomActivity.
     */
    private LiveRoomActivity roomActivity;
    private RecommendListAdapter adapter;
    private String teacherId;
    private RecommendVideoHeader teacherHeader;
    private CourseHeaderController bannerHeader;
    private LiveHeaderController recordHeader;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_video_recommend;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getActivity() instanceof LiveRoomActivity) {
            roomActivity = (LiveRoomActivity) getActivity();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            teacherId = bundle.getString("bundle_teacherId");
        }

        // onRoomInfo, onResume and onDestroy check the headers for null, so stopping here leaves
        // the page empty without failing in those calls.
        if (teacherId == null || roomActivity == null) {
            ToastUtils.show("初始化失败");
            return;
        }
        adapter = initAdapter(roomActivity, recyclerview);
        // All three controllers get the same RecyclerView and adapter, so their content goes into
        // one list.
        teacherHeader = new RecommendVideoHeader(recyclerview, adapter, roomActivity);
        bannerHeader = new CourseHeaderController(recyclerview, adapter, roomActivity);
        recordHeader = new LiveHeaderController(recyclerview, adapter, roomActivity);

    }

    @Override
    public void onDestroy() {
        // Each header is released and then set to null before super.onDestroy, so the null checks
        // in the other callbacks skip it.
        if (teacherHeader != null) {
            teacherHeader.release();
            teacherHeader = null;
        }
        if (bannerHeader != null) {
            bannerHeader.release();
            bannerHeader = null;
        }
        if (recordHeader != null) {
            recordHeader.release();
            recordHeader = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // bannerHeader is null when initData stopped early.
        if (bannerHeader != null) {
            bannerHeader.refresh();
        }
    }

    public void onRoomInfo(room_roomInfo roomInfo) {
        // teacherId comes from initData. The room's pstcode and areacode are used only by the live
        // header.
        if (roomInfo != null && teacherId != null) {
            String pstcode = roomInfo.livePstcode;
            String areacode = roomInfo.liveareacode;
            if (bannerHeader != null) {
                bannerHeader.loadCourses(teacherId);
            }
            if (teacherHeader != null) {
                teacherHeader.loadAlbum(teacherId);
            }
            if (recordHeader != null) {
                recordHeader.loadLives(pstcode, areacode, teacherId);
            }
        }
    }

    /**
     * Sets a single-column vertical layout and attaches a new adapter, then returns that adapter
     * so the headers can share it.
     */
    private RecommendListAdapter initAdapter(Activity activity, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 1, RecyclerView.VERTICAL, false));
        RecommendListAdapter adapter = new RecommendListAdapter();
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }


    @Override
    protected BaseView getMvpView() {
        return this;
    }

    /**
     * These contract callbacks have no effect on this page.
     */
    @Override
    public void onCoinInfoLoaded(NbybHttpResponse<UserCoinInfoBean> response) {

    }

    @Override
    public void onBizPageLoaded(NbybHttpResponse<pstbiz_pagelist> response) {

    }


    @Override
    public void onRoomInfoLoaded(NbybHttpResponse<room_roomInfo> response) {

    }
}
