/*
 * Shows the user's two balances, coin and freecoin, and sends taps to the recharge, task, record
 * and per-currency detail screens. Each time the screen resumes it asks the inherited presenter
 * for coin info. The result comes back through onCoinInfoLoaded, which stores the returned user
 * info in LoginStore and writes both balances into the bound text views. Failures come back
 * through onError, which shows the message as a toast. The other two contract callbacks are left
 * empty here.
 */
package com.nb350.nbyb.view.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseMvpActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.AssetPresenter;
import com.nb350.nbyb.mvp.user.contract.AssetContract;
import com.nb350.nbyb.utils.LoginStore;
import com.nb350.nbyb.utils.ToastUtil;
import com.nb350.nbyb.model.user.bean.UserCoinInfoBean;
import com.nb350.nbyb.model.user.bean.UserCurrBean;
import com.nb350.nbyb.model.user.bean.UserSignBean;
import com.nb350.nbyb.model.user.logic.UserFragmentModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.recharge.RechargeActivity;

/**
 * The generic arguments tie this screen to UserFragmentModelLogic as its model and AssetPresenter
 * as the type of the inherited presenter field.
 */
public class AssetActivity extends BaseMvpActivity<UserFragmentModelLogic, AssetPresenter> implements AssetContract.AssetView {
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.tvCowCoin)
    TextView tvCowCoin;
    @BindView(R.id.tvCowBall)
    TextView tvCowBall;

    @Override
    protected BaseView getView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_asset;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("我的财产");
    }

    @Override
    public void onError(ApiException e) {
        ToastUtil.show(e.message);
    }

    @Override
    public void onUserCurrLoaded(NbybHttpResponse<UserCurrBean> response) {

    }

    @Override
    public void onSignLoaded(NbybHttpResponse<UserSignBean> response) {

    }

    @Override
    public void onCoinInfoLoaded(NbybHttpResponse<UserCoinInfoBean> response) {
        // The user info is saved through LoginStore before the balances are shown, so both come
        // from the same response.
        LoginStore.saveUserInfo(response.data.userinfo);

        long freecoin = response.data.userinfo.freecoin;
        long coin = response.data.userinfo.coin;

        // coin goes to the cow-coin view and freecoin to the cow-ball view; for example, coin 120
        // and freecoin 35 display as "120" and "35".
        tvCowCoin.setText(coin + "");
        tvCowBall.setText(freecoin + "");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requesting here rather than in initView reloads the balances whenever the user comes
        // back to this screen, for example after a recharge screen opened from it closes.
        presenter.getCoinInfo();
    }

    /**
     * One handler serves all seven clickable views and switches on the view id, so every id listed
     * here needs a matching case.
     */
    @OnClick({
            R.id.titleview_iv_back,
            R.id.tv_gotoRecharge,
            R.id.tv_gotoTask,
            R.id.rl_rechargeRecordContainer,
            R.id.rl_consumeRecordContainer,
            R.id.rlCowCoin,
            R.id.rlCowBall,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.rl_rechargeRecordContainer:
                openActivity(RechargeRecordActivity.class, false);
                break;
            case R.id.rl_consumeRecordContainer:
                openActivity(ConsumeRecordActivity.class, false);
                break;
            case R.id.tv_gotoRecharge: // 充值中心
                openActivity(RechargeActivity.class, false);
                break;
            case R.id.tv_gotoTask: // 任务中心
                openActivity(TaskActivity.class, false);
                break;
            case R.id.rlCowCoin: { // 牛币明细
                // Both detail rows open CoinDetailActivity, and only the "coinMode" extra differs;
                // CoinDetailActivity reads it in initView to choose which currency to list.
                Intent intent = new Intent(this, CoinDetailActivity.class);
                intent.putExtra("coinMode", CoinDetailActivity.COIN_MODE_COWCOIN);
                startActivity(intent);
                break;
            }
            case R.id.rlCowBall: { // 牛丸明细
                Intent intent = new Intent(this, CoinDetailActivity.class);
                intent.putExtra("coinMode", CoinDetailActivity.COIN_MODE_COWBALL);
                startActivity(intent);
                break;
            }
        }
    }
}
