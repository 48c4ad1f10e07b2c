/*
 * Shows the name and card number of one card-type prize and lets the user copy the number.
 * initData reads the prize id sent under "param_giftId" and asks the presenter for its details. On
 * success, onPrizeInfoResult fills both text views.
 */
package com.nb350.nbyb.view.user.activity.myAward;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.AwardPresenter;
import com.nb350.nbyb.mvp.user.contract.AwardContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.model.user.bean.ActPrizeBizInfoBean;
import com.nb350.nbyb.model.user.bean.ActReceiveBean;
import com.nb350.nbyb.model.user.bean.ActUserActPrizeBean;
import com.nb350.nbyb.model.user.bean.UserAdsBean;
import com.nb350.nbyb.model.user.bean.UserSaveAdsBean;
import com.nb350.nbyb.model.user.bean.UserUpdateAdsBean;
import com.nb350.nbyb.model.user.logic.AwardModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import java.util.List;

/**
 * 查看卡号类奖品
 */

public class CardGiftActivity extends BaseActivity<AwardModelLogic, AwardPresenter> implements AwardContract.AwardView  {

    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.tvGift)
    TextView tvGift;
    @BindView(R.id.tvNum)
    TextView tvNum;


    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_card;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        String id = getIntent().getStringExtra("param_giftId");
        // Without an id the screen keeps its layout defaults: the title is not set and no request
        // is made.
        if (id == null)
            return;

        titleviewTvTitle.setText("查看");

        // The reply arrives in onPrizeInfoResult.
        presenter.loadPrizeBizInfo(id);
    }

    @OnClick({R.id.titleview_iv_back, R.id.tvCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back: // 返回
                finish();
                break;
            case R.id.tvCopy: // 复制号码
                // Copies whatever tvNum shows at that moment, so a tap before the details load
                // copies the layout's initial text.
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(tvNum.getText());
                ToastUtils.show("卡号复制成功");
                break;
        }
    }


    //******************** p层接口回调 *********************************//
    @Override
    public void onUserPrizeResult(NbybHttpResponse<ActUserActPrizeBean> result) {

    }

    @Override
    public void onPrizeInfoResult(NbybHttpResponse<ActPrizeBizInfoBean> result) {

        // A failed reply leaves both fields unchanged.
        if (result.ok) {
            ActPrizeBizInfoBean infoBean = result.data;
            String name = infoBean.name;
            String cardno = infoBean.cardno;

            tvGift.setText(name);
            tvNum.setText(cardno);
        }
    }

    @Override
    public void onReceiveResult(NbybHttpResponse<ActReceiveBean> result) {

    }

    @Override
    public void onAdsList(NbybHttpResponse<List<UserAdsBean>> result) {

    }

    @Override
    public void onSaveAds(NbybHttpResponse<UserSaveAdsBean> result) {

    }

    @Override
    public void onUpdateAds(NbybHttpResponse<UserUpdateAdsBean> result) {

    }

    @Override
    public void onError(ApiException e) {

    }
}
