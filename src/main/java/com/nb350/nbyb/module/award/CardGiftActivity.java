/*
 * Shows a card-type prize's name and card number and copies the number to the clipboard. initData
 * reads the prize id from the param_giftId extra and asks the presenter for the prize details.
 * showPrizeInfo is the only callback that changes the screen. Taps on the back and copy views both
 * go to onViewClicked.
 */
package com.nb350.nbyb.module.award;

import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.ActPrizeBizInfoBean;
import com.nb350.nbyb.bean.user.ActReceiveBean;
import com.nb350.nbyb.bean.user.ActUserActPrizeBean;
import com.nb350.nbyb.bean.user.UserAdsBean;
import com.nb350.nbyb.bean.user.UserSaveAdsBean;
import com.nb350.nbyb.bean.user.UserUpdateAdsBean;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.contract.UserAdsContract;
import com.nb350.nbyb.mvp.model.UserAdsModel;
import com.nb350.nbyb.mvp.presenter.UserAdsPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.ToastUtils;

import java.util.List;

/**
 * 奖品 类型为 卡
 */
public class CardGiftActivity extends MvpActivity<UserAdsPresenter, UserAdsModel> implements UserAdsContract.UserAdsView {


    @BindView(R.id.titleview_tv_title)
    TextView titleviewTvTitle;
    @BindView(R.id.tvGift)
    TextView tvGift;
    @BindView(R.id.tvNum)
    TextView tvNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_card;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //数据
        String bizNo = getIntent().getStringExtra("param_giftId");
        // Without an id the screen returns early: the title is left unset and nothing is
        // requested.
        if (bizNo == null) {
            return;
        }

        //view
        titleviewTvTitle.setText("查看");

        //获取数据
        presenter.loadPrizeInfo(bizNo);
    }

    @Override
    public void showError(ApiError error) {

    }

    @Override
    public void showUserPrize(NbybHttpResponse<ActUserActPrizeBean> rsp) {

    }

    @Override
    public void showUpdateAds(NbybHttpResponse<UserUpdateAdsBean> rsp) {

    }

    @Override
    public void showSaveAds(NbybHttpResponse<UserSaveAdsBean> rsp) {

    }

    @Override
    public void showAds(NbybHttpResponse<List<UserAdsBean>> rsp) {

    }

    @Override
    public void showReceivePrize(NbybHttpResponse<ActReceiveBean> rsp) {

    }

    @Override
    public void showPrizeInfo(NbybHttpResponse<ActPrizeBizInfoBean> rsp) {
        // A failed response leaves the name and card number views as they were.
        if (!rsp.ok) {
            return;
        }
        ActPrizeBizInfoBean bean = rsp.data;
        String gift = bean.name;
        // The card number lives only in tvNum, and the copy action reads it back from there.
        String num = bean.cardno;
        tvGift.setText(gift);
        tvNum.setText(num);
    }

    @OnClick({R.id.titleview_iv_back, R.id.tvCopy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.tvCopy:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies whatever tvNum shows, which is empty text if tapped before showPrizeInfo
                // has filled it.
                cmb.setText(tvNum.getText());
                ToastUtils.show("卡号复制成功");
                break;
        }
    }
}
