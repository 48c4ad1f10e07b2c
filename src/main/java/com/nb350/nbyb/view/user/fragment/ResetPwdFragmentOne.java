/*
 * First page of resetting a password by SMS: the user enters a phone number, an SMS code and a new
 * password. The presenter is asked either to send the code or to reset. Checks run in the order
 * phone, code, password, and each failure ends in a toast with no request. A sent code starts a
 * countdown on its button, and an ok reset reply moves the host ResetPwdActivity to page 1.
 */
package com.nb350.nbyb.view.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseFragment;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.ResetPwdPresenter;
import com.nb350.nbyb.mvp.user.contract.ResetPwdContract;
import com.nb350.nbyb.utils.ButtonCountDownUtils;
import com.nb350.nbyb.utils.StringUtils;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.model.user.logic.ResetPwdModelLogic;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.user.activity.ResetPwdActivity;

public class ResetPwdFragmentOne extends BaseFragment<ResetPwdModelLogic, ResetPwdPresenter>
        implements ResetPwdContract.View {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_getSmsCode)
    Button btnGetSmsCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;

    @Override
    protected int getLayoutId() {
        return R.layout.reset_pwd_fragment_one;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    public void onError(ApiException e) {
        ToastUtils.show(e.msg);
    }

    @Override
    public void onResetResult(NbybHttpResponse<String> httpResponse) {
        if (!httpResponse.ok) {
            ToastUtils.show(httpResponse.msg);
        } else {
            // The host must be ResetPwdActivity; index 1 shows the page after this one.
            ResetPwdActivity activity = (ResetPwdActivity) getActivity();
            activity.setCurrentPage(1);
        }
    }

    @Override
    public void onSmsCodeSent(NbybHttpResponse<String> httpResponse) {
        if (!httpResponse.ok) {
            ToastUtils.show(httpResponse.msg);
        } else {
            // A fixed message is shown here, not the reply's data.
            ToastUtils.show("已发送验证码");
            // The countdown from 60 starts only once the code is reported sent.
            ButtonCountDownUtils.startCountDown(btnGetSmsCode, 60);
        }
    }

    /**
     * Every view bound to this handler ends up here, but only the SMS and reset buttons have
     * cases; other ids match no case and do nothing.
     */
    @OnClick({2131230997, 2131230986, 2131230854, 2131231219, 2131230998, 2131230857})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getSmsCode://获取验证码
                String phone = etPhone.getText().toString().trim();
                if (StringUtils.isMobileNumber(phone)) {
                    // "backpwd" is the request type passed for this flow.
                    presenter.sendSmsCode(phone, "backpwd");
                } else {
                    ToastUtils.show("手机号有误");
                }
                break;
            case R.id.btn_login://重置密码
                // This reuses the phone variable declared in the first case, since a switch body
                // shares one scope.
                phone = etPhone.getText().toString().trim();
                if (StringUtils.isMobileNumber(phone)) {
                    String smsCode = etCode.getText().toString().trim();
                    // Only an empty trimmed code is rejected; no other format check is made here.
                    if (smsCode.length() != 0) {
                        String newPwd = etPwd.getText().toString().trim();
                        // The password is trimmed before StringUtils.isValidPassword decides, so
                        // leading or trailing spaces are never sent.
                        if (StringUtils.isValidPassword(newPwd)) {
                            presenter.resetPwd(phone, smsCode, newPwd, "1");
                        } else {
                            ToastUtils.show("新密码有误");
                        }
                    } else {
                        ToastUtils.show("短信验证码有误");
                    }
                } else {
                    ToastUtils.show("手机号有误");
                }
                break;
        }
    }
}
