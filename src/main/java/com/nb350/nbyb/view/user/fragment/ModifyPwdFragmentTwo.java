/*
 * Second step of the password change flow: it checks the new password and submits it. The submit
 * handler reads the phone number, SMS code and check token that ModifyPwdFragmentOne stored on
 * ModifyPwdActivity, and sends the change request through the presenter. A successful reply moves
 * the activity to page 2.
 */
package com.nb350.nbyb.view.user.fragment;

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
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.ModifyPwdPresenter;
import com.nb350.nbyb.mvp.user.contract.ModifyPwdContract;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.model.user.bean.PwdOperatorFirstBean;
import com.nb350.nbyb.model.user.bean.UserInfoBean;
import com.nb350.nbyb.model.user.logic.ModifyPwdModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.ModifyPwdActivity;

/**
 * 修改密码 第二页
 */

public class ModifyPwdFragmentTwo
    extends BaseFragment<ModifyPwdModelLogic, ModifyPwdPresenter>
    implements ModifyPwdContract.ModifyPwdView {

  @BindView(R.id.et_pwd)
  EditText etPwd;
  @BindView(R.id.et_pwd_confirm)
  EditText etPwdConfirm;
  @BindView(R.id.et_container)
  LinearLayout etContainer;
  @BindView(R.id.tv_tip)
  TextView tvTip;
  @BindView(R.id.btn_submit)
  Button btnSubmit;

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_modify_pwd_two;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListeners() {

  }

  @Override
  protected BaseView getMvpView() {
    return this;
  }

  @OnClick({R.id.btn_submit})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_submit:
        // Both entries are trimmed, so spaces around a password are not part of what is checked or
        // sent.
        String pwd = etPwd.getText().toString().trim();
        String pwdConfirm = etPwdConfirm.getText().toString().trim();

        // Each entry must pass StringUtils.isValidPwd; a failure shows the message in tvTip and
        // sends nothing.
        if (!StringUtils.isValidPwd(pwd) || !StringUtils.isValidPwd(pwdConfirm)) {
          tvTip.setText("\u5bc6\u7801\u683c\u5f0f\u6709\u8bef");
          return;
        }

        // Compared only after both entries pass the format check, so a mismatch message means both
        // were well formed.
        if (!pwd.equals(pwdConfirm)) {
          tvTip.setText("\u5bc6\u7801\u4e0d\u4e00\u81f4");
          return;
        }

        // The cast requires the host to be ModifyPwdActivity.
        ModifyPwdActivity activity = (ModifyPwdActivity) getActivity();
        String oldPwd = activity.getOldPwd();
        String newPwd = activity.getNewPwd();
        String confirmPwd = activity.getConfirmPwd();

        // Any slot left empty, for example if page 1 never received a check token, stops the
        // submit with a message in tvTip.
        if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
          tvTip.setText("\u4fee\u6539\u5bc6\u7801\u5931\u8d25, \u8bf7\u91cd\u65b0\u4fee\u6539");
          return;
        }
        // 调用修改密码接口
        presenter.modifyPwd(oldPwd, confirmPwd, pwd, "2");
        break;
    }
  }

  // *************************************************************************************** callback

  @Override
  public void showError(ApiException e) {
    // Network errors only show a toast; the form keeps its input so the user can submit again.
    ToastUtils.show(e.message);
  }

  @Override
  public void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> response) {
    // refer to ModifyPwdFragmentOne
  }

  @Override
  public void onCheckTokenLoaded(NbybHttpResponse<PwdOperatorFirstBean> response) {
    // refer to ModifyPwdFragmentOne
  }

  @Override
  public void onSmsSent(NbybHttpResponse<String> response) {
    // refer to ModifyPwdFragmentOne
  }

  @Override
  public void onPwdChanged(NbybHttpResponse<String> response) {
    // A failed change keeps the user on this page and shows the server message.
    if (!response.ok) {
      ToastUtils.show(response.msg);
      return;
    }

    // 修改密码成功，跳转至修改密码成功页
    ((ModifyPwdActivity) getActivity()).setCurrentPage(2);
  }
}
