/*
 * First step of the password change flow: it confirms the account's phone number and verifies an
 * SMS code. initViews loads the user info. A login name that passes the phone check is shown
 * masked in the title; any other login name opens a dialog for completing the user info, and a
 * successful completion reloads the user info. The send button requests an SMS code, and the next
 * button verifies the entered code. A verified code returns a check token, which is stored on
 * ModifyPwdActivity together with the phone number and code before the activity moves to page 1.
 */
package com.nb350.nbyb.view.user.fragment;

import android.os.Bundle;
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
import com.nb350.nbyb.util.ButtonCountDownUtils;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.model.user.bean.PwdOperatorFirstBean;
import com.nb350.nbyb.model.user.bean.UserInfoBean;
import com.nb350.nbyb.model.user.logic.ModifyPwdModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.ModifyPwdActivity;
import com.nb350.nbyb.widget.rxDialog.CompleteUserInfoDialog;

/**
 * 修改密码 第一页
 */
public class ModifyPwdFragmentOne
    extends BaseFragment<ModifyPwdModelLogic, ModifyPwdPresenter>
    implements ModifyPwdContract.ModifyPwdView {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.et_smsCode)
  EditText etSmsCode;
  @BindView(R.id.btn_getSmsCode)
  Button btnGetSmsCode;
  @BindView(R.id.et_container)
  LinearLayout etContainer;
  @BindView(R.id.tv_tip)
  TextView tvTip;
  @BindView(R.id.btn_next)
  Button btnNext;

  /**
   * Null until the first successful user-info reply; both buttons refuse to act while it is null.
   */
  private String phoneNumber;
  /**
   * Saved on the next click so onCheckTokenLoaded can pass the same code to the activity once the
   * verify reply arrives.
   */
  private String smsCode;
  /**
   * Created lazily by getCompleteInfoDialog and released in onDestroy.
   */
  private CompleteUserInfoDialog completeInfoDialog;

  @Override
  protected BaseView getMvpView() {
    return this;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_modify_pwd_one;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // The reply arrives in onUserInfoLoaded, which fills phoneNumber.
    presenter.loadUserInfo();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (completeInfoDialog != null) {
      // Releases the dialog and drops the reference so the destroyed fragment does not keep it.
      completeInfoDialog.release();
      completeInfoDialog = null;
    }
  }

  // *****************************************************************************************  logic

  public CompleteUserInfoDialog getCompleteInfoDialog() {
    if (completeInfoDialog == null) {
      completeInfoDialog = new CompleteUserInfoDialog(getActivity());
      // Cancel closes the whole activity; success reloads the user info, which reruns the phone
      // check in onUserInfoLoaded.
      completeInfoDialog.setListener(new CompleteUserInfoDialog.CompleteUserInfoCallback() {
        @Override
        public void onCancel() {
          ToastUtils.show("\u53d6\u6d88\u7ed1\u5b9a");
          getActivity().finish();
        }

        @Override
        public void onSuccess() {
          ToastUtils.show("\u7ed1\u5b9a\u6210\u529f\uff0c\u5237\u65b0\u9875\u9762");
          presenter.loadUserInfo();
        }
      });
    }

    return completeInfoDialog;
  }

  // ***************************************************************************************** click

  @OnClick({R.id.btn_getSmsCode, R.id.btn_next})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_getSmsCode:
        // phoneNumber is set whenever the user-info reply succeeds, even if the login name fails
        // the phone check, so this only blocks clicks made before that reply.
        if (phoneNumber == null) {
          ToastUtils.showLong("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
          return;
        }
        // On success onSmsSent starts a countdown on this button.
        presenter.sendSmsCode(phoneNumber, "updatepwd");
        break;
      case R.id.btn_next:
        // The code is trimmed, so input made only of spaces counts as empty and is rejected.
        String sms = etSmsCode.getText().toString().trim();

        if (sms.length() == 0) {
          ToastUtils.show("\u77ed\u4fe1\u9a8c\u8bc1\u7801\u6709\u8bef");
          return;
        }

        if (phoneNumber == null) {
          ToastUtils.showLong("\u624b\u673a\u53f7\u4e0d\u80fd\u4e3a\u7a7a");
          return;
        }

        smsCode = sms;
        // The verify reply is handled in onCheckTokenLoaded.
        presenter.verifySmsCode(phoneNumber, smsCode, "2");
        break;
    }
  }

  // *************************************************************************************** callback

  @Override
  public void showError(ApiException e) {
    ToastUtils.show(e.message);
  }

  @Override
  public void onUserInfoLoaded(NbybHttpResponse<UserInfoBean> response) {
    if (!response.ok) {
      ToastUtils.show(response.msg);
      return;
    }

    // The login name is used as the phone number for the SMS requests.
    phoneNumber = response.data.userinfo.loginname;
    if (StringUtils.isPhoneNumber(phoneNumber)) {
      tvTitle.setText("\u5c06\u77ed\u4fe1\u9a8c\u8bc1\u7801\u53d1\u9001\u81f3\uff1a" + StringUtils.hidePhoneNumber(phoneNumber));
    } else {
      // The same dialog instance is reused if the check fails again after a reload.
      getCompleteInfoDialog().show();
    }
  }

  @Override
  public void onCheckTokenLoaded(NbybHttpResponse<PwdOperatorFirstBean> response) {
    if (!response.ok) {
      ToastUtils.show(response.msg);
      return;
    }

    String checkToken = response.data.checkToken;
    ModifyPwdActivity activity = (ModifyPwdActivity) getActivity();
    // The activity's oldPwd, newPwd and confirmPwd slots carry the phone number, the SMS code and
    // the check token; ModifyPwdFragmentTwo reads them back through the matching getters.
    activity.setOldPwd(phoneNumber);
    activity.setNewPwd(smsCode);
    activity.setConfirmPwd(checkToken);
    activity.setCurrentPage(1);
  }

  @Override
  public void onSmsSent(NbybHttpResponse<String> response) {
    if (!response.ok) {
      ToastUtils.show(response.msg);
      return;
    }

    ToastUtils.show(response.data);
    // Passes 60L and the send button to ButtonCountDownUtils.startCountDown, and only after the
    // server accepted the request.
    ButtonCountDownUtils.startCountDown(btnGetSmsCode, 60L);
  }

  @Override
  public void onPwdChanged(NbybHttpResponse<String> response) {
    // refer to ModifyPwdFragmentTwo
  }
}
