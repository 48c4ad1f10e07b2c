/*
 * Confirms a completed recharge. It sets the title, shows the coin amount passed in the "cowCoin"
 * intent extra, and closes when either back control is tapped.
 */
package com.nb350.nbyb.view.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;

public class RechargeSuccessActivity extends BaseActivity {
    @BindView(R.id.titleview_iv_back)
    ImageView titleviewIvBack;
    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.tv_rechargeResult)
    TextView tvRechargeResult;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleviewTvTitle.setText("充值成功");
        // Cleared first, so a missing or empty extra leaves the result line blank rather than
        // showing the layout's text.
        tvRechargeResult.setText("");

        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats null
        // and an empty string alike, so either case skips the message.
        String cowCoin = getIntent().getStringExtra("cowCoin");
        if (!TextUtils.isEmpty(cowCoin)) {
            tvRechargeResult.setText("本次成功充值了 " + cowCoin + " 牛币");
        }
    }

    @Override
    protected BaseView getMvpView() {
        // No presenter view is supplied, since this screen makes no presenter calls.
        return null;
    }

    @OnClick({R.id.titleview_iv_back, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;

            case R.id.btn_back:
                finish();
                break;
        }
    }
}
