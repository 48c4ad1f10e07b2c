/*
 * Shows the user's asset page with the coin, freecoin and cny balances, a coupon count, and links
 * to detail, record, recharge, task and coupon screens. Each onResume asks the presenter for coin
 * info and coupons. The presenter answers through showCoinInfo, showCoupon or showError.
 * showCoinInfo caches the user info and fills the balance views. Through updateGetCnyState it also
 * stores, in tvGetCny's selected flag, whether cny reached 10. onViewClicked reads that flag back
 * through isGetCnyLocked to choose between RechargeCnyActivity and the invite dialog.
 */
package com.nb350.nbyb.module.asset;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCoinInfoBean;
import com.nb350.nbyb.bean.user.coupon_center;
import com.nb350.nbyb.module.coupons.CouponsActivity;
import com.nb350.nbyb.module.invitation.InvitationActivity;
import com.nb350.nbyb.module.recharge.RechargeActivity;
import com.nb350.nbyb.module.task.TaskActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.CoinCouponContract;
import com.nb350.nbyb.mvp.model.CoinCouponModel;
import com.nb350.nbyb.mvp.presenter.CoinCouponPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.dialog.RechargeTipDialog;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 我的资产
 */
public class AssetActivity extends MvpActivity<CoinCouponPresenter, CoinCouponModel> implements CoinCouponContract.CoinCouponView {

    /**
     * These fields are filled by AssetActivity_ViewBinding, which throws if any of these ids is
     * missing from the layout.
     */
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
    @BindView(R.id.tv_coupons)
    TextView tvCoupons;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_asset;
    }

    @Override
    protected void initData(Bundle arg0) {

        // The withdraw button starts in the not-enabled (selected) state until showCoinInfo
        // reports a cny of at least 10.
        titleviewTvTitle.setText("我的财产");
        updateGetCnyState(false);
    }

    @Override
    protected void onResume() {
        // Reloads on every resume, not only at creation, so balances and the coupon count refresh
        // after returning from the recharge, task or coupon screens.
        super.onResume();
        presenter.loadCoinInfo();
        presenter.loadCoupons("1","1","1");
    }

    // 按钮未选中时表示可以提现（见 updateGetCnyState）
    private boolean isGetCnyLocked() {
        return !tvGetCny.isSelected();
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(error.message);
    }

    @Override
    public void showCoinInfo(NbybHttpResponse<UserCoinInfoBean> resp) {
        // Caches the fresh user info before the views are filled from it.
        UserCache.saveUserInfo(resp.data.userinfo);

        long freecoin = resp.data.userinfo.freecoin;
        double coin = resp.data.userinfo.coin;
        double cny = resp.data.userinfo.cny;
        // 牛币有小数点 转化成String类型展示
        tvCowCoin.setText(new DecimalFormat("#.###").format(coin));
        tvCowBall.setText(String.valueOf(freecoin + ""));
        // cny uses Java's default double text, so 9.5 shows as "9.5 元" and 10 shows as "10.0 元".
        tvCny.setText(String.valueOf(cny + " 元"));

        // Matches the help toast's threshold: exactly 10 enables withdrawal, while 9.99 leaves it
        // off.
        if (cny >= 10) {
            updateGetCnyState(true);
        } else {
            updateGetCnyState(false);
        }
    }



    @Override
    public void showCoupon(NbybHttpResponse<coupon_center> resp) {

        // Only an ok response updates the count; otherwise the server message is toasted and the
        // previous count stays on screen.
        if (resp.ok) {
            updateCouponCount(resp.data.getRebatenum());
        } else {
            ToastUtils.show(resp.msg);
        }
    }
    /**
     * 更新礼品卷数量
     * @param coinCouponlist
     */
    private void updateCouponCount(List<coupon_center.RebatenumBean> coinCouponlist) {

        // A null list leaves tvCoupons unchanged. Only entries with status 1 write their num. If
        // several match, the last one wins, and if none match the old text remains.
        if(coinCouponlist!=null){
            for (int i=0;i<coinCouponlist.size();i++){
                coupon_center.RebatenumBean  bean =  coinCouponlist.get(i);
                int status=bean.getStatus();
                int num=bean.getNum();//礼品卷 个数
                if (status==1){
                    tvCoupons.setText(String.valueOf(num));
                }

            }
        }
    }

    /**
     * 更新「立即提现」的状态
     */
    private void updateGetCnyState(boolean enabled) {
        // The selected flag is inverted: enabled=true clears it and enabled=false sets it, and
        // isGetCnyLocked reads it back with the same inversion.
        tvGetCny.setSelected(!enabled);
    }

    /**
     * One handler serves every clickable id. A new id needs an entry here, a case below, and a
     * listener in AssetActivity_ViewBinding.
     */
    @OnClick({R.id.ivGetCnyHelp, R.id.rlCny, R.id.rlCowBall, R.id.rlCowCoin, R.id.rl_consumeRecordContainer, R.id.rl_rechargeRecordContainer, R.id.titleview_iv_back, R.id.tvGetCny, R.id.tv_gotoRecharge, R.id.tv_gotoTask , R.id.tv_couponsBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivGetCnyHelp: {
                ToastUtils.show("满10元可提现");
                break;
            }
            case R.id.rlCny: {
                // coinMode picks the balance CoinDetailActivity lists, matching its title switch:
                // "3" is cny, "2" is freecoin and "1" is coin.
                Intent intent = new Intent(AssetActivity.this, CoinDetailActivity.class);
                intent.putExtra("coinMode", "3");
                startActivity(intent);
                break;
            }
            case R.id.rlCowBall: {
                Intent intent = new Intent(AssetActivity.this, CoinDetailActivity.class);
                intent.putExtra("coinMode", "2");
                startActivity(intent);
                break;
            }
            case R.id.rlCowCoin: {
                Intent intent = new Intent(AssetActivity.this, CoinDetailActivity.class);
                intent.putExtra("coinMode", "1");
                startActivity(intent);
                break;
            }
            case R.id.rl_consumeRecordContainer: {
                navigateTo(GiftRecordActivity.class,false);
                break;
            }
            case R.id.rl_rechargeRecordContainer: {
                navigateTo(RechargeRecordActivity.class,false);
                break;
            }
            case R.id.titleview_iv_back: {
                finish();
                break;
            }
            case R.id.tvGetCny: {
                // This is true when updateGetCnyState(true) last ran, meaning cny was at least 10,
                // so the withdraw screen opens. Otherwise RechargeTipDialog appears; its invite
                // button opens InvitationActivity and closes the dialog.
                if (isGetCnyLocked()) {
                    navigateTo(RechargeCnyActivity.class,false);
                    return;
                }
                RechargeTipDialog dialog = new RechargeTipDialog(AssetActivity.this);
                dialog.setInviteClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateTo(InvitationActivity.class,false);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            }
            case R.id.tv_gotoRecharge: {
                navigateTo(RechargeActivity.class,false);
                break;
            }
            case R.id.tv_gotoTask: {
                navigateTo(TaskActivity.class,false);
                break;
            }
            case  R.id.tv_couponsBtn:{//礼品卷界面
                navigateTo(CouponsActivity.class,false);
                break;
            }
        }
    }
}
