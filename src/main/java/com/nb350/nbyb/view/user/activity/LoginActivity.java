/*
 * Signs a user in either with a phone number and password or through QQ or WeChat authorization,
 * then stores the login, reports it to analytics and uploads the push token. Password login goes
 * through presenter.login to onLoginResult, which also saves the phone number so the next visit
 * pre-fills it. Third-party login runs in steps: startThirdPartyLogin records the platform code
 * and authorizes, the callback keeps the returned user map and asks the presenter for a signature,
 * onThirdPartyInfoResult passes that signature to submitThirdPartyLogin, and
 * onThirdPartyLoginResult completes the sign-in. The platform code and user map are fields because
 * they must survive between these asynchronous steps. On success both paths call
 * uploadDeviceToken, and the screen closes when onDeviceTokenUploaded answers.
 */
package com.nb350.nbyb.view.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.base.BaseActivity;
import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.config.ApiConfig;
import com.nb350.nbyb.model.common.bean.UserSetDeviceTokenBean;
import com.nb350.nbyb.model.user.bean.LoginBean;
import com.nb350.nbyb.model.user.bean.SmsRegisterBean;
import com.nb350.nbyb.model.user.logic.UserModelLogic;
import com.nb350.nbyb.mvp.user.contract.LoginContract;
import com.nb350.nbyb.mvp.user.presenter.LoginPresenter;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.social.auth.ShareHelper;
import com.nb350.nbyb.social.auth.ShareListener;
import com.nb350.nbyb.utils.PreferenceUtils;
import com.nb350.nbyb.utils.ToastUtils;
import com.nb350.nbyb.utils.UserManager;
import com.nb350.nbyb.view.common.activity.web.CookieUtils;
import com.nb350.nbyb.view.common.activity.web.WebViewH5Activity;
import com.nb350.nbyb.view.common.activity.web.WebViewH5Bean;
import com.nb350.nbyb.widget.statusbar.StatusBarUtil;
import com.nb350.nbybimclient.utils.Md5Utils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenrovan.rxtools.text.SpanTool;

import java.util.Map;

public class LoginActivity extends BaseActivity<UserModelLogic, LoginPresenter> implements LoginContract.LoginView {
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_lookaround)
    TextView tv_lookaround;
    @BindView(R.id.titleview_iv_back)
    ImageView titleviewIvBack;
    @BindView(R.id.titleview_tv_title)
    TextView titleview_tv_title;
    @BindView(R.id.titleview_rl_container)
    RelativeLayout titleview_rl_container;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;

    /**
     * 用户名 登录用手机号
     */
    private String username;
    /**
     * 密码
     */
    private String password;

    @BindView(R.id.tvProtocol)
    TextView tvProtocol;
    /**
     * 第三方登录
     */
    private ShareHelper thirdPartyLoginHelper;

    /**
     * 三方登录平台：11 为 QQ，22 为微信
     */
    private String loginPlatform;

    /**
     * Profile map from the last successful authorization. submitThirdPartyLogin reads its keys, so
     * it must be set before the signature reply arrives.
     */
    private Map<String, String> thirdPartyUserInfo;

    /**
     * 登录请求进行中标记
     */
    private boolean loggingIn = false;

    @Override
    protected BaseView getMvpView() {
        return this;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Restyles the shared title bar for this screen: white background, black title text and
        // the arrow_left image.
        titleview_rl_container.setBackgroundColor(Color.parseColor("#ffffff"));
        titleview_tv_title.setTextColor(Color.parseColor("#000000"));
        titleviewIvBack.setImageResource(R.drawable.arrow_left);
        titleview_tv_title.setText("登录");
        initViews();
        // The helper is used by the QQ and WeChat buttons and by onActivityResult, and it is
        // released in onDestroy.
        thirdPartyLoginHelper = new ShareHelper(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is set to opaque white after super.onCreate, matching the white title
        // bar.
        StatusBarUtil.setStatusBarColor(this, 0xffffffff);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thirdPartyLoginHelper != null) {
            thirdPartyLoginHelper.release();
            thirdPartyLoginHelper = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the helper so that an authorization handled by another app
        // can report back to the listener in startThirdPartyLogin.
        thirdPartyLoginHelper.onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        //不登录先逛逛
        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                finish();
            }
        };
        // Tapping the span closes the screen, so the user can go on without signing in.
        SpannableStringBuilder builder = SpanTool.getBuilder("暂不登录，先逛逛")
                .setForegroundColor(Color.parseColor("#F44336")).setClickSpan(myClickableSpan).setBold().create();
        // LinkMovementMethod makes the ClickableSpan respond to taps. The following calls turn off
        // focus, clicks and long clicks on the TextView itself.
        tv_lookaround.setMovementMethod(LinkMovementMethod.getInstance());
        tv_lookaround.setFocusable(false);
        tv_lookaround.setClickable(false);
        tv_lookaround.setLongClickable(false);
        tv_lookaround.setText(builder);

        ClickableSpan u = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, WebViewH5Activity.class);
                WebViewH5Bean webViewH5Bean = new WebViewH5Bean(ApiConfig.getServerUrl() + "/h5/active/agreement.html");
                intent.putExtra("WebViewH5Bean", webViewH5Bean);
                startActivity(intent);
            }

            // The empty override drops the default link styling of underline and link colour, so
            // the red set by SpanTool shows as plain text.
            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        // Grey lead-in text is followed by the red agreement title, which opens the server's
        // agreement page in a web view.
        builder = SpanTool.getBuilder("使用即同意").setForegroundColor(Color.parseColor("#999999")).append("《示例平台用户协议》").setForegroundColor(Color.parseColor("#F44336")).setClickSpan(u).create();
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        tvProtocol.setFocusable(false);
        tvProtocol.setClickable(false);
        tvProtocol.setLongClickable(false);
        tvProtocol.setText(builder);
        //用户名是否回填
        String phone = PreferenceUtils.get("loginSuccessPhone", "");
        if (!TextUtils.isEmpty(phone)) {
            etUsername.setText(phone);
            etUsername.clearFocus();
            etPwd.requestFocus();//用户名回填了，第一个该输入的是密码
        }
        //监听登录手机号输入，输完自动聚焦密码框
        etUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Eleven characters is the phone length that tv_login also requires. Once it is
                // reached, each further change moves focus to the password box again.
                if (s.length() >= 11) {
                    etUsername.clearFocus();
                    etPwd.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        //初始都是隐藏
        iv_eye.setSelected(false);
    }

    private void startThirdPartyLogin(String loginPlatform) {
        // The field is reset first and then set to exactly "11" or "22". Any argument other than
        // "11" is treated as WeChat.
        this.loginPlatform = null;
        SHARE_MEDIA shareMedia;
        if (loginPlatform.equals("11")) {
            shareMedia = SHARE_MEDIA.QQ;
            this.loginPlatform = "11";
        } else {
            shareMedia = SHARE_MEDIA.WEIXIN;
            this.loginPlatform = "22";
        }
        thirdPartyLoginHelper.authorize(shareMedia, new ShareListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> userInfo) {
                super.onComplete(platform, action, userInfo);
                //成功获取用户信息
                thirdPartyUserInfo = null;
                thirdPartyUserInfo = userInfo;//保存
                // The map's openid entry, not a unionid, is what goes into the signature request.
                String unionID = thirdPartyUserInfo.get("openid");
                // The site cookie is the second part of the signature input, hashed below as
                // md5(openid + cookie + platform code). For example, "abc", "k=v" and QQ give
                // md5("abck=v11").
                String cookie = CookieUtils.getCookie(LoginActivity.this);
                // If either value is missing, no request is sent and the flow ends with a toast.
                if (unionID == null || cookie == null) {
                    ToastUtils.showToast("参数不全登录失败");
                    return;
                }
                /**
                 * 第一步：
                 * 请求后端参数签名
                 */
                presenter.fetchThirdPartyInfo(LoginActivity.this.loginPlatform
                        , unionID, Md5Utils.md5(unionID + cookie + LoginActivity.this.loginPlatform));
            }
        });
    }

    /**
     * 最后一步：
     * 登录到后台
     */
    private void submitThirdPartyLogin(String sign) {
        // Optional fields default to empty strings while the four required ones start as null, so
        // the check below can detect a missing required value.
        String unionId = null;
        String opendId = null;
        String nickName = "";
        String headImgUrl = "";
        String sex = "";
        String isYellowYearVip = "";
        String yellowVipLevel = "";
        String country = "";
        String province = "";
        String city = "";
        // Both fields come from the authorization step. If either is missing, unionId stays null
        // and the request is refused below.
        if (loginPlatform != null && thirdPartyUserInfo != null) {
            switch (loginPlatform) {
                case "11":
                    unionId = thirdPartyUserInfo.get("unionid");
                    opendId = thirdPartyUserInfo.get("openid");
                    nickName = thirdPartyUserInfo.get("name");
                    headImgUrl = thirdPartyUserInfo.get("profile_image_url");
                    String gender = thirdPartyUserInfo.get("gender");
                    // The Chinese labels for male and female map to "1" and "2". Any other label
                    // sends an empty string.
                    if (gender.equals("男")) {
                        sex = "1";
                    } else if (gender.equals("女")) {
                        sex = "2";
                    } else {
                        sex = "";
                    }
                    // For QQ the location fields are sent empty, and the two VIP fields are taken
                    // from the map.
                    country = "";
                    province = "";
                    city = "";
                    isYellowYearVip = thirdPartyUserInfo.get("is_yellow_year_vip");
                    yellowVipLevel = thirdPartyUserInfo.get("yellow_vip_level");
                    break;
                case "22":
                    unionId = thirdPartyUserInfo.get("unionid");
                    opendId = thirdPartyUserInfo.get("openid");
                    nickName = thirdPartyUserInfo.get("name");
                    headImgUrl = thirdPartyUserInfo.get("profile_image_url");
                    gender = thirdPartyUserInfo.get("gender");
                    if (gender.equals("男")) {
                        sex = "1";
                    } else if (gender.equals("女")) {
                        sex = "2";
                    } else {
                        sex = "";
                    }
                    // WeChat is the mirror case: the location comes from the map and the VIP
                    // fields are sent empty.
                    country = thirdPartyUserInfo.get("country");
                    province = thirdPartyUserInfo.get("province");
                    city = thirdPartyUserInfo.get("city");
                    isYellowYearVip = "";
                    yellowVipLevel = "";
                    break;
            }
        }
        // A platform code other than "11" or "22" also ends here, since no case sets unionId.
        if (loginPlatform == null || unionId == null || sign == null || opendId == null) {
            ToastUtils.showToast("参数不全登录失败");
            return;
        }

        presenter.thirdPartyLogin(loginPlatform, unionId, sign, opendId, nickName, headImgUrl, sex, isYellowYearVip, yellowVipLevel, country, province, city);
    }

    /**
     * 友盟推送注册/上传token
     */
    private void uploadDeviceToken() {
        // The registration id comes from the Umeng push agent. The reply arrives in
        // onDeviceTokenUploaded, which closes the screen.
        String deviceToken = PushAgent.getInstance(this).getRegistrationId();
        presenter.uploadDeviceToken(deviceToken);
    }

    @OnClick({R.id.titleview_iv_back, R.id.tv_login, R.id.llQQ, R.id.llWeChat, R.id.iv_eye,
            R.id.tv_reset_pwd, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleview_iv_back:
                finish();
                break;
            case R.id.tv_login:
                username = etUsername.getText().toString().trim();
                password = etPwd.getText().toString().trim();
                // Exactly 11 characters are required after trimming. The password is trimmed as
                // well, so surrounding spaces never reach the presenter.
                if (username.length() != 11) {
                    ToastUtils.showToast("请输入正确的手机号");
                } else if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast("密码不能为空");
                } else {
                    loggingIn = true;
                    presenter.login(username, password);
                }
                break;
            case R.id.tv_reset_pwd:
                openActivity(ResetPwdActivity.class, false);
                break;
            case R.id.tv_register:
                openActivity(RegisterActivity.class, true);
                break;
            case R.id.llQQ:
                startThirdPartyLogin("11");
                break;
            case R.id.llWeChat:
                startThirdPartyLogin("22");
                break;
            case R.id.iv_eye:
                // The eye's selected state means the password is visible: when selected, a tap
                // switches back to masked text, and when unselected, a tap shows the password.
                if (iv_eye.isSelected()) {
                    etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    iv_eye.setSelected(false);
                } else {
                    etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    iv_eye.setSelected(true);
                }
                // Changing the input type can move the cursor, so it is placed back at the end of
                // any existing text.
                String text = etPwd.getText().toString();
                if (!TextUtils.isEmpty(text)) etPwd.setSelection(text.length());
                break;
        }
    }

    @Override
    public void onError(ApiException e) {
        loggingIn = false;

        ToastUtils.showToast(e.message);
    }

    @Override
    public void onStringResult(NbybHttpResponse<String> result) {
    }

    @Override
    public void onSmsRegisterResult(NbybHttpResponse<SmsRegisterBean> result) {
    }

    @Override
    public void onDeviceTokenUploaded(NbybHttpResponse<UserSetDeviceTokenBean> response) {
        // Closing waits for the token upload to answer, whatever its ok flag.
        finish();
    }

    @Override
    public void onLoginResult(NbybHttpResponse<LoginBean> result) {
        loggingIn = false;

        // A failed reply shows the server message and keeps the screen open for another try.
        if (!result.ok) {
            ToastUtils.showToast(result.msg);
        } else {
            ToastUtils.showToast("登录成功");
            // loginname is both the analytics sign-in id and the value stored under
            // loginSuccessPhone, which initViews reads back to pre-fill the phone box.
            String loginname = result.data.userinfo.loginname;
            //用户信息保存
            UserManager.saveLoginBean(result.data);
            MobclickAgent.onProfileSignIn(loginname);
            //记录登录成功手机号
            PreferenceUtils.put("loginSuccessPhone", loginname + "");
            //token上传 上传完再finish
            uploadDeviceToken();
        }
    }

    @Override
    public void onThirdPartyInfoResult(NbybHttpResponse<String> result) {
        // The data of an ok reply is the signature that submitThirdPartyLogin needs.
        if (!result.ok) ToastUtils.showToast(result.msg);
        else submitThirdPartyLogin(result.data);
    }

    @Override
    public void onThirdPartyLoginResult(NbybHttpResponse<LoginBean> result) {
        if (!result.ok) {
            ToastUtils.showToast(result.msg);
        } else {
            // platForm is the label shown in the toast and platFormForui is the provider name sent
            // to analytics. An unknown code leaves both empty.
            String platForm = "";
            String platFormForui = "";
            if (loginPlatform != null) {
                switch (loginPlatform) {
                    case "11":
                        platForm = "QQ";
                        platFormForui = "QQ";
                        break;
                    case "22":
                        platForm = "微信";
                        platFormForui = "WeChat";
                        break;
                }
            }
            ToastUtils.showToast(platForm + "三方登录成功");
            String loginname = result.data.userinfo.loginname;
            //用户信息保存
            UserManager.saveLoginBean(result.data);

            // Unlike the password path, this path does not store the login name for pre-filling.
            MobclickAgent.onProfileSignIn(platFormForui, loginname);

            //token上传 上传完再finish
            uploadDeviceToken();
        }
    }

    @Override
    public void onVoidResult(NbybHttpResponse<String> result) {
    }
}
