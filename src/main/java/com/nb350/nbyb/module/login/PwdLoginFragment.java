/*
 * Phone-and-password login page inside LoginActivity's pager. Text watchers on both fields keep
 * the login button enabled only while both hold text. A click checks the phone format and the
 * password, raises loginInProgress and calls presenter.login. A successful LoginBean in
 * showSmsLoginResult is saved, signs in to IM and analytics, remembers the login name for next
 * time and triggers the push-token upload; showDeviceToken then closes the activity whatever the
 * upload's outcome. loginInProgress is lowered on a failed result, in showError and after the
 * token answer.
 */
package com.nb350.nbyb.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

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
import com.nb350.nbyb.im.ImManager;
import com.nb350.nbyb.module.pwd.ResetPwdActivity;
import com.nb350.nbyb.mvp.model.LoginRegisterModel;
import com.nb350.nbyb.mvp.presenter.LoginRegisterPresenter;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.util.SpUtils;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.MyButton;
import com.nb350.nbyb.widget.PhoneEditText;
import com.nb350.nbyb.widget.PwdEditText;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

/**
 * @Description: 密码登录界面 (手机号 + 密码)
 */
public class PwdLoginFragment extends MvpFragment<LoginRegisterPresenter, LoginRegisterModel>
        implements
        LoginRegisterContract.LoginRegisterView, TextWatcher {

    @BindView(R.id.phoneEditText)
    PhoneEditText phoneEditText;
    @BindView(R.id.pwdEditText)
    PwdEditText pwdEditText;
    @BindView(R.id.btn_login)
    MyButton btnLogin;

    private LoginActivity loginActivity;
    private boolean loginInProgress = false; // 登录中的标志

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_pwd;
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast requires this fragment to live in LoginActivity; the pager switch and the
        // finish call below depend on it.
        loginActivity = (LoginActivity) getActivity();
        phoneEditText.getEtPhone().addTextChangedListener(this);
        pwdEditText.getEtPwd().addTextChangedListener(this);
        //回填上次登录成功的手机号
        String phone = SpUtils.getString2(SpUtils.KEY_LOGIN_SUCCESS_PHONE, "");
        if (StringUtils.isMobileNumber(phone)) {
            phoneEditText.getEtPhone().setText(phone);
        }
        // Sets the initial button state even when nothing was restored and no text event has
        // fired.
        updateLoginButton();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both fields share this watcher, so typing in either one re-evaluates the button.
        updateLoginButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Enabled while both fields hold text; formats are checked on click.
     */
    private void updateLoginButton() {
        String phone = phoneEditText.getEtPhone().getText().toString();
        String pwd = pwdEditText.getEtPwd().getText().toString();
        btnLogin.setEnabled(!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(pwd));
    }

    @OnClick({R.id.btn_login, R.id.tv_smsLogin, R.id.tv_forgetPwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_login: {
                String phone = phoneEditText.getEtPhone().getText().toString();
                String pwd = pwdEditText.getEtPwd().getText().toString();
                // Validation runs before the in-progress check, so a bad phone or an empty
                // password is reported even while a login is running.
                if (!StringUtils.isMobileNumber(phone)) {
                    ToastUtils.show(loginActivity, "手机号有误");
                    return;
                }
                if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.show(loginActivity, "密码不能为空");
                    return;
                }
                if (loginInProgress) {
                    ToastUtils.show(loginActivity, "登录中，请稍后");
                    return;
                }
                // Raised before the request, so a second tap in the meantime only shows the
                // waiting toast.
                loginInProgress = true;
                presenter.login(phone, pwd, null);
                break;
            }
            case R.id.tv_smsLogin:
                loginActivity.getPagerAdapter().showSmsLoginPage();
                break;
            case R.id.tv_forgetPwd:
                startActivity(new Intent(loginActivity, ResetPwdActivity.class));
                break;
        }
    }

    @Override
    public void showSmsLoginResult(NbybHttpResponse<LoginBean> response) {
        if (response.ok) {
            ToastUtils.show(loginActivity, "登录成功");
            LoginBean bean = response.data;
            // A successful response must carry data with userinfo; both are dereferenced without a
            // check.
            String loginname = bean.userinfo.loginname;
            UserCache.saveLoginBean(bean);
            ImManager.login();
            MobclickAgent.onProfileSignIn(loginname);
            // String.valueOf turns a null login name into the text "null", and initData's phone
            // check then decides whether it is restored.
            SpUtils.putString(SpUtils.KEY_LOGIN_SUCCESS_PHONE, String.valueOf(loginname));
            String deviceToken = PushAgent.getInstance(loginActivity.getApplicationContext()).getRegistrationId();
            // The screen closes in showDeviceToken, once the token upload returns.
            presenter.setDeviceToken(deviceToken);
        } else {
            loginInProgress = false;
            ToastUtils.show(loginActivity, response.msg);
        }
    }

    @Override
    public void showDeviceToken(NbybHttpResponse<UserSetDeviceTokenBean> response) {
        // A failed upload only shows its message; the login already succeeded, so the screen
        // closes anyway.
        if (!response.ok) {
            ToastUtils.show(loginActivity, response.msg);
        }
        loginInProgress = false;
        loginActivity.finish();
    }

    @Override
    public void showError(ApiError error) {
        // Clears the flag so the button starts a new login again after a failed request.
        loginInProgress = false;
        ToastUtils.show(loginActivity, error.message);
    }

    /**
     * This page reacts only to the SMS-login, device-token and error callbacks; the remaining
     * methods of the shared view contract are left empty.
     */
    @Override
    public void showLoginResult(NbybHttpResponse<LoginBean> response) {

    }

    @Override
    public void showVerifyResult(NbybHttpResponse<String> response) {

    }

    @Override
    public void showRegisterResult(NbybHttpResponse<SmsRegisterBean> response) {

    }

    @Override
    public void showUpdateResult(NbybHttpResponse<String> response) {

    }

    @Override
    public void showNewAct(NbybHttpResponse<act_newAct> response) {

    }

    @Override
    public void showFeedbackResult(NbybHttpResponse<String> response) {

    }

    @Override
    public void showLogoutResult(NbybHttpResponse<String> response) {

    }

    /**
     * Attaches the presenter to this page again when the pager selects it.
     */
    public void initPresenter() {
        // Does nothing while the fragment has no activity or before the presenter exists.
        if (presenter != null && getActivity() != null) {
            presenter.attach(getActivity(), this, model);
        }
    }
}
