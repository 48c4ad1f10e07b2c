/*
 * Second login page: takes the SMS code for a phone and either logs in or registers, depending on
 * smsType ("1" login, "2" register) as set by setSmsTypeAndPhone. When the code view reports a
 * full code, a login calls presenter.login with that code. A registration instead builds a random
 * username and password, calls presenter.smsRegister, and after success logs in with that
 * password. A successful showSmsLoginResult caches the user, signs in to IM and analytics and
 * sends the push device token. showDeviceToken finishes the activity for logins, while
 * registrations request the new-activity link, which showNewAct opens or returns to before
 * finishing. loginInProgress and registerInProgress reject repeat submits until a failure or the
 * final step clears them.
 */
package com.nb350.nbyb.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.base.MvpFragment;
import com.nb350.nbyb.bean.common.UserSetDeviceTokenBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.SmsRegisterBean;
import com.nb350.nbyb.bean.user.act_newAct;
import com.nb350.nbyb.contract.LoginRegisterContract;
import com.nb350.nbyb.im.ImManager;
import com.nb350.nbyb.mvp.model.LoginRegisterModel;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.mvp.presenter.LoginRegisterPresenter;
import com.nb350.nbyb.util.SignHelper;
import com.nb350.nbyb.util.SpUtils;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.module.web.WebViewH5Bean;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.nortanex.widgetlibrary.SMSCodeView;

/**
 * @Description: 短信登录界面 + 短信注册界面
 */

public class SMSLoginTwoFragment extends MvpFragment<LoginRegisterPresenter, LoginRegisterModel>
        implements
        LoginRegisterContract.LoginRegisterView {

    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.smsCodeEditText)
    SMSCodeView smsCodeEditText;

    private LoginActivity loginActivity;
    /**
     * Null until setSmsTypeAndPhone runs. With any value other than "1" or "2", completed codes
     * and resend requests do nothing.
     */
    private String smsType;
    /**
     * Also null until set; onComplete and sendSmsCode return early while it is null.
     */
    private String phone;
    /**
     * Set in onComplete before the request, and cleared on a failed login or in showDeviceToken.
     */
    private boolean loginInProgress = false; // 登录中的标志
    /**
     * Cleared by any failed registration step and at the end of showNewAct.
     */
    private boolean registerInProgress = false; //注册中的标志
    /**
     * Random password created at registration and reused for the automatic login after
     * showRegisterResult succeeds.
     */
    private String password;


    @OnClick({R.id.tv_protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_protocol:
                //查看服务协议
                Intent intent = new Intent(loginActivity, WebViewH5Activity.class);
                // The page path is appended to the configured base URL.
                WebViewH5Bean webtemp = new WebViewH5Bean(ServerUrls.getBaseUrl() + "/h5/active/agreement.html");
                intent.putExtra("WebViewH5Bean", webtemp);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showLoginResult(NbybHttpResponse<LoginBean> response) {

    }

    @Override
    public void showLogoutResult(NbybHttpResponse<String> response) {

    }

    @Override
    public void showUpdateNicknameResult(NbybHttpResponse<String> response) {

    }

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_sms_two;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loginActivity = (LoginActivity) getActivity();
        setupSmsCallback();
    }

    @Override
    public void showError(ApiError error) {
        ToastUtils.show(loginActivity, error.message);
    }

    public void setSmsTypeAndPhone(String smsType, String phone) {
        this.smsType = smsType;
        this.phone = phone;
        // May run before the views are bound; in that case only the fields are stored, and neither
        // the label nor the countdown is updated.
        if (tvPhone != null)
            tvPhone.setText("验证码短信已发送至" + phone);
        if (smsCodeEditText != null)
            smsCodeEditText.startCountDown();
    }

    @Override
    public void showSmsLoginResult(NbybHttpResponse<LoginBean> response) {
        if (response.ok) {
            ToastUtils.show(loginActivity, "登录成功");
            LoginBean bean = response.data;
            // loginname serves as the analytics profile id and is saved under loginSuccessPhone.
            String token = bean.userinfo.loginname;
            UserCache.saveLoginBean(bean);
            ImManager.login();
            MobclickAgent.onProfileSignIn(token);
            SpUtils.putString("loginSuccessPhone", String.valueOf(token));
            // The push registration id is sent to the server, and showDeviceToken handles that
            // response.
            PushAgent mPushAgent = PushAgent.getInstance(loginActivity.getApplicationContext());
            String device_token = mPushAgent.getRegistrationId();
            presenter.setDeviceToken(device_token);
        } else {
            // Only the flag matching the current type is released, so the user can submit a code
            // again.
            if ("1".equals(smsType))
                loginInProgress = false;
            else if ("2".equals(smsType)) {
                registerInProgress = false;
            }
            ToastUtils.show(loginActivity, response.msg);
        }
    }

    @Override
    public void showRegisterResult(NbybHttpResponse<SmsRegisterBean> response) {
        if (response.ok) {
            ToastUtils.show(loginActivity, "注册成功，自动登录中...");
            //注册成功后自动登录
            presenter.login(phone, password, null);

        } else {
            // Only a registration holds this flag, so other types leave it untouched.
            if ("2".equals(smsType))
                registerInProgress = false;
            ToastUtils.show(loginActivity, response.msg);
        }
    }

    @Override
    public void showVerifyResult(NbybHttpResponse<String> response) {
        if (response.ok) {
            ToastUtils.show(loginActivity, response.data);
            // Restarts the resend countdown only when the code request succeeded; a failure leaves
            // the countdown as it is.
            smsCodeEditText.startCountDown();
        } else {
            ToastUtils.show(loginActivity, response.msg);
        }
    }

    @Override
    public void showUpdateResult(NbybHttpResponse<String> response) {

    }

    private void sendSmsCode() {
        if ("1".equals(smsType)) {
            if (presenter != null && phone != null)
                presenter.sendSmsCode(phone, "login");
        } else if ("2".equals(smsType)) {
            if (presenter != null && phone != null)
                presenter.sendSmsCode(phone, "register");
        }
    }

    @Override
    public void showNewAct(NbybHttpResponse<act_newAct> response) {
        if (response.ok) {
            String loginurl = response.data.getAnurl();
            //从登录后跳转到活动界面
            String nowhere = loginActivity.getWebViewUrl();//查看从哪里过来的
            // Compares the link with the URL the login was opened from. When they match, the
            // result goes back to that page through setLoginResult; otherwise the link opens in a
            // new WebViewH5Activity.
            if (nowhere != null && nowhere.equals(loginurl)) {//说明从活动界面过来
                loginActivity.setLoginResult();
            } else {
                //从别的界面过来的
                Intent intent = new Intent(loginActivity, WebViewH5Activity.class);
                WebViewH5Bean webtemp = new WebViewH5Bean(loginurl);
                intent.putExtra("WebViewH5Bean", webtemp);
                loginActivity.startActivity(intent);
            }
        } else {
            ToastUtils.show(loginActivity, response.msg);
        }
        // For registration this is the last step, so the flag is cleared and the activity finishes
        // whether or not the response was ok.
        if ("2".equals(smsType)) {
            registerInProgress = false;
            loginActivity.finish();
        }
    }

    @Override
    public void showDeviceToken(NbybHttpResponse<UserSetDeviceTokenBean> response) {
        if (response.ok) {
            // Only registrations fetch the new-activity link; logins finish just below.
            if ("2".equals(smsType)) {
                presenter.requestNewAct();
            }
        } else {
            if ("2".equals(smsType))
                registerInProgress = false;
            ToastUtils.show(loginActivity, response.msg);
        }
        // Logins finish here even when saving the device token failed, after the error toast.
        if ("1".equals(smsType)) {
            loginInProgress = false;
            //登录界面销毁
            loginActivity.finish();
        }
    }

    @Override
    public void showFeedbackResult(NbybHttpResponse<String> response) {

    }

    private void setupSmsCallback() {
        smsCodeEditText.setCallback(new SMSCodeView.Callback() {
            @Override
            public void onComplete(String code) {
                // Ignores completion until setSmsTypeAndPhone has supplied a phone.
                if (code == null || phone == null) {
                    return;
                }
                if ("1".equals(smsType)) {
                    if (loginInProgress) {
                        ToastUtils.show(loginActivity, "登录中，请稍后");
                        return;
                    }
                    // Set before the request, so a second completion during the call is rejected
                    // with a toast.
                    loginInProgress = true;
                    presenter.login(phone, null, code);
                } else if ("2".equals(smsType)) {
                    if (registerInProgress) {
                        ToastUtils.show(loginActivity, "注册中，请稍后");
                        return;
                    }
                    // The flag is taken before validation and released again if the phone fails
                    // the check.
                    registerInProgress = true;
                    if (!StringUtils.isMobileNumber(phone)) {
                        registerInProgress = false;
                        ToastUtils.show(loginActivity, "手机号有误");
                        return;
                    }
                    // For a phone such as 12345678901, substring(7) gives 8901, so the name is the
                    // prefix, then 8901, then SignHelper.randomString(4).
                    String username = "手机用户" + phone.substring(7) + SignHelper.randomString(4);
                    // Stored in the field, since showRegisterResult needs it for the automatic
                    // login.
                    password = SignHelper.randomString(18);
                    presenter.smsRegister(username, phone, code, password, null);//注册
                }
            }

            @Override
            public void onResend() {
                // Resends with the stored type and phone; nothing is sent while the phone or the
                // presenter is null.
                sendSmsCode();//重发
            }
        });
    }

    public void focusCodeInput() {
        //显示键盘
        if (smsCodeEditText != null)
            smsCodeEditText.showKeyboard();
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
