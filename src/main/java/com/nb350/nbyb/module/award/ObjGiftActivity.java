/*
 * Shows one physical prize passed in the Intent as an ObjGiftParam, with its address, name and
 * quantity, and image, and lets the user claim it. After showing that data, initView asks the
 * presenter for prize info, and showPrizeInfo fills in the shipping company and tracking code.
 * Tapping the confirm button calls receivePrize. On success, showReceivePrize marks the param as
 * received, redraws the screen in its received state and fetches the info again. API errors arrive
 * through showError as a toast. The address-list callbacks of the shared view contract are empty
 * here.
 */
package com.nb350.nbyb.module.award;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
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
 * ObjGiftActivity
 * 实物礼品
 * */
public class ObjGiftActivity extends BaseActivity<UserAdsModel, UserAdsPresenter> implements UserAdsContract.UserAdsView {
	@BindView(R.id.titleview_tv_title)
	TextView titleviewTvTitle;
	@BindView(R.id.tvAddress)
	TextView tvAddress;
	@BindView(R.id.tvGift)
	TextView tvGift;
	@BindView(R.id.sdvImg)
	SimpleDraweeView sdvImg;
	@BindView(R.id.tvExpressCompany)
	TextView tvExpressCompany;
	@BindView(R.id.llExpressCompany)
	LinearLayout llExpressCompany;
	@BindView(R.id.tvExpressId)
	TextView tvExpressId;
	@BindView(R.id.llExpressId)
	LinearLayout llExpressId;
	@BindView(R.id.btnOk)
	Button btnOk;

	/**
	 * Set once in initView from the "ObjGiftParam" extra. It is the only state shared by the
	 * display, claim and callback methods, and its received flag is changed in place after a
	 * successful claim.
	 */
	private ObjGiftParam giftParam;

	@Override
	protected BaseView getMvpView() {
		return this;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gift_obj;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		// 取数据
		giftParam = (ObjGiftParam) getIntent().getSerializableExtra("ObjGiftParam");

		// With no extra, the layout keeps its default text and no request is sent.
		if (giftParam != null) {
			// 显示礼品信息
			showGiftInfo(giftParam);
			// 获取领奖信息
			fetchInfo();
		}
	}

	/*
	 * 获取领奖信息
	 * */
	private void fetchInfo() {
		presenter.loadPrizeInfo(giftParam.prizeId);
	}

	/*
	 * 领取奖品
	 * */
	private void receivePrize() {
		// 实体奖品手机号传空
		presenter.receivePrize("", giftParam.prizeId, giftParam.addressId);
	}

	/*
	 * 显示礼品信息
	 * */
	private void showGiftInfo(ObjGiftParam g) {
		// A received prize shows the two shipping rows and hides the confirm button. Otherwise the
		// shipping rows are hidden.
		if (g.received) {
			titleviewTvTitle.setText("奖品已领取");
			// 显示寄出信息
			llExpressCompany.setVisibility(View.VISIBLE);
			llExpressId.setVisibility(View.VISIBLE);
			btnOk.setVisibility(View.GONE);
		} else {
			titleviewTvTitle.setText("领取奖品");
			llExpressCompany.setVisibility(View.GONE);
			llExpressId.setVisibility(View.GONE);
		}

		// All three parts must be non-null, or tvAddress keeps its current text. For example,
		// "addr", "name" and "phone" become "addr\nname  phone".
		if (g.detailAddress != null && g.receiverName != null && g.receiverPhone != null) {
			String address = g.detailAddress + "\n" + g.receiverName + "  " + g.receiverPhone;
			tvAddress.setText(address);
		}

		// prizeName "Mug" with prizeNum 2 is shown as "Mug x 2".
		if (g.prizeName != null && g.prizeNum != null) {
			String gift = g.prizeName + " x " + g.prizeNum;
			tvGift.setText(gift);
		}

		if (g.prizeImg != null) {
			// The image is loaded by Fresco from the parsed URI. A null prizeImg leaves the
			// placeholder in place.
			sdvImg.setImageURI(Uri.parse(g.prizeImg));
		}
	}

	/**
	 * Both ids reach here through the click listeners set up in ObjGiftActivity_ViewBinding.
	 */
	@OnClick({R.id.titleview_iv_back, R.id.btnOk})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.titleview_iv_back:
				finish();
				break;
			case R.id.btnOk:
				// 领取
				receivePrize();
				break;
		}
	}

	// --【P层回调】----------------------------------------

	@Override
	public void showError(ApiException e) {
		ToastUtils.show(e.message);
	}

	/**
	 * The callbacks from here on are required by UserAdsContract.UserAdsView. The empty ones are
	 * not used by this screen.
	 */
	@Override
	public void showUserPrize(NbybHttpResponse<ActUserActPrizeBean> response) {

	}

	@Override
	public void showPrizeInfo(NbybHttpResponse<ActPrizeBizInfoBean> response) {
		// A failed response leaves the shipping fields unchanged. On success, data is read without
		// a null check.
		if (response.ok) {
			ActPrizeBizInfoBean data = response.data;
			tvExpressCompany.setText(data.expresscmp);
			tvExpressId.setText(data.expresscode);
		}
	}

	@Override
	public void showReceivePrize(NbybHttpResponse<ActReceiveBean> response) {
		if (!response.ok) {
			ToastUtils.show("领取失败");
		} else {
			ToastUtils.show("领取成功");
			// The flag is set before showGiftInfo so that the received branch is taken. fetchInfo
			// then fills the shipping rows that have just become visible.
			giftParam.received = true;
			// 显示寄出信息
			showGiftInfo(giftParam);
			// 拉取寄出信息
			fetchInfo();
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
