/*
 * Shows the media-owner management centre: a header with avatar, nick, level icon, room number and
 * follower count, plus entries to course, earnings, contribution, notice, setting and community
 * screens. initData hides the course and community entries and asks the presenter to load data for
 * the logged-in user id. The presenter answers through onRoomInfo, which fills the header, and
 * onMediaGrant, which decides whether those entries show and records the community flag. onResume
 * asks the presenter to refresh, so these callbacks run again each time the screen comes back to
 * the front.
 */
package com.nb350.nbyb.old;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.bean.user.cmty_mediaGrant;
import com.nb350.nbyb.bean.user.edu_tCourseList;
import com.nb350.nbyb.contract.RoomMediaContract;
import com.nb350.nbyb.mvp.model.TManagerModel;
import com.nb350.nbyb.mvp.presenter.TManagerPresenter;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.t_mgr_contribution.ContributionActivity;
import com.nb350.nbyb.module.t_mgr_course.TCourseListActivity;
import com.nb350.nbyb.module.t_mgr_earning.EarningActivity;
import com.nb350.nbyb.module.t_mgr_forecast.LiveForecastActivity;
import com.nb350.nbyb.module.t_mgr_setting.LiveSettingActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.LevelIconUtils;
import com.nb350.nbyb.util.NumberFormatUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.TipDialog;

public class TManagerActivity extends MvpActivity<TManagerPresenter, TManagerModel> implements RoomMediaContract.View2 {
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_roomNumber)
    TextView tvRoomNumber;
    @BindView(R.id.tv_fanCount)
    TextView tvFanCount;
    @BindView(R.id.ll_community_all_Container)
    LinearLayout llCommunityAllContainer;
    @BindView(R.id.rl_courseListContainer)
    RelativeLayout rlCourseListContainer;

    /**
     * Created lazily by getTipDialog and dismissed in onDestroy.
     */
    private TipDialog tipDialog;
    /**
     * Copy of cmtyflag from the last successful onMediaGrant; the value 2 blocks the sign and
     * assignment entries. It starts at 0, so both entries open normally until a grant arrives.
     */
    private int communityFlag = 0;

    /**
     * The view binding wires each of these ids to this method, which then switches on the clicked
     * view's id.
     */
    @OnClick({R.id.titleview_iv_back, R.id.rl_courseListContainer, R.id.rl_earningContainer, R.id.rl_rankingContainer,
            R.id.rl_devoteContainer, R.id.rl_liveNoticeContainer, R.id.rl_settingContainer, R.id.rl_adminContainer,
            R.id.ll_community_container, R.id.ll_sign_container, R.id.ll_assignment_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.rl_courseListContainer:
                navigateTo(TCourseListActivity.class, false);
                break;
            case R.id.rl_earningContainer:
                navigateTo(EarningActivity.class, false);
                break;
            // The ranking and admin entries only show a toast and open no screen.
            case R.id.rl_rankingContainer:
                ToastUtils.show("正在建设中～");
                break;
            case R.id.rl_devoteContainer:
                navigateTo(ContributionActivity.class, false);
                break;
            case R.id.rl_settingContainer:
                navigateTo(LiveSettingActivity.class, false);
                break;
            case R.id.rl_adminContainer:
                ToastUtils.show("正在建设中～");
                break;
            case R.id.rl_liveNoticeContainer:
                navigateTo(LiveForecastActivity.class, false);
                break;
            case R.id.ll_community_container: //跳转社群管理页
                // Unlike the two entries below, the community management page is opened without
                // checking communityFlag.
                openH5Page("/h5/appinlay/inlayunity/center/teacher/unitymanag/managlist.html");
                break;
            case R.id.ll_sign_container: //跳转社群打卡管理页
                if (communityFlag == 2) {//未创建社群，弹出提示框
                    // The same dialog is reused across clicks; only its message is set again
                    // before it is shown without a callback.
                    getTipDialog().setMessage("请先创建社群");
                    getTipDialog().show((TipDialog.TipDialogCallback) null);
                } else {
                    openH5Page("/h5/appinlay/inlayunity/center/teacher/punchclock/cardmanage.html");
                }
                break;
            case R.id.ll_assignment_container: //跳转社群作业页
                if (communityFlag == 2) {//未创建社群，弹出提示框
                    getTipDialog().setMessage("请先创建社群");
                    getTipDialog().show((TipDialog.TipDialogCallback) null);
                } else {
                    openH5Page("/h5/appinlay/inlayunity/center/teacher/unitytask/tasklist.html");
                }

                break;
        }
    }

    /**
     * Opens a relative H5 path in WebViewH5Activity after resolving it with
     * ServerUrls.resolveBaseUrl; when there is no login bean it opens LoginActivity instead and
     * the path is dropped.
     */
    private void openH5Page(String url){
        if (UserCache.getLoginBean() == null) {
            navigateTo(LoginActivity.class, false);
            return;
        }
        Intent intent = new Intent(this, WebViewH5Activity.class);
        String h5_unity_manage_url = ServerUrls.resolveBaseUrl(url);
        intent.putExtra("WebViewH5Bean", new WebViewH5Bean(h5_unity_manage_url));
        startActivity(intent);
    }
    private TipDialog getTipDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(this);
        }
        return tipDialog;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_teacher_manager;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle bundle) {
        titleviewTvTitle.setText("媒体主管理中心");
        // The course and community entries start hidden and stay hidden until onMediaGrant reports
        // cflag 1.
        rlCourseListContainer.setVisibility(View.GONE);
        llCommunityAllContainer.setVisibility(View.GONE);

        // Requires a cached login bean, whose user id drives the presenter's first load.
        String uid = UserCache.getLoginBean().userinfo.id;
        presenter.loadData(uid);
    }

    @Override
    public void onCourseTable(NbybHttpResponse<edu_tCourseList> response) {
    }

    @Override
    public void onRoomInfo(NbybHttpResponse<room_roomInfo> response) {
        if (response.ok) {
            String roomnum = response.data.roomnum;
            String avatar = response.data.getAvatar();
            // fanscount is formatted by NumberFormatUtils before it is shown after the "已关注"
            // label.
            String fanCount = NumberFormatUtils.formatCount(response.data.fanscount);
            String nick = response.data.nick;
            String level = response.data.level;

            sdvAvatar.setImageURI(Uri.parse(avatar));
            tvNick.setText(nick);
            tvRoomNumber.setText(String.valueOf("房间号: " + roomnum));
            tvFanCount.setText(String.valueOf("已关注: " + fanCount));
            // A level that does not parse as an int, such as null or an empty string, leaves the
            // icon unchanged instead of failing the whole header; "3" passes 3 to
            // getTeacherLevelIcon.
            try {
                Drawable teacherLevelIcon = LevelIconUtils.getTeacherLevelIcon(ivLevel.getContext(), Integer.parseInt(level));
                ivLevel.setImageDrawable(teacherLevelIcon);
            } catch (Exception e) {
            }


        } else {
            // On a failed response the header keeps its previous contents and the server message
            // is shown.
            ToastUtils.show(response.msg);
        }
    }

    @Override
    public void onMediaGrant(NbybHttpResponse<cmty_mediaGrant> response) {
        if (response.ok) {
            cmty_mediaGrant mediaGrant = response.data;
            int cflag = mediaGrant.getCflag(); //获取cflag
            communityFlag = mediaGrant.getCmtyflag();//保存communityflag值
            // cflag 1 shows the course and community entries and 2 hides them; any other value
            // leaves their visibility as it was.
            if (cflag == 1) {//显示课程与社群入口
                rlCourseListContainer.setVisibility(View.VISIBLE);
                llCommunityAllContainer.setVisibility(View.VISIBLE);
            } else if (cflag == 2) {//隐藏课程与社群入口
                rlCourseListContainer.setVisibility(View.GONE);
                llCommunityAllContainer.setVisibility(View.GONE);
            }

        } else {
            ToastUtils.show(response.msg);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and dropped before super.onDestroy, so it does not stay showing
        // after the activity is destroyed.
        if (tipDialog != null) {
            tipDialog.dismiss();
            tipDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initData, so the header and entry
        // visibility are fetched again each time.
        presenter.refreshData();
    }
}
