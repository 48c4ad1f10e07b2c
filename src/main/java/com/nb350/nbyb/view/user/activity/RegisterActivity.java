/*
 * Registers a new account by phone number and then signs straight in. The user first requests an
 * SMS code through requestSmsCode, then submits the form through submitRegister. The presenter's
 * replies arrive in onSmsCodeResult, onRegisterResult, onLoginResult and onDeviceTokenResult. Each
 * success starts the next step: register, then login with the same phone and password, then upload
 * of the push registration id, then leaving the screen. The phone, password and inviteFlag fields
 * carry data between these callbacks.
 */
package com.nb350.nbyb.view.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.config.ApiConfig;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.mvp.user.presenter.LoginPresenter;
import com.nb350.nbyb.mvp.user.contract.LoginContract;
import com.nb350.nbyb.util.ButtonCountDownUtils;
import com.nb350.nbyb.util.PreferenceUtils;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserManager;
import com.nb350.nbyb.model.common.bean.UserSetDeviceTokenBean;
import com.nb350.nbyb.model.user.bean.LoginBean;
import com.nb350.nbyb.model.user.bean.SmsRegisterBean;
import com.nb350.nbyb.model.user.logic.UserModelLogic;
import com.nb350.nbyb.network.error.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.view.common.activity.web.WebViewH5Activity;
import com.nb350.nbyb.view.common.activity.web.WebViewH5Bean;
import com.nb350.nbyb.view.user.activity.invitation.InvitationActivity;
import com.nb350.nbyb.widget.statusbar.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

public class RegisterActivity extends BaseActivity<UserModelLogic, LoginPresenter> implements LoginContract.LoginView {

    @BindView(R.id.titleview_iv_back)
    ImageView titleviewIvBack;
    @BindView(R.id.titleview_tv_title)
    TextView tv_title;
    @BindView(R.id.titleview_rl_container)
    RelativeLayout titleviewRlContainer;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_nickname)
    EditText etNickname;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_inviteCode)
    EditText et_inviteCode;

    /**
     * Written by submitRegister and requestSmsCode. onRegisterResult later logs in with the phone
     * and password values last written here.
     */
    private String phone;
    private String code;
    private String nickname;
    private String password;
    /**
     * Copied from the register reply's inviteflag and read in onDeviceTokenResult to choose
     * between opening the invitation screen and finishing.
     */
    private boolean inviteFlag = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tv_title.setText("注册");
        titleviewRlContainer.setBackgroundColor(Color.parseColor("#ffffff"));
        tv_title.setTextColor(Color.parseColor("#000000"));
        titleviewIvBack.setImageResource(R.drawable.arrow_left);
    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, 0xffffffff);
    }

    /**
     * Checks run in form order and stop at the first failure, each with its own toast: phone, then
     * non-empty code, then nickname, then password.
     */
    private void submitRegister() {
        phone = etPhone.getText().toString().trim();
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }

        code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("验证码不能为空");
            return;
        }

        nickname = etNickname.getText().toString().trim();
        if (!StringUtils.isNickname(nickname)) {
            ToastUtils.show("请输入正确的昵称");
            return;
        }

        password = etPwd.getText().toString().trim();
        if (!StringUtils.isPassword(password)) {
            ToastUtils.show("请输入正确的密码");
            return;
        }

        // The invite code is not validated and is sent even when empty.
        String inviteCode = et_inviteCode.getText().toString().trim();
        presenter.register(nickname, phone, code, password, inviteCode);
    }

    private void requestSmsCode() {
        // Also stores the phone field, so it holds the number the code was sent to until
        // submitRegister overwrites it.
        phone = etPhone.getText().toString().trim();
        if (!StringUtils.isPhone(phone)) {
            ToastUtils.show("请输入正确的手机号码");
            return;
        }

        presenter.sendSmsCode(phone, "register");
    }

    @OnClick({R.id.titleview_iv_back, R.id.tvProtocol, R.id.tv_goto_login_page, R.id.btn_get_code, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_code:
                requestSmsCode();
                break;

            case R.id.titleview_iv_back:
                finish();
                break;

            case R.id.btn_login:
                submitRegister();
                break;

            case R.id.tv_goto_login_page:
                openActivity(LoginActivity.class, true);
                break;

            case R.id.tvProtocol:
                // The agreement page opens in WebViewH5Activity from a URL built on the configured
                // base URL. The URL is passed in a WebViewH5Bean under the "WebViewH5Bean" extra
                // key.
                Intent intent = new Intent(this, WebViewH5Activity.class);
                WebViewH5Bean webViewH5Bean = new WebViewH5Bean(ApiConfig.getBaseUrl() + "/h5/active/agreement.html");
                intent.putExtra("WebViewH5Bean", webViewH5Bean);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        // Transport or API errors from any request only show a toast, and no later step of the
        // register chain runs after one.
        ToastUtils.show(e.msg);
    }

    @Override
    public void onSmsCodeResult(NbybHttpResponse<String> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
        } else {
            ToastUtils.show("验证码发送成功");
            // The 60-second countdown on the get-code button starts only on success, so a failed
            // send can be retried at once.
            ButtonCountDownUtils.start(btnGetCode, 60L);
        }
    }

    @Override
    public void onRegisterResult(NbybHttpResponse<SmsRegisterBean> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
        } else {
            ToastUtils.show("注册成功");
            // inviteflag 为 true 时，登录后跳转邀请码界面
            inviteFlag = response.data.inviteflag;
            // Logs in with the credentials validated in submitRegister, so the user does not
            // retype them.
            presenter.login(phone, password);
        }
    }

    @Override
    public void onLoginResult(NbybHttpResponse<LoginBean> response) {
        if (!response.ok) {
            ToastUtils.show(response.msg);
        } else {
            LoginBean bean = response.data;
            // This local shadows the phone field and holds the login name from the reply, which is
            // what analytics and preferences receive.
            String phone = bean.userinfo.loginname;
            ToastUtils.show("注册登录成功");

            // 保存接口返回的登陆信息
            UserManager.saveUser(bean);

            MobclickAgent.onProfileSignIn(phone);
            PreferenceUtils.put("loginSuccessPhone", String.valueOf(phone));

            // The push SDK's registration id is uploaded as the last step, and onDeviceTokenResult
            // then leaves this screen.
            String deviceToken2 = PushAgent.getInstance(this).getRegistrationId();
            presenter.uploadDeviceToken(deviceToken2);
        }
    }

    @Override
    public void onDeviceTokenResult(NbybHttpResponse<UserSetDeviceTokenBean> response) {
        // Runs whatever the upload returned, because response.ok is not checked: with inviteFlag
        // true it opens InvitationActivity, otherwise it closes the screen.
        if (inviteFlag) {
            openActivity(InvitationActivity.class, true);
        } else {
            finish();
        }
    }

    /**
     * Required by LoginContract.LoginView. This screen never calls the bind, unbind or profile
     * requests, so these callbacks stay empty.
     */
    @Override
    public void onBindResult(NbybHttpResponse<String> response) {
    }

    @Override
    public void onUnbindResult(NbybHttpResponse<String> response) {
    }

    @Override
    public void onProfileResult(NbybHttpResponse<LoginBean> response) {
    }
}
