/*
 * Runs the cash withdrawal screen. It shows the cash balance, whether WeChat is authorized and
 * whether the official account is followed, and sends withdrawal requests. onResume asks the
 * presenter for the balance and the bind info. The callbacks write the balance into tvMoney and
 * the two states into the selected flags of tvAuth and tvAttention, which are the only place those
 * states are kept. The confirm button reads them back, checks the amount and calls
 * presenter.withdraw, while authorizing goes through the Umeng share helper, whose uid the
 * presenter grants before bind info is fetched again.
 */
package com.nb350.nbyb.view.user.activity.asset;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.sdk.share.ShareHelper;
import com.nb350.nbyb.sdk.share.ShareListener;
import com.nb350.nbyb.mvp.user.presenter.RechargeCnyPresenter;
import com.nb350.nbyb.mvp.user.contract.RechargeCnyContract;
import com.nb350.nbyb.util.ClipboardUtil;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserManager;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.model.user.bean.WechatBindInfoBean;
import com.nb350.nbyb.model.user.bean.WechatCnyWithdrawBean;
import com.nb350.nbyb.model.user.bean.WechatGrantBean;
import com.nb350.nbyb.model.user.logic.RechargeCnyModelLogic;
import com.nb350.nbyb.network.error.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class RechargeCnyActivity extends BaseActivity<RechargeCnyModelLogic, RechargeCnyPresenter> implements RechargeCnyContract.RechargeCnyView {
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.tvAuth)
    TextView tvAuth;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tvMoney)
    TextView tvMoney;
    @BindView(R.id.etInputMoney)
    EditText etInputMoney;
    @BindView(R.id.tvNbWxName)
    TextView tvNbWxName;
    @BindView(R.id.llCopyNbWxName)
    LinearLayout llCopyNbWxName;

    //友盟接入
    private ShareHelper shareHelper;
    //官方微信
    private String officialWechatId = "demo_wechat";

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_cny;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleviewTvTitle.setText("申请提现");

        // Created here and released in onDestroy.
        shareHelper = new ShareHelper(this);

        // Both states start false, so taps made before onBindInfoLoaded answers treat the user as
        // neither authorized nor following.
        setAuthState(false);
        setFollowState(false);
        // The leading ¥ matters because the confirm handler drops the first character before
        // parsing the balance.
        tvMoney.setText(String.valueOf("¥0.00"));//初始化金额
        tvNbWxName.setText(officialWechatId);//官方微信号

        //长按可复制
        llCopyNbWxName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long-press unconsumed, so other long-click handling
                // can still run.
                ClipboardUtil.copyText(RechargeCnyActivity.this,officialWechatId,true);
                return false;
            }
        });

        //金额输入过滤
        InputFilter[] filters = {new AmountInputFilter()};
        etInputMoney.setFilters(filters);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example after switching to WeChat, so the
        // balance and both states are refreshed from the server.
        presenter.loadCoinInfo();
        presenter.loadWechatBindInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released once and the reference is then dropped.
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
        }
    }

    //打开微信，未安装时提示
    public void openWeChat(Context context){
        // Starts WeChat's launcher activity by explicit component, and NEW_TASK lets a context
        // that is not an activity start it. If WeChat is missing, the start throws, and any
        // exception here shows the install hint instead.
        try{
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        }catch(Exception e){
            ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    //提示申请已提交
    private void showWithdrawSubmittedDialog() {
        // The button opens WeChat and then closes the dialog. openWeChat catches its own failure,
        // so the dialog closes either way.
        final TipDialog dialog = new TipDialog(this);
        dialog.tvContent.setText("您的微信红包提现申请已提交成功！快去微信领取红包吧！");
        dialog.tvOperation.setText("打开微信");
        dialog.tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWeChat(RechargeCnyActivity.this);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //提示关注公众号
    private void showFollowDialog() {
        final TipDialog dialog = new TipDialog(this);
        final String newTip = "微信搜索关注：示例直播平台" +
                "\n" +
                "或复制搜索微信号：demo_wechat";
        dialog.tvContent.setText(newTip);
        dialog.tvOperation.setText("复制并打开微信");
        dialog.tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击时复制微信账号并打开微信
                ClipboardUtil.copyText(RechargeCnyActivity.this,officialWechatId,true);
                // The id is copied first so it is already on the clipboard when WeChat opens.
                openWeChat(RechargeCnyActivity.this);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //提示未授权微信或未关注公众号
    private void showAuthDialog() {
        final TipDialog dialog = new TipDialog(this);
        dialog.tvContent.setText("您还未授权微信或关注公众号");
        dialog.tvOperation.setText("确定");
        dialog.tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //微信授权方式
    private void authWeChat() {
        // Only a completed authorization is handled, and the uid is taken from the result map; if
        // the map or the key is absent, nothing happens. With a uid, presenter.grantWechat leads
        // to onGrantResult, which reloads bind info to update the authorized state.
        shareHelper.authorize(SHARE_MEDIA.WEIXIN, new ShareListener() {

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                String uid = null;
                if (data != null) {
                    for (String key : data.keySet()) {
                        if (key.equals("uid")) {
                            uid = data.get(key);
                        }
                    }
                }
                if (uid != null) {
                    presenter.grantWechat(uid);//通过友盟sdk得到的uid来授权
                }
            }
        });
    }

    @OnClick({R.id.titleview_iv_back, R.id.tvAttention, R.id.tvAuth, R.id.tvRecharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back: {
                finish();
                break;
            }
            //关注
            case R.id.tvAttention: {
                // If the user already follows, the tap does nothing.
                if (!isFollowed()) {
                    showFollowDialog();
                }
                break;
            }
            //授权
            case R.id.tvAuth: {
                // If the user is already authorized, the tap does nothing.
                if (!isAuthed()) {
                    authWeChat();
                }
                break;
            }
            //确认
            case R.id.tvRecharge: {
                float userMoney = 0f;
                float requestMoney = 0f;
                try {
                    // substring(1) removes the ¥ prefix, so "¥35.5" parses to 35.5; if parsing
                    // fails, the balance stays 0.
                    userMoney = Float.parseFloat(tvMoney.getText().toString().substring(1));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    // An empty or malformed entry leaves the request at 0, which the minimum check
                    // then rejects.
                    requestMoney = Float.parseFloat(etInputMoney.getText().toString());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Authorization and following are checked before the amount, so a user missing
                // either sees the dialog whatever was typed.
                if (!isAuthed() || !isFollowed()) {//未授权或公众号未关注 显示未关注提示
                    showAuthDialog();
                    break;
                } else {//申请提现金额判断
                    // The checks run in order and stop at the first failure: balance, then the 10
                    // minimum, then the 200 maximum. With a balance of 35.5, asking for 250 gets
                    // the balance message rather than the maximum one. Asking for 20 passes and is
                    // sent as String.valueOf(20f), which is "20.0".
                    if (requestMoney > userMoney) {
                        ToastUtils.show("可提余额不足");
                        break;
                    } else if (requestMoney < 10) {
                        ToastUtils.show("最低提现金额为10元");
                        break;
                    } else if (requestMoney > 200) {
                        ToastUtils.show("最高提现金额为200元");
                        break;
                    }
                }
                //提现申请
                presenter.withdraw(String.valueOf(requestMoney));
                break;
            }
        }
    }

    private boolean isAuthed() {
        // The selected flag is the stored state, and setAuthState keeps it and the label in step.
        return tvAuth.isSelected();
    }

    private void setAuthState(boolean authed) {
        tvAuth.setSelected(authed);
        tvAuth.setText(authed ? "已授权" : "马上授权");
    }

    private boolean isFollowed() {
        // Same pattern as isAuthed, for the follow state.
        return tvAttention.isSelected();
    }

    private void setFollowState(boolean followed) {
        tvAttention.setSelected(followed);
        tvAttention.setText(followed ? "已关注" : "未关注");
    }

    //===========================================接口回调=====================================

    @Override
    public void onRequestFailed(ApiException e) {
        // Only shows a toast; the balance and both states keep their last values.
        ToastUtils.show(String.valueOf(e.message));
    }

    @Override
    public void onCoinInfoLoaded(NbybHttpResponse<UserCoinInfoBean> response) {
        // The user info is cached through UserManager before the balance is shown. Joining a
        // double to a string prints at least one decimal, so 10 shows as "¥10.0".
        UserManager.saveUserInfo(response.data.userinfo);
        double cny = response.data.userinfo.cny;
        tvMoney.setText(String.valueOf("¥" + cny));
    }

    @Override
    public void onGrantResult(NbybHttpResponse<WechatGrantBean> response) {
        // On success the state is not set here; bind info is fetched again so onBindInfoLoaded
        // sets it from the server. A failed grant changes nothing.
        if (response.ok) {
            //重新请求授权信息
            presenter.loadWechatBindInfo();
        }
    }

    @Override
    public void onBindInfoLoaded(NbybHttpResponse<WechatBindInfoBean> response) {
        //设置授权信息
        int code = response.code;
        // Code 1 marks the user authorized and code 3 not authorized; any other code keeps the
        // current state.
        switch (code) {
            case 1:
                setAuthState(true);
                break;

            case 3:
                setAuthState(false);
                break;
        }

        //设置订阅信息
        if (response.data != null) {
            // Substatus "1" marks following and "2" not following; a null or other value keeps the
            // current state.
            if (response.data.substatus != null) {
                String substatus = response.data.substatus;
                switch (substatus) {
                    case "1":
                        setFollowState(true);
                        break;

                    case "2":
                        setFollowState(false);
                        break;
                }
            }
        }
    }

    @Override
    public void onWithdrawResult(NbybHttpResponse<WechatCnyWithdrawBean> response) {
        // The balance is reloaded after both success and failure. Success then shows the submitted
        // dialog, and failure shows the server message or a fallback text.
        if (response.ok) {
            presenter.loadCoinInfo();//成功就重新刷新显示余额
            showWithdrawSubmittedDialog();
        } else {
            presenter.loadCoinInfo();
            if (response.msg != null)
                ToastUtils.show(response.msg);
            else
                ToastUtils.show("提现失败");
        }
    }
}
