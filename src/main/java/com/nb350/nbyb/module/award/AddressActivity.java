/*
 * Lets the user edit one shipping address. On start it prepares area data through the presenter
 * and requests the user's saved addresses. showAds fills the form from the first address and
 * remembers its id. On save, saveAddress checks the form, then asks the presenter to update that
 * address when an id is known or to add a new one otherwise. Either success callback shows a toast
 * and closes the screen. The area line is a "province city" string with one space, written by
 * showAds and split by saveAddress.
 */
package com.nb350.nbyb.module.award;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class AddressActivity extends BaseActivity<UserAdsModel, UserAdsPresenter> implements UserAdsContract.UserAdsView {
  @Override
  protected BaseView getMvpView() {
    // The activity itself is the view the presenter reports back to, so showAds, showUpdateAds,
    // showSaveAds and showError run here.
    return this;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_address;
  }

  @BindView(R.id.titleview_tv_title)
  TextView titleviewTvTitle;
  @BindView(R.id.etName)
  EditText etName;
  @BindView(R.id.etPhone)
  EditText etPhone;
  @BindView(R.id.tvAddress)
  TextView tvAddress;
  @BindView(R.id.etAddressDetail)
  EditText etAddressDetail;

  @Override
  protected void initView(Bundle savedInstanceState) {
    titleviewTvTitle.setText("编辑收货地址");
    // Area data is set up first; loadAddressData then fetches the saved addresses, whose result
    // arrives in showAds.
    presenter.initAreaData();

    loadAddressData();
  }

  private void loadAddressData() {
    presenter.loadAds();
  }

  @Override
  public void showUserPrize(NbybHttpResponse<ActUserActPrizeBean> response) {

  }

  @Override
  public void showPrizeInfo(NbybHttpResponse<ActPrizeBizInfoBean> response) {

  }

  @Override
  public void showReceivePrize(NbybHttpResponse<ActReceiveBean> response) {

  }


  @OnClick({R.id.titleview_iv_back, R.id.btnSave, R.id.llAddress})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.titleview_iv_back:
        finish();
        break;
      case R.id.btnSave:
        saveAddress();

        break;
      case R.id.llAddress:
        // The picker is given tvAddress, the same view whose text saveAddress later splits into
        // province and city.
        presenter.showAreaPicker(tvAddress);

        break;
    }
  }

  private void saveAddress() {
    String _name = etName.getText().toString().trim();
    if (TextUtils.isEmpty(_name)) {
      ToastUtils.show("收货人有误");
      return;
    }

    String _phone = etPhone.getText().toString().trim();
    if (TextUtils.isEmpty(_phone)) {
      ToastUtils.show("联系电话有误");
      return;
    }

    String _province = null;
    String _city = null;
    try {
      // The area text must be "province city" with one space, the form showAds writes. Text with
      // no space makes index 1 throw, the catch leaves _city null, and the check below shows the
      // area error.
      String[] addressSplit = tvAddress.getText().toString().split(" ");
      _province = addressSplit[0];
      _city = addressSplit[1];

    } catch (Exception e) {
    }

    if (TextUtils.isEmpty(_province) || TextUtils.isEmpty(_city)) {
      ToastUtils.show("所在地区有误");
      return;
    }

    String _other = etAddressDetail.getText().toString();
    if (TextUtils.isEmpty(_other)) {
      ToastUtils.show("详细地址有误");
      return;
    }

    // addressId chooses between update and add. The full-address argument joins province, city and
    // detail with no separator: "A", "B" and "C" give "ABC".
    if (addressId != null) {
      // an existing address is updated
      presenter.updateAddress(_other, _province + _city + _other, _province, _phone, _city, _name, addressId);
    } else {
      // no address yet, a new one is added
      presenter.addAddress(_other, _province + _city + _other, _province, _phone, _city, _name);
    }
  }

  @Override
  public void showError(ApiException e) {
    ToastUtils.show(e.message);
  }

  /**
   * Id of the address loaded by showAds. It is null before any load and after an empty result, and
   * null makes saveAddress add an address instead of updating one.
   */
  private String addressId;

  @Override
  public void showAds(NbybHttpResponse<List<UserAdsBean>> response) {
    // On failure addressId keeps its earlier value, so a save still adds a new address unless one
    // was loaded before.
    if (!response.ok) {
      // region 0.加载失败的处理.
      ToastUtils.show("页面初始化失败");
      // endregion

      return;
    }// if

    // region 1.加载成功的处理.
    List<UserAdsBean> data = response.data;

    if (data == null || data.size() == 0) {
      addressId = null;

      return;
    }// if()
    // region 0.取第一个地址为对象
    UserAdsBean bean = data.get(0);

    // Storing the id here is what turns the next save into an update instead of an add.
    this.addressId = bean.id;
    String _name = bean.name;
    String _phone = bean.phone;
    String _province = bean.province;
    String _city = bean.city;
    String _other = bean.other;
    // endregion

    // region 1.展示
    if (_name != null) etName.setText(_name);
    if (_phone != null) etPhone.setText(_phone);
    // Province and city are written with one space between them, the format saveAddress splits on.
    // If either is null, the area line is left unchanged.
    if (_province != null && _city != null) tvAddress.setText(_province + " " + _city);
    if (_other != null) etAddressDetail.setText(_other);
    // endregion
    // endregion
  }

  @Override
  public void showUpdateAds(NbybHttpResponse<UserUpdateAdsBean> response) {
    if (!response.ok) {
      ToastUtils.show("修改地址失败");
      return;
    }
    ToastUtils.show("修改地址成功");
    // Closing happens only on success; on failure the form stays filled so the save can be tried
    // again.
    finish();
  }

  @Override
  public void showSaveAds(NbybHttpResponse<UserSaveAdsBean> response) {
    if (!response.ok) {
      ToastUtils.show("新增地址失败");
      return;
    }
    ToastUtils.show("新增地址成功");
    finish();
  }
}
