/*
 * Runs the user-centre tab of the main screen as the view side of a presenter. It asks the
 * presenter for the current user, the coin balances and the sign-in status, and the answers come
 * back through the UserView callbacks that fill the views. Login state is read from UserManager
 * and checked again on every resume and every main-tab change. Each check swaps the logged-in and
 * logged-out panels and, when logged in, sends all three requests again. Two view tags carry state
 * from callbacks to clicks: the sign-in label's tag says whether today's sign-in is done, and the
 * lecturer title's tag says whether the user is a lecturer.
 */
package com.nb350.nbyb.view.user.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.app.ApiConfig;
import com.nb350.nbyb.app.AppConfig;
import com.nb350.nbyb.app.AppContext;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.module.user.presenter.UserPresenter;
import com.nb350.nbyb.module.user.contract.UserContract;
import com.nb350.nbyb.utils.LevelBadgeHelper;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.utils.UserManager;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.model.user.bean.UserGetSignBean;
import com.nb350.nbyb.model.user.bean.UserSignBean;
import com.nb350.nbyb.model.user.logic.UserFragmentModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.activity.MainActivity;
import com.nb350.nbyb.view.common.activity.tab.MainTabCallbacks;
import com.nb350.nbyb.view.common.activity.debug.DebugActivity;
import com.nb350.nbyb.view.common.activity.web.WebViewH5Activity;
import com.nb350.nbyb.view.common.activity.web.WebViewH5Bean;
import com.nb350.nbyb.view.user.activity.AttentionActivity;
import com.nb350.nbyb.view.user.activity.FavoriteActivity;
import com.nb350.nbyb.view.user.activity.HistoryActivity;
import com.nb350.nbyb.view.user.activity.LecturerInfoActivity;
import com.nb350.nbyb.view.user.activity.LiveRemindActivity;
import com.nb350.nbyb.view.user.activity.LoginActivity;
import com.nb350.nbyb.view.user.activity.RegisterActivity;
import com.nb350.nbyb.view.user.activity.TaskActivity;
import com.nb350.nbyb.view.user.activity.asset.AssetActivity;
import com.nb350.nbyb.view.user.activity.invitation.InvitationActivity;
import com.nb350.nbyb.view.user.activity.message.MessageActivity;
import com.nb350.nbyb.view.user.activity.myAward.AwardActivity;
import com.nb350.nbyb.view.user.activity.ranking.RankingActivity;
import com.nb350.nbyb.view.user.activity.recharge.RechargeActivity;
import com.nb350.nbyb.view.user.activity.registerTeacher.LecturerRegisterActivity;
import com.nb350.nbyb.view.user.activity.userInfo.UserInfoActivity;
import com.nb350.nbyb.view.user.guessAct.GuessActivity;
import com.zenrovan.rxtools.utils.AppUtils;
import com.zenrovan.rxtools.utils.PhoneUtil;
import com.zenrovan.rxtools.utils.StatusBarUtil;
import com.zenrovan.rxtools.widget.MyScrollView;

public class UserFragment extends BaseFragment<UserFragmentModelLogic, UserPresenter> implements UserContract.UserView {
    /**
     * The fields below are filled when UserFragment_ViewBinding binds the layout and set to null
     * by its unbind, so they can only be used between those two points.
     */
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;
    @BindView(R.id.llStatusBar)
    LinearLayout llStatusBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.HeaderView)
    LinearLayout HeaderView;
    @BindView(R.id.llLogin)
    LinearLayout llLogin;
    @BindView(R.id.llUnLogin)
    LinearLayout llUnLogin;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivLevel)
    ImageView ivLevel;
    @BindView(R.id.sdvAvatar)
    SimpleDraweeView sdvAvatar;
    @BindView(R.id.tvCowBall)
    TextView tvCowBall;
    @BindView(R.id.tvCowCoin)
    TextView tvCowCoin;
    /**
     * Its tag holds a Boolean, TRUE once the server reports today's sign-in as done; onViewClicked
     * reads it to skip sending another sign-in.
     */
    @BindView(R.id.tvSignIn)
    TextView tvSignIn;
    /**
     * Its tag holds TRUE for lecturers and decides which page the lecturer entry opens.
     */
    @BindView(R.id.tv_teacher_title)
    TextView tv_teacher_title;//老师入口
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;
    @BindView(R.id.tvDebug)
    TextView tvDebug;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user;
    }

    /**
     * Runs once the layout is bound. The tab listener is added last, and it casts the host to
     * MainActivity, so this fragment must be hosted there.
     */
    @Override
    protected void initFragment(Bundle savedInstanceState) {
        //初始化version
        initVersion();
        //初始化监听
        initDebugButton();
        //初始化滚动布局
        initHeaderScroll();
        //初始化Tab切换监听
        addMainTabListener();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // Paints the status-bar spacer view in the primary colour at full opacity (1.0), after the
        // base setup.
        StatusBarUtil.setColor(llStatusBar, getResources().getColor(R.color.colorPrimary), 1.0f);
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checks login again on every return to this screen, so a login or logout done in another
        // activity shows here, and a logged-in user gets fresh data.
        refreshLoginState();
    }

    /*网络异常*/
    @Override
    public void onNetworkError(ApiException e) {
        // Only a toast is shown; the views keep what they showed before.
        ToastUtils.show(e.errorMessage);
    }

    /*刷新用户信息*/
    @Override
    public void showUserInfo(NbybHttpResponse<UserCurrBean> bean) {
        // Only a successful response is used, and passing null for the coin part leaves the
        // balances untouched.
        if (bean.ok) {
            updateUserViews(bean.data, null);
        }
    }

    /*刷新用户信息*/
    @Override
    public void onCoinInfoLoaded(NbybHttpResponse<UserCoinInfoBean> bean) {
        // UserManager is updated before the views, so it holds the same balances the views show.
        if (bean.ok) {
            // With null data the store is not updated, and updateUserViews receives two nulls and
            // changes nothing.
            if (bean.data != null) UserManager.updateUserInfo(bean.data.userinfo);
            updateUserViews(null, bean.data);
        }
    }

    /*签到请求的回调*/
    @Override
    public void onSignInSuccess(NbybHttpResponse<UserSignBean> bean) {
        if (bean.ok) {
            UserSignBean data = bean.data;
            if (data != null) {
                ToastUtils.show("获得: " + data.addexp + "经验 " + data.addfreecoin + "牛丸");
                // Fetching both again refreshes the shown balances and, through
                // onSignStatusLoaded, switches the label to its signed state and sets its tag.
                presenter.getUserCoinInfo();
                presenter.getSignStatus();
            }
        }
    }

    /*签到状态*/
    @Override
    public void onSignStatusLoaded(NbybHttpResponse<UserGetSignBean> bean) {
        if (bean.ok) {
            // Status 1 is read as already signed in and any other value as not yet; the Boolean
            // tag is what the sign-in click checks.
            boolean isSign = bean.data.status == 1;
            tvSignIn.setText(isSign ? "已签到" : "签到");
            tvSignIn.setSelected(isSign);
            tvSignIn.setTag(isSign);
        }
    }

    /*刷新用户信息*/
    private void updateUserViews(UserCurrBean user, UserCoinInfoBean coinInfoBean) {
        if (user != null) {
            // The nick is shown both in the profile panel and in the fading title bar.
            tvName.setText(String.valueOf(user.nick));
            tvTitle.setText(String.valueOf(user.nick));
            //用户等级标识
            Drawable badge = LevelBadgeHelper.getLevelDrawable(ivLevel.getContext(), user.level);
            // The level badge comes from LevelBadgeHelper, built with the badge view's own
            // context.
            ivLevel.setImageDrawable(badge);
            //添加图片
            sdvAvatar.setImageURI(Uri.parse(user.getAvatar()));
            //添加老师入口
            if (user.roles.contains("3")) {
                // Roles containing "3" mark a lecturer. The tag set in each branch is read by the
                // lecturer entry click to choose between the management page and the application
                // page.
                tv_teacher_title.setText("我是讲师");
                tv_teacher_title.setTag(true);// 是讲师
            } else {
                tv_teacher_title.setText("讲师申请入驻");
                tv_teacher_title.setTag(false);//不是讲师
            }
        }
        // The coin part is applied on its own. For example, freecoin 120 and coin 5 show as "120"
        // in tvCowBall and "5" in tvCowCoin.
        if (coinInfoBean != null) {
            UserCoinInfoBean.UserInfoBean userinfo = coinInfoBean.userinfo;
            if (userinfo != null) {
                long freeCoin = userinfo.freecoin;
                long coin = userinfo.coin;
                tvCowBall.setText(String.valueOf(freeCoin));
                tvCowCoin.setText(String.valueOf(coin));
            }
        }
    }

    private void refreshLoginState() {
        // Visibility is only changed when it differs, so repeated refreshes leave the panels
        // alone.
        if (isLoggedIn()) {
            if (llLogin.getVisibility() != View.VISIBLE) {
                llLogin.setVisibility(View.VISIBLE);
                llUnLogin.setVisibility(View.GONE);
            }
            //更新个人信息
            presenter.getUserCurr();
            // All three requests go out on each refresh, and their answers arrive through
            // showUserInfo, onCoinInfoLoaded and onSignStatusLoaded.
            presenter.getUserCoinInfo();
            presenter.getSignStatus();
        } else {
            if (llLogin.getVisibility() != View.GONE) {
                llLogin.setVisibility(View.GONE);
                llUnLogin.setVisibility(View.VISIBLE);
            }
            // When logged out, the title, sign-in label and lecturer title are reset, and both
            // tags are set to false, so the sign-in and lecturer clicks start from the not-signed,
            // not-lecturer state.
            tvTitle.setText("我的");
            sdvAvatar.setImageURI(Uri.parse(""));
            tvSignIn.setText("");
            tvSignIn.setTag(false);
            tvSignIn.setSelected(false);
            tv_teacher_title.setText("讲师申请入驻");
            tv_teacher_title.setTag(false);
        }
    }

    private void addMainTabListener() {
        ((MainActivity) getActivity()).addPageListener(new MainTabCallbacks.PageChangeListener() {
            @Override
            public void onPageChanged(int newPos) {
                // Fires on every page change whatever newPos is, so switching to any tab checks
                // login again.
                refreshLoginState();
            }
        });
    }

    private void initDebugButton() {
        // The debug entry is shown and given a listener only when AppConfig.isDebug is set;
        // otherwise it stays hidden.
        if (AppConfig.isDebug) {
            tvDebug.setVisibility(View.VISIBLE);
            tvDebug.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openActivity(DebugActivity.class, false);
                }
            });

        } else {
            tvDebug.setVisibility(View.GONE);
        }
    }

    private void initVersion() {
        String version = AppUtils.getVersionName(getActivity());
        // Frames the version name with dashes, e.g. version name "2.1" shows as "— V 2.1 —".
        tvAppVersion.setText("— V " + version + " —");
        tvAppVersion.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastUtils.show("来源 " + AppContext.getChannel());
                // Returning false leaves the long press unconsumed, so the channel toast is the
                // only effect added here.
                return false;
            }
        });
    }

    private void initHeaderScroll() {
        // The header starts visible but fully transparent, so it keeps its place while the scroll
        // listener decides how much of it shows.
        HeaderView.setVisibility(View.VISIBLE);
        HeaderView.setAlpha(0);
        myScrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged2(View scrollView, int x, int y, int oldx, int oldy) {
                // Alpha grows linearly over the first 160 of scroll offset. For example, y = 80
                // gives 0.5, y = 200 is held at 1, and y at or below 0 gives 0.
                float alpha = (float) y / 160;
                if (y <= 160 && y > 0) {
                    HeaderView.setAlpha(alpha);
                    HeaderView.invalidate();
                } else if (y > 160) {
                    HeaderView.setAlpha(1);
                } else {
                    HeaderView.setAlpha(0);
                }
            }
        });

    }

    /**
     * 显示联系电话对话框
     */
    private void showContactDialog(final Activity activity) {
        // Built on the passed activity. The call button dials the same number shown as the
        // message, and the cancel button has no listener, so it only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("联系示例平台");
        builder.setMessage("4000000000");
        builder.setPositiveButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                new PhoneUtil().call(activity, "4000000000");
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }


    private boolean isLoggedIn() {
        // Logged in means UserManager returns a non-null login user; every gated click and
        // refreshLoginState rely on this.
        return UserManager.getLoginUser() != null;
    }

    @OnClick({R.id.ivUserInfo, R.id.tvLogin, R.id.tvRegister, R.id.llMsg, R.id.tvSignIn,
            R.id.rl_video_attention, R.id.rl_video_collection, R.id.rl_video_property, R.id.rl_video_remind, R.id.rl_video_rankinglist,
            R.id.llHistory, R.id.llRecharge, R.id.llTask, R.id.rlGuess,
            R.id.rl_award, R.id.rl_invitation, R.id.feedback_rl_container, R.id.lecturer_rl_container, R.id.rl_course})
    public void onViewClicked(View view) {
        // Most entries open their page only when logged in and otherwise open LoginActivity. The
        // ranking list, contact dialog, course page, login and register open for anyone.
        switch (view.getId()) {
            case R.id.ivUserInfo:
                if (isLoggedIn()) {
                    openActivity(UserInfoActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;
            case R.id.tvLogin:
                openActivity(LoginActivity.class, false);
                break;
            case R.id.tvRegister:
                openActivity(RegisterActivity.class, false);
                break;
            case R.id.rl_video_attention:
                if (isLoggedIn()) {
                    openActivity(AttentionActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;
            case R.id.rl_video_collection:
                if (isLoggedIn()) {
                    openActivity(FavoriteActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;
            case R.id.rl_video_property:
                if (isLoggedIn()) {
                    openActivity(AssetActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;

            case R.id.rl_video_rankinglist:
                //排行榜页面
                openActivity(RankingActivity.class, false);
                break;

            case R.id.rl_video_remind:
                //直播提醒
                if (isLoggedIn()) {
                    openActivity(LiveRemindActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;
            case R.id.lecturer_rl_container: // 老师入口
                if (isLoggedIn()) {
                    // A tag not yet set, as before user info has loaded, is not TRUE, so the click
                    // opens the lecturer application page.
                    if (Boolean.TRUE.equals(tv_teacher_title.getTag()))
                        //已经是讲师,打开讲师管理页面
                        openActivity(LecturerInfoActivity.class, false);
                    else//未申请,则打开讲师申请页面
                        openActivity(LecturerRegisterActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;

            case R.id.feedback_rl_container://联系电话
                showContactDialog(getActivity());
                break;
            case R.id.tvSignIn:
                //点击签到
                if (isLoggedIn()) {
                    // Sign-in is requested only while the tag is not TRUE; a tag not yet set,
                    // before the status has loaded, still lets the request go out.
                    if (!Boolean.TRUE.equals(tvSignIn.getTag())) {
                        presenter.signIn();
                    }
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;
            case R.id.llRecharge://我的牛丸
                if (isLoggedIn()) {
                    openActivity(RechargeActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;

            case R.id.llHistory://我的历史
                if (isLoggedIn()) {
                    openActivity(HistoryActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;
            case R.id.llMsg://我的消息
                if (isLoggedIn()) {
                    openActivity(MessageActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;

            case R.id.llTask://任务中心
                if (isLoggedIn()) {
                    openActivity(TaskActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;
            case R.id.rl_invitation://邀请注册
                if (isLoggedIn()) {
                    openActivity(InvitationActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;
            case R.id.rl_award: //我的奖品
                if (isLoggedIn()) {
                    openActivity(AwardActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;

            case R.id.rlGuess://我的竞猜
                if (isLoggedIn()) {
                    openActivity(GuessActivity.class, false);
                } else {
                    openActivity(LoginActivity.class, false);
                }
                break;
            case R.id.rl_course:
                //我的课程
                Intent intent = new Intent(getActivity(), WebViewH5Activity.class);
                // The course page is the API base URL plus a fixed path, handed to the web
                // activity in the "WebViewH5Bean" extra, with no login check.
                WebViewH5Bean bean = new WebViewH5Bean(ApiConfig.getBaseUrl() + "/h5/appinlay/paidcourse.html");
                intent.putExtra("WebViewH5Bean", bean);
                startActivity(intent);
                break;
        }
    }
}
