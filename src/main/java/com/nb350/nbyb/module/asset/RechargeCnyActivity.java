/*
 * Lets a user withdraw their balance through WeChat once a WeChat account is authorized and a
 * public account is followed. Each onResume asks the presenter for the balance and the WeChat bind
 * state. showCoinInfo writes the balance into tvMoney, and showWechatBindInfo sets the selected
 * state of tvAuth and tvAttention, which isAuthorized and isAttention later read back as the only
 * record of those flags. Authorizing goes through ShareHelper, sends the returned uid to
 * grantWechat and then reloads the bind state. The withdraw button parses tvMoney and the input,
 * checks the flags and the amount limits, and calls withdraw; its result reloads the balance.
 */
package com.nb350.nbyb.module.asset;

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
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.WechatBindInfoBean;
import com.nb350.nbyb.bean.user.WechatCnyWithdrawBean;
import com.nb350.nbyb.bean.user.WechatGrantBean;
import com.nb350.nbyb.contract.RechargeCnyContract;
import com.nb350.nbyb.mvp.model.RechargeCnyModel;
import com.nb350.nbyb.mvp.presenter.RechargeCnyPresenter;
import com.nb350.nbyb.share.ShareHelper;
import com.nb350.nbyb.share.WechatAuthListener;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ClipboardUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.TipDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

public class RechargeCnyActivity extends MvpActivity<RechargeCnyPresenter, RechargeCnyModel> implements RechargeCnyContract.RechargeCnyView {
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
    //微信公众号名字
    private String wxAccount = "example_wx";
    /**
     * Created in initData, then released and nulled in onDestroy.
     */
    private ShareHelper authHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_cny;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleviewTvTitle.setText("申请提现");
        authHelper = new ShareHelper(this);
        // Both flags start off until showWechatBindInfo reports the server state.
        setAuthState(false);
        setAttentionState(false);
        // tvMoney must start with a single symbol character, since the withdraw handler drops the
        // first character before parsing.
        tvMoney.setText("¥0.00");

        tvNbWxName.setText(wxAccount);
        llCopyNbWxName.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copyToClipboard(RechargeCnyActivity.this, wxAccount, true);
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

        InputFilter[] filters = {new MoneyInputFilter()};
        etInputMoney.setFilters(filters);
    }

    private void setAuthState(boolean state) {
        tvAuth.setSelected(state);
        tvAuth.setText(state ? "已授权" : "马上授权");
    }

    private void setAttentionState(boolean isAttention) {
        tvAttention.setSelected(isAttention);
        tvAttention.setText(isAttention ? "已关注" : "未关注");
    }

    @Override
    public void showError(ApiError httpError) {
        String msg = httpError.message;
        ToastUtils.show(msg + "");
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @OnClick({R.id.titleview_iv_back, R.id.tvAttention, R.id.tvAuth, R.id.tvRecharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.tvAttention:
                if (!isAttention()) {
                    showAttentionDialog();
                }
                break;
            case R.id.tvAuth:
                if (!isAuthorized()) {
                    authWechat();
                }
                break;
            case R.id.tvRecharge:

                // A parse failure leaves the value at 0, so an empty input gives 0 and is then
                // rejected by the minimum of 10. For a tvMoney of "¥12.5", substring(1) yields
                // "12.5".
                float money = 0;
                float rechargeMoney = 0;
                try {
                    money = Float.parseFloat(tvMoney.getText().toString().substring(1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    rechargeMoney = Float.parseFloat(etInputMoney.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Checks run in order: flags, then balance, then the 10 to 200 range. With a
                // balance of 50, an input of 100 gets the balance toast; with a balance of 300, an
                // input of 250 gets the maximum toast.
                if (!isAuthorized() || !isAttention()) {
                    showNotAuthorizedDialog();
                    return;
                }

                if (rechargeMoney > money) {
                    ToastUtils.show("可提余额不足");
                    return;
                }

                if (rechargeMoney < 10) {
                    ToastUtils.show("最低提现金额为10元");
                    return;
                }
                if (rechargeMoney > 200) {
                    ToastUtils.show("最高提现金额为200元");
                    return;
                }

                // The float goes out as its Java string form, so 15 becomes "15.0".
                presenter.withdraw(String.valueOf(rechargeMoney));
                break;
        }
    }

    private boolean isAttention() {
        return tvAttention.isSelected();
    }

    private boolean isAuthorized() {
        return tvAuth.isSelected();
    }

    /**
     * Scans the returned map for the "uid" key and uses its value as the openid; when that key is
     * absent, nothing is sent. A grant result comes back to showGrantResult, which reloads the
     * bind state on success.
     */
    private void authWechat() {
        authHelper.authorize(SHARE_MEDIA.WEIXIN, new WechatAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                String openid = null;
                if (data != null) {
                    Set<String> strings = data.keySet();
                    for (String key : strings) {
                        if (key.equals("uid")) {
                            openid = data.get(key);
                        }
                    }
                }
                if (openid != null) {
                    presenter.grantWechat(openid);
                }
            }
        });
    }

    /**
     * The operation button copies the account name and opens WeChat before closing the dialog.
     */
    private void showAttentionDialog() {
        TipDialog dialog = new TipDialog(this);
        dialog.tvContent.setText("微信搜索关注：示例公众号\n或复制搜索微信号：" + wxAccount);
        dialog.tvOperation.setText("复制并打开微信");
        dialog.tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardUtils.copyToClipboard(RechargeCnyActivity.this, wxAccount, true);
                openWechat(RechargeCnyActivity.this);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shown when withdraw is tapped with either flag unset.
     */
    private void showNotAuthorizedDialog() {
        TipDialog dialog = new TipDialog(this);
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

    /**
     * Shown after a successful withdraw response; its button opens WeChat.
     */
    private void showWithdrawSuccessDialog() {
        TipDialog dialog = new TipDialog(this);
        dialog.tvContent.setText("您的微信红包提现申请已提交成功！快去微信领取红包吧！");
        dialog.tvOperation.setText("打开微信");
        dialog.tvOperation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWechat(RechargeCnyActivity.this);
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Caches the returned user info and shows the balance as "¥" plus the default double text. For
     * example, 12.5 gives "¥12.5", which the withdraw handler parses back.
     */
    @Override
    public void showCoinInfo(NbybHttpResponse<UserCoinInfoBean> userCoinInfoBeanNBResponse) {
        UserCache.saveUserInfo(userCoinInfoBeanNBResponse.data.userinfo);

        double cny = userCoinInfoBeanNBResponse.data.userinfo.cny;
        String str = String.valueOf("¥" + cny);
        tvMoney.setText(str);
    }

    @Override
    public void showWechatBindInfo(NbybHttpResponse<WechatBindInfoBean> wechatBindInfoBeanNBResponse) {
        // Code 1 means bound and 3 means unbound; any other code leaves tvAuth as it was.
        switch (wechatBindInfoBeanNBResponse.code) {
            case 1:
                //已绑定
                setAuthState(true);
                break;
            case 3:
                //未绑定
                setAuthState(false);
                break;
            default:
                break;
        }
        // Attention follows substatus "1" or "2" only; a missing data or substatus, or any other
        // value, keeps the current state.
        if (wechatBindInfoBeanNBResponse.data != null && wechatBindInfoBeanNBResponse.data.substatus != null) {
            switch (wechatBindInfoBeanNBResponse.data.substatus) {
                case "1":
                    //关注
                    setAttentionState(true);
                    break;
                case "2":
                    //未关注
                    setAttentionState(false);
                    break;
                default:
            }
        }
    }

    @Override
    public void showGrantResult(NbybHttpResponse<WechatGrantBean> wechatGrantBeanNBResponse) {
        // Only a successful grant refreshes the bind info, which then marks tvAuth as authorized
        // if the server reports code 1.
        if (wechatGrantBeanNBResponse.ok) {
            presenter.loadWechatBindInfo();
        }
    }

    @Override
    public void showWithdrawResult(NbybHttpResponse<WechatCnyWithdrawBean> wechatCnyWithdrawBeanNBResponse) {
        // The balance is reloaded whether or not the withdraw succeeded. On failure the server's
        // msg is shown, or a generic text when msg is null.
        if (wechatCnyWithdrawBeanNBResponse.ok) {
            presenter.loadCoinInfo();
            showWithdrawSuccessDialog();
        } else {
            presenter.loadCoinInfo();
            String message = wechatCnyWithdrawBeanNBResponse.msg;
            if (message != null) {
                ToastUtils.show(message);
            } else {
                ToastUtils.show("提现失败");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (authHelper != null) {
            authHelper.release();
            authHelper = null;
        }
    }

    @Override
    protected void onResume() {
        // Refreshes on every resume, so returning from WeChat picks up a new follow or bind state.
        super.onResume();
        presenter.loadCoinInfo();
        presenter.loadWechatBindInfo();
    }

    /**
     * Starts WeChat's launcher activity in a new task. Any exception, such as WeChat not being
     * installed, shows an install hint instead.
     */
    public void openWechat(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);

            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);

        } catch (Exception e) {
            ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }
}
