/*
 * Hosts the media-owner management center screen. It sets the title, asks the presenter to load
 * data for the logged-in user, and asks it to refresh on every resume. The presenter answers
 * through the RoomMediaContract.View2 callbacks. Room info goes to the intro and statistic panels,
 * and media grant data goes to the quick-action and function-list panels. Each callback forwards
 * data only when the response is marked ok, and each panel ignores null data.
 */
package com.nb350.nbyb.im.t_mgr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.cmty_mediaGrant;
import com.nb350.nbyb.bean.user.edu_tCourseList;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.RoomMediaContract;
import com.nb350.nbyb.mvp.model.TManagerModel;
import com.nb350.nbyb.mvp.presenter.TManagerPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.CommonTitleBar;

/**
 * 媒体主管理中心
 */
public class TMgrActivity extends MvpActivity<TManagerPresenter, TManagerModel> implements RoomMediaContract.View2 {


    /**
     * The TMgrActivity_ViewBinding class fills these panel fields from the layout's view ids. They
     * hold null before binding runs and again after unbind.
     */
    @BindView(R.id.commonTitleBar)
    CommonTitleBar commonTitleBar;
    @BindView(R.id.tMgrIntroView)
    TMgrIntroView tMgrIntroView;
    @BindView(R.id.tMgrStatisticView)
    TMgrStatisticView tMgrStatisticView;
    @BindView(R.id.tMgrQuickView)
    TMgrQuickView tMgrQuickView;
    @BindView(R.id.tMgrListView)
    TMgrListView tMgrListView;

    /**
     * 启动
     */
    public static void start(Context context) {
        // The intent carries no extras; the screen takes the user from UserCache instead.
        Intent i = new Intent(context, TMgrActivity.class);
        context.startActivity(i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_t_mgr;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        commonTitleBar.setTitle("媒体主管理中心");

        // Without a cached login the method returns after setting the title. No user data is
        // requested and the panels keep their initial state.
        LoginBean loginBean = UserCache.getLoginBean();
        if (loginBean == null) {
            return;
        }
        String uid = loginBean.userinfo.id;
        presenter.loadUserData(uid);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after creation, so coming back from a
        // sub-screen asks the presenter for fresh data again.
        presenter.refreshData();
    }

    @Override
    public void showError(ApiError error) {

    }

    @Override
    public void onCourseTable(NbybHttpResponse<edu_tCourseList> response) {

    }

    @Override
    public void onRoomInfo(NbybHttpResponse<room_roomInfo> response) {
        // A response that is not ok is dropped, so the intro and statistic panels keep whatever
        // they showed before.
        if (response.ok) {
            tMgrIntroView.set_room_roomInfo(response.data);
            tMgrStatisticView.set_room_roomInfo(response.data);
        }
    }

    @Override
    public void onMediaGrant(NbybHttpResponse<cmty_mediaGrant> response) {
        // Both panels read the same grant object; each derives its own visibility from its cflag.
        if (response.ok) {
            tMgrQuickView.set_cmty_mediaGrant(response.data);
            tMgrListView.set_cmty_mediaGrant(response.data);
        }
    }
}
