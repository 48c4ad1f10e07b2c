/*
 * First login page: takes a phone number, asks the server about it, then requests an SMS code and
 * hands over to the code page. The login button is enabled only while the phone field holds text,
 * and a click validates the number before calling presenter.checkPhone. showUpdateResult stores
 * the returned type in smsType and requests either a login or a register code. A successful
 * showVerifyResult passes that type and the phone to SMSLoginTwoFragment through the activity's
 * pager adapter, then switches pages. Contract callbacks this page does not use are left empty.
 */
package com.nb350.nbyb.module.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.common.UserSetDeviceTokenBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.SmsRegisterBean;
import com.nb350.nbyb.bean.user.act_newAct;
import com.nb350.nbyb.contract.LoginRegisterContract;
import com.nb350.nbyb.mvp.model.LoginRegisterModel;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.mvp.presenter.LoginRegisterPresenter;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.MyButton;
import com.nb350.nbyb.widget.PhoneEditText;

/**
 * @Description: 手机验证界面
 */
public class SMSLoginOneFragment extends MvpFragment<LoginRegisterPresenter, LoginRegisterModel>
        implements
        LoginRegisterContract.LoginRegisterView {

    @BindView(R.id.phoneEditText)
    PhoneEditText phoneEditText;
    @BindView(R.id.btn_login)
    MyButton btnLogin;

    /**
     * Cast from getActivity in initData; the click handler and the response callbacks use it
     * without checking for null.
     */
    private LoginActivity loginActivity;
    /**
     * Set from a successful showUpdateResult and read when moving to the code page; it stays null
     * until such a response arrives.
     */
    private String smsType;

    @Override
    public void showLoginResult(NbybHttpResponse<LoginBean> loginBeanNbybHttpResponse) {

    }

    @Override
    public void showSmsLoginResult(NbybHttpResponse<LoginBean> loginBeanNbybHttpResponse) {

    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(loginActivity, error.message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_sms_one;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loginActivity = (LoginActivity) getActivity();
        // Listens on the inner EditText so the button state follows every edit, including clearing
        // the field.
        phoneEditText.getEtPhone().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only tests for any text at all; the number format is checked when the button is
                // clicked.
                if (!TextUtils.isEmpty(phoneEditText.getEtPhone().getText().toString())) {
                    btnLogin.setEnabled(true);
                } else {
                    btnLogin.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    public void focusPhoneInput() {
        // Covers calls made before the views are bound or after they are cleared.
        if (phoneEditText != null) {
            EditText editText = phoneEditText.getEtPhone();
            editText.requestFocus();
            // setSelection receives the current text length, so the cursor lands after the last
            // character.
            editText.setSelection(editText.getText().length());//移动光标到末尾
        }
    }

    @OnClick({R.id.btn_login, R.id.tv_pwdLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login: {
                String phone = phoneEditText.getEtPhone().getText().toString();
                // Returns before any request when StringUtils.isMobileNumber rejects the number,
                // so checkPhone only receives numbers that passed.
                if (!StringUtils.isMobileNumber(phone)) {
                    ToastUtils.show(loginActivity, "手机号有误");
                    return;
                }
                presenter.checkPhone(phone);
                break;
            }
            case R.id.tv_pwdLogin: {
                // Switches the shared pager to the password page and leaves the typed phone in
                // place.
                LoginPagerAdapter adapter = loginActivity.getPagerAdapter();
                adapter.showPwdLoginPage();
                break;
            }
        }
    }

    @Override
    public void showVerifyResult(NbybHttpResponse<String> response) {
        if (response.ok) {
            ToastUtils.show(loginActivity, response.data);
            // Uses the smsType saved by showUpdateResult. If that is still null, the code page
            // receives null and its code-complete handler does nothing.
            goToSmsCodePage(smsType);
        } else {
            ToastUtils.show(loginActivity, response.msg);
        }
    }

    @Override
    public void showUpdateResult(NbybHttpResponse<String> response) {
        //获取手机号状态
        if (response.ok) {
            // Kept in the field because showVerifyResult later needs it to configure the code
            // page.
            smsType = response.data;//1 登陆  2 注册
            //发送验证码
            sendSmsCode(smsType);
        } else {
            ToastUtils.show(loginActivity, response.msg);
        }
    }

    /**
     * Reads the phone from the field at call time. "1" sends the "login" purpose and "2" sends
     * "register"; any other value, including null, sends nothing.
     */
    private void sendSmsCode(String type) {
        String phone = phoneEditText.getEtPhone().getText().toString();
        if ("1".equals(type)) {
            presenter.sendSmsCode(phone, "login");
        } else if ("2".equals(type)) {
            presenter.sendSmsCode(phone, "register");
        }
    }

    @Override
    public void showRegisterResult(NbybHttpResponse<SmsRegisterBean> response) {

    }

    @Override
    public void showUpdateNicknameResult(NbybHttpResponse<String> response) {

    }

    @Override
    public void showNewAct(NbybHttpResponse<act_newAct> response) {

    }

    @Override
    public void showDeviceToken(NbybHttpResponse<UserSetDeviceTokenBean> response) {

    }

    @Override
    public void showFeedbackResult(NbybHttpResponse<String> response) {

    }

    /**
     * Hands over the type and the phone as currently typed before switching. The code page updates
     * its label and starts its countdown only if its views are already bound.
     */
    private void goToSmsCodePage(String smsType) {
        LoginPagerAdapter adapter = loginActivity.getPagerAdapter();
        SMSLoginTwoFragment smsCodeFragment = adapter.getSmsCodeFragment();
        smsCodeFragment.setSmsTypeAndPhone(smsType, phoneEditText.getEtPhone().getText().toString());
        adapter.showSmsCodePage();
    }

    @Override
    public void showLogoutResult(NbybHttpResponse<String> response) {
    }

    /**
     * Attaches the presenter to this page again when the pager selects it.
     */
    public void initPresenter() {
        // Skips the call when the presenter is not yet created or the fragment is not attached,
        // because attach needs both the activity and the presenter.
        if (presenter != null && getActivity() != null) {
            presenter.attach(getActivity(), this, model);
        }
    }
}
