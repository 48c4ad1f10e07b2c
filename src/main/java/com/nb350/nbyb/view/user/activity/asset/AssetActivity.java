/*
 * Shows the user's three balances and sends taps to the task, recharge, record, detail and
 * withdrawal screens. Every onResume asks the presenter for coin info. The reply arrives in
 * onUserCoinInfo, which saves the user info through UserManager, fills the three balance texts and
 * enables withdrawal once the red-packet amount reaches 10. The withdrawal view's selected flag is
 * stored inverted, so it should only be read and written through isGetCnySelected and
 * setGetCnySelected.
 */
package com.nb350.nbyb.view.user.activity.asset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.AssetPresenter;
import com.nb350.nbyb.mvp.user.contract.AssetModelContract;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.utils.UserManager;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.model.user.logic.AssetModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.RechargeRecordActivity;
import com.nb350.nbyb.view.user.activity.TaskActivity;
import com.nb350.nbyb.view.user.activity.invitation.InvitationActivity;
import com.nb350.nbyb.view.user.activity.recharge.RechargeActivity;
import com.nb350.nbyb.widget.rxDialog.RxDialog;

public class AssetActivity extends BaseActivity<AssetModelLogic, AssetPresenter> implements AssetModelContract.AssetView {

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.tvCowCoin)
    TextView tvCowCoin;
    @BindView(R.id.tvCowBall)
    TextView tvCowBall;
    @BindView(R.id.tvCny)
    TextView tvCny;
    @BindView(R.id.tvGetCny)
    TextView tvGetCny;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_asset;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("我的财产");

        // Withdrawal starts disabled and stays so until the first coin-info reply arrives.
        setGetCnySelected(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request is made here rather than in initView, so the balances reload every time the
        // screen comes back to the front.
        presenter.requestCoinInfo();
    }

    /**
     * Returns true when the view is not selected, which under the inverted convention means
     * withdrawal is available.
     */
    private boolean isGetCnySelected() {
        return !tvGetCny.isSelected();
    }

    // the view is marked selected while withdrawal is not available
    private void setGetCnySelected(boolean isSelected) {
        tvGetCny.setSelected(!isSelected);
    }

    @OnClick({R.id.titleview_iv_back, R.id.tv_gotoTask, R.id.tv_gotoRecharge, R.id.rl_rechargeRecordContainer, R.id.rl_consumeRecordContainer, R.id.rlCowCoin, R.id.rlCowBall, R.id.rlCny, R.id.ivGetCnyHelp, R.id.tvGetCny})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.tv_gotoTask:
                gotoActivity(TaskActivity.class, false);
                break;
            case R.id.tv_gotoRecharge:
                gotoActivity(RechargeActivity.class, false);
                break;

            case R.id.rl_rechargeRecordContainer:
                gotoActivity(RechargeRecordActivity.class, false);
                break;

            case R.id.rl_consumeRecordContainer:
                gotoActivity(GiftRecordActivity.class, false);
                break;

            // coinMode is sent as a string. CoinDetailActivity reads "1", "2" and "3" as the coin,
            // freecoin and cny ledgers, and finishes if the extra is absent.
            case R.id.rlCowCoin: {
                Intent intent = new Intent(this, CoinDetailActivity.class);
                intent.putExtra("coinMode", "1");
                startActivity(intent);
                break;
            }
            case R.id.rlCowBall: {
                Intent intent = new Intent(this, CoinDetailActivity.class);
                intent.putExtra("coinMode", "2");
                startActivity(intent);
                break;
            }
            case R.id.rlCny: {
                Intent intent = new Intent(this, CoinDetailActivity.class);
                intent.putExtra("coinMode", "3");
                startActivity(intent);
                break;
            }
            case R.id.ivGetCnyHelp:
                ToastUtils.showToast("满10元可提现");
                break;
            case R.id.tvGetCny: {
                // When withdrawal is enabled this opens the withdrawal screen directly. Otherwise
                // a dialog appears, and its confirm button leads to the invitation screen.
                if (isGetCnySelected()) gotoActivity(RechargeCnyActivity.class, false);
                else {
                    final RxDialog dialog = new RxDialog(this);
                    dialog.setConfirmListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Navigation starts before the dialog is dismissed. The dialog only
                            // closes through confirm or its own handling.
                            gotoActivity(InvitationActivity.class, false);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        // Failures only show the message, and the balances keep their previous values.
        ToastUtils.showToast(e.message);
    }

    @Override
    public void onUserCoinInfo(NbybHttpResponse<UserCoinInfoBean> response) {
        // response.data and its userinfo are dereferenced without checks, so this handler expects
        // only successful replies. Failures arrive through onError.
        UserManager.saveUserInfo(response.data.userinfo);

        long freecoin = response.data.userinfo.freecoin;      // 牛丸
        long coin = response.data.userinfo.coin;              // 牛币
        double cny = response.data.userinfo.cny;              // 红包

        tvCowCoin.setText(String.valueOf("" + coin));
        tvCowBall.setText(String.valueOf("" + freecoin));
        // cny is a double, so 10 shows as "10.0 元" and 12.5 as "12.5 元".
        tvCny.setText(String.valueOf(cny + " 元"));

        // The threshold is inclusive: a cny of 10.0 enables withdrawal, and 9.99 leaves it
        // disabled.
        if (cny >= 10) {
            setGetCnySelected(true);
        } else {
            setGetCnySelected(false);
        }
    }
}
