/*
 * Lets the user claim a phone-credit prize described by a PhoneMoneyGiftParam from the Intent.
 * showGiftInfo switches between a claimed panel and an unclaimed panel based on the received flag.
 * The presenter's prize info then fills the text of whichever panel is showing. In the unclaimed
 * panel, the user types a number twice. submitPhone checks it and sends it with the prize id and
 * an empty address id. On success, the flag is set, the panels switch and the info is loaded again
 * so that the claimed panel gets its text.
 */
package com.nb350.nbyb.module.award;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.presenter.UserAdsPresenter;
import com.nb350.nbyb.contract.UserAdsContract;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.bean.user.ActPrizeBizInfoBean;
import com.nb350.nbyb.bean.user.ActReceiveBean;
import com.nb350.nbyb.bean.user.ActUserActPrizeBean;
import com.nb350.nbyb.bean.user.UserAdsBean;
import com.nb350.nbyb.bean.user.UserSaveAdsBean;
import com.nb350.nbyb.bean.user.UserUpdateAdsBean;
import com.nb350.nbyb.mvp.model.UserAdsModel;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.bean.http.NbybHttpResponse;

import java.util.List;

/*
 * PhoneMoneyGiftActivity
 * 话费奖品
 * */
public class PhoneMoneyGiftActivity extends BaseActivity<UserAdsModel, UserAdsPresenter> implements UserAdsContract.UserAdsView {
	// --【头部】-----------------------------------------
	@BindView(R.id.titleview_tv_title)
	TextView titleviewTvTitle;
	// --【已领取】---------------------------------------
	@BindView(R.id.getTvGift)
	TextView getTvGift;
	@BindView(R.id.getTvPhone)
	TextView getTvPhone;
	@BindView(R.id.llGet)
	LinearLayout llGet;
	// --【未领取】---------------------------------------
	@BindView(R.id.notGetTvGift)
	TextView notGetTvGift;
	@BindView(R.id.notGetEtPhone)
	EditText notGetEtPhone;
	@BindView(R.id.notGetEtPhoneConfirm)
	EditText notGetEtPhoneConfirm;
	@BindView(R.id.btnOk)
	Button btnOk;
	@BindView(R.id.llNotGet)
	LinearLayout llNotGet;

	/**
	 * Read once in initView. showPrizeInfo checks its received flag when each response arrives,
	 * and showReceivePrize changes that flag.
	 */
	private PhoneMoneyGiftParam giftParam;

	@Override
	protected BaseView getMvpView() {
		return this;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gift_phone_money;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// 取数据
		giftParam = (PhoneMoneyGiftParam) getIntent().getSerializableExtra("PhoneMoneyGiftParam");

		// With no extra, both panels keep their layout defaults and no request is sent.
		if (giftParam != null) {
			// 显示话费信息
			showGiftInfo(giftParam);
			// 获取领奖信息
			presenter.loadPrizeInfo(giftParam.prizeId);
		}
	}

	/*
	 * 显示礼品信息
	 * */
	private void showGiftInfo(PhoneMoneyGiftParam g) {
		// Exactly one of llGet and llNotGet is visible after each call.
		if (g.received) {
			titleviewTvTitle.setText("话费已领取");
			// 显示已领取的信息
			llNotGet.setVisibility(View.GONE);
			llGet.setVisibility(View.VISIBLE);
		} else {
			titleviewTvTitle.setText("话费领取");
			// 显示未领取信息
			llNotGet.setVisibility(View.VISIBLE);
			llGet.setVisibility(View.GONE);
		}
	}

	/*
	 * 提交手机号
	 * */
	private void submitPhone() {
		String phone = notGetEtPhone.getText().toString().trim();
		// Input is trimmed and must be exactly 11 characters long. Only the length is checked: "
		// 12345678901 " passes, and a 10-character value shows a toast and sends nothing.
		if (TextUtils.isEmpty(phone) || phone.length() != 11) {
			ToastUtils.show("号码有误");
			return;
		}
		String phoneConfirm = notGetEtPhoneConfirm.getText().toString().trim();
		if (TextUtils.isEmpty(phoneConfirm) || phoneConfirm.length() != 11) {
			ToastUtils.show("确认号码有误");
			return;
		}
		// Both entries pass the length check on their own before they are compared. "12345678901"
		// and "12345678902" give the mismatch toast, and no request is sent.
		if (!phone.equals(phoneConfirm)) {
			ToastUtils.show("两次输入号码不一致");
			return;
		}

		// A phone-credit prize has no shipping address, so the address id is sent empty.
		presenter.receivePrize(phone, giftParam.prizeId, "");
	}

	@OnClick({R.id.titleview_iv_back, R.id.titleview_tv_right, R.id.btnOk})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.titleview_iv_back:
				finish();
				break;
			// Bound in the ViewBinding, but tapping it here has no effect.
			case R.id.titleview_tv_right:
				break;
			case R.id.btnOk:
				// 提交号码
				submitPhone();
				break;
		}
	}

	// --【P层回调】----------------------------------------

	@Override
	public void showError(ApiException e) {
		ToastUtils.show(e.message);
	}

	@Override
	public void showUserPrize(NbybHttpResponse<ActUserActPrizeBean> response) {

	}

	@Override
	public void showPrizeInfo(NbybHttpResponse<ActPrizeBizInfoBean> response) {
		// data.name fills the gift text in both states, and data.loginname is shown only once
		// received. The branch depends on the flag when the response arrives, so the reload after
		// a claim fills the claimed panel.
		if (response.ok) {
			ActPrizeBizInfoBean data = response.data;
			String allPhone = data.name;
			String allPhoneExt = data.loginname;
			if (giftParam.received) {
				// 已领取显示是手机号和话费
				getTvGift.setText(allPhone);
				getTvPhone.setText(allPhoneExt);
			} else {
				// 未领取只显示话费
				notGetTvGift.setText(allPhone);
			}
		}
	}

	@Override
	public void showReceivePrize(NbybHttpResponse<ActReceiveBean> response) {
		if (!response.ok) {
			ToastUtils.show("领取失败");
		} else {
			ToastUtils.show("领取成功");
			// The flag is set first so that showGiftInfo shows llGet and the following
			// loadPrizeInfo response goes into getTvGift and getTvPhone.
			giftParam.received = true;
			// 显示话费信息
			showGiftInfo(giftParam);
			// 拉取话费信息
			presenter.loadPrizeInfo(giftParam.prizeId);
		}
	}

	@Override
	public void showAds(NbybHttpResponse<List<UserAdsBean>> response) {

	}

	@Override
	public void showSaveAds(NbybHttpResponse<UserSaveAdsBean> response) {

	}

	@Override
	public void showUpdateAds(NbybHttpResponse<UserUpdateAdsBean> response) {

	}
}
