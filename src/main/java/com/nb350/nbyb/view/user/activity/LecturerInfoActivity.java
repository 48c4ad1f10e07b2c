/*
 * Shows the logged-in user's avatar, nick, level, room number and fan count, and links to the
 * earnings, contribution, notice and setting screens. init requests room info for the current
 * user, and showRoomInfo fills the header when the response is ok. Clicks on the menu rows go
 * through the annotated onViewClicked. The start-live icon gets its own listener in init and opens
 * LivePushActivity. Two rows only show an under-construction toast.
 */
package com.nb350.nbyb.view.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.live.presenter.LivePresenter;
import com.nb350.nbyb.mvp.live.contract.LiveModelContract;
import com.nb350.nbyb.util.NumberFormatUtil;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserManager;
import com.nb350.nbyb.model.home.bean.PstbizPageListBean;
import com.nb350.nbyb.model.live.bean.RoomInfoBean;
import com.nb350.nbyb.model.live.logic.LiveModelLogic;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.activity.push.LivePushActivity;

/**
 * 主播管理中心页面
 */
public class LecturerInfoActivity extends BaseActivity<LiveModelLogic, LivePresenter> implements LiveModelContract.LiveView {

    //返回
    @BindView(R.id.titleview_iv_back)
    ImageView titleviewIvBack;
    //页面标题
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;

    @BindView(R.id.sdv_avatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_roomNumber)
    TextView tvRoomNumber;
    @BindView(R.id.tv_fanCount)
    TextView tvFanCount;

    //个人收益
    @BindView(R.id.rl_earningContainer)
    RelativeLayout rlEarningContainer;
    //用户排行
    @BindView(R.id.rl_rankingContainer)
    RelativeLayout rlRankingContainer;
    //贡献榜
    @BindView(R.id.rl_devoteContainer)
    RelativeLayout rlDevoteContainer;
    //直播预告
    @BindView(R.id.rl_liveNoticeContainer)
    RelativeLayout rlLiveNoticeContainer;
    //直播设置
    @BindView(R.id.rl_settingContainer)
    RelativeLayout rlSettingContainer;
    //场控设置
    @BindView(R.id.rl_adminContainer)
    RelativeLayout rlAdminContainer;
    @BindView(R.id.ivOpenLivingPush)
    ImageView ivOpenLivingPush;

    @Override
    protected void init(Bundle savedInstanceState) {
        titleviewTvTitle.setText("管理中心");
        //进入直播间
        ivOpenLivingPush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain listener, so these clicks are not debounced and unbind does not remove
                // it; it starts the push screen with an explicit intent and no extras.
                Intent intent = new Intent(LecturerInfoActivity.this, LivePushActivity.class);
                startActivity(intent);
            }
        });

        // The stored login bean's user id selects whose room info is loaded.
        String userId = UserManager.getLoginBean().userinfo.id;
        presenter.loadRoomInfo(userId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lecturer_info;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    /**
     * Every id in the annotation has a case below, so each click either opens a screen, shows a
     * toast or finishes the activity.
     */
    @OnClick({R.id.rl_earningContainer, R.id.rl_rankingContainer, R.id.rl_devoteContainer, R.id.rl_liveNoticeContainer, R.id.rl_settingContainer, R.id.rl_adminContainer, R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.rl_earningContainer:
                // The earnings, contribution, notice and setting rows all open their screen
                // through openActivity with false.
                openActivity(EarningActivity.class, false);
                break;
            case R.id.rl_rankingContainer:
                ToastUtils.showToast("正在建设中～");
                break;
            case R.id.rl_devoteContainer:
                openActivity(ContributionListActivity.class, false);
                break;
            case R.id.rl_liveNoticeContainer:
                openActivity(LiveForecastActivity.class, false);
                break;
            case R.id.rl_settingContainer:
                openActivity(LiveSettingActivity.class, false);
                break;
            case R.id.rl_adminContainer:
                ToastUtils.showToast("正在建设中～");
                break;
        }
    }

    @Override
    public void showUserCoin(NbybHttpResponse<UserCoinInfoBean> nbybHttpResponse) {

    }

    /**
     * Errors only show a toast; the header keeps its layout defaults and the screen stays open.
     */
    @Override
    public void showError(ApiException e) {
        ToastUtils.showToast(e.message);
    }

    @Override
    public void showRoomInfo(NbybHttpResponse<RoomInfoBean> nbybHttpResponse) {
        // On failure, the server's msg is shown and the header is left unchanged.
        if (!nbybHttpResponse.ok) {
            ToastUtils.showToast(nbybHttpResponse.msg);
            return;
        }
        String roomnum = nbybHttpResponse.data.roomnum;
        String avatar = nbybHttpResponse.data.getAvatar();
        // fanscount is passed through NumberFormatUtil before display, so the raw count is not
        // shown.
        String fanCount = NumberFormatUtil.format(nbybHttpResponse.data.fanscount);
        String nick = nbybHttpResponse.data.nick;
        String level = nbybHttpResponse.data.level;

        sdvAvatar.setImageURI(Uri.parse(avatar));
        tvNick.setText(nick);
        // Labels are built by concatenation; for example, roomnum "1024" shows as "房间号: 1024" and
        // level "5" as "LV 5".
        tvRoomNumber.setText("房间号: " + roomnum);
        tvFanCount.setText("已关注 " + fanCount);
        tvLevel.setText("LV " + level);
    }

    @Override
    public void showPageList(NbybHttpResponse<PstbizPageListBean> nbybHttpResponse) {

    }
}
