/*
 * A click on the QQ or WeChat row asks ShareHelper to authorize with that platform, and its answer
 * goes to thirdLogin. thirdLogin sends the server an openid plus name, avatar and sex. On success,
 * onLoggedIn stores the login, starts the IM login and uploads the push registration id before
 * finishLogin reports to CallBack. loginInProgress is raised just before the server request and
 * lowered at every end of that chain, and all requests share one CompositeSubscription that is
 * cleared, together with ShareHelper, when the view leaves the window.
 */
package com.nb350.nbyb.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.common.UserSetDeviceTokenBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.im.ImManager;
import com.nb350.nbyb.mvp.model.LoginRegisterModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.share.ShareHelper;
import com.nb350.nbyb.share.WechatAuthListener;
import com.nb350.nbyb.util.SignHelper;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import rx.subscriptions.CompositeSubscription;

/**
 * 第三方登录 (QQ / 微信): signs in with the platform, logs in to the server with the platform's user
 * info, uploads the push token, then reports the login through CallBack. The host forwards its
 * onActivityResult to handleActivityResult.
 */
public class OtherLoginView extends LinearLayout implements View.OnClickListener {

    public interface CallBack {
        void onLoginSuccess(SHARE_MEDIA platform, LoginBean loginBean);
    }

    /**
     * Sent to the server as the platform code; thirdLogin picks QQ's code for SHARE_MEDIA.QQ and
     * the WeChat code for anything else.
     */
    private static final String PLATFORM_QQ = "11";
    private static final String PLATFORM_WECHAT = "22";

    private CallBack callBack;
    private ShareHelper shareHelper;
    private final LoginRegisterModel model = new LoginRegisterModel();
    private final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * True from the server request until its chain ends in failure or in finishLogin. authorize
     * refuses to start while it is set.
     */
    private boolean loginInProgress = false;

    public OtherLoginView(Context context) {
        this(context, null);
    }

    public OtherLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_other_login, this, true);
        findViewById(R.id.ll_qq).setOnClickListener(this);
        findViewById(R.id.ll_wechat).setOnClickListener(this);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Does nothing until the first authorize has created shareHelper.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (shareHelper != null) {
            shareHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_qq) {
            authorize(SHARE_MEDIA.QQ);
        } else if (v.getId() == R.id.ll_wechat) {
            authorize(SHARE_MEDIA.WEIXIN);
        }
    }

    private void authorize(SHARE_MEDIA platform) {
        if (loginInProgress) {
            ToastUtils.show(getContext(), "登录中，请稍后");
            return;
        }
        // ShareHelper needs an Activity; inside any other context the click is silently ignored.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        // Created once and reused, so later activity results and the release on detach all go to
        // the same helper.
        if (shareHelper == null) {
            shareHelper = new ShareHelper((Activity) getContext());
        }
        shareHelper.authorize(platform, new WechatAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The platform's answer map goes straight into thirdLogin, which checks it.
                thirdLogin(platform, data);
            }
        });
    }

    /**
     * 登录到后台, with the user info the platform handed back.
     */
    private void thirdLogin(final SHARE_MEDIA platform, final Map<String, String> info) {
        // openid is preferred and uid is the fallback. A null map, or one with neither key, stops
        // here with a toast and leaves loginInProgress untouched.
        String openid = info == null ? null : info.get("openid");
        if (openid == null && info != null) {
            openid = info.get("uid");
        }
        if (openid == null) {
            ToastUtils.show(getContext(), "参数不全登录失败");
            return;
        }
        String platformCode = platform == SHARE_MEDIA.QQ ? PLATFORM_QQ : PLATFORM_WECHAT;
        String gender = info.get("gender");
        // For example, gender "女" gives "2", "男" gives "1", and a missing or other value gives an
        // empty string.
        String sex = "男".equals(gender) ? "1" : "女".equals(gender) ? "2" : "";
        loginInProgress = true;
        subscriptions.add(model.thirdLogin(getContext(), platformCode, openid, info.get("unionid"), info.get("name"),
                info.get("profile_image_url"), sex, SignHelper.sign(18))
                .compose(new SchedulerTransformer<NbybHttpResponse<LoginBean>>())
                .subscribe(new HttpCallback<LoginBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<LoginBean> response) {
                        // Success needs both ok and data; otherwise the flag is lowered and the
                        // server's message is shown.
                        if (response.ok && response.data != null) {
                            onLoggedIn(platform, response.data);
                        } else {
                            loginInProgress = false;
                            ToastUtils.show(getContext(), response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<LoginBean> response) {
                        // Retrying re-runs the whole request with the same platform info;
                        // loginInProgress stays raised across the retry.
                        thirdLogin(platform, info);
                    }

                    @Override
                    public void onError(ApiError error) {
                        loginInProgress = false;
                        ToastUtils.show(getContext(), error.message);
                    }
                }));
    }

    /**
     * Saves the login, then uploads the push token; the host hears of the login once the upload
     * has returned, whatever its outcome.
     */
    private void onLoggedIn(final SHARE_MEDIA platform, final LoginBean loginBean) {
        boolean isQQ = platform == SHARE_MEDIA.QQ;
        ToastUtils.show(getContext(), (isQQ ? "QQ" : "微信") + "三方登录成功");
        UserCache.saveLoginBean(loginBean);
        ImManager.login();
        // When userinfo is null, the analytics sign-in is skipped but the login still proceeds.
        if (loginBean.userinfo != null) {
            MobclickAgent.onProfileSignIn(isQQ ? "QQ" : "WeChat", loginBean.userinfo.loginname);
        }
        String deviceToken = PushAgent.getInstance(getContext().getApplicationContext()).getRegistrationId();
        subscriptions.add(model.setDeviceToken(getContext(), deviceToken)
                .compose(new SchedulerTransformer<NbybHttpResponse<UserSetDeviceTokenBean>>())
                .subscribe(new HttpCallback<UserSetDeviceTokenBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<UserSetDeviceTokenBean> response) {
                        finishLogin(platform, loginBean);
                    }

                    @Override
                    public void onError(ApiError error) {
                        finishLogin(platform, loginBean);
                    }
                }));
    }

    private void finishLogin(SHARE_MEDIA platform, LoginBean loginBean) {
        // The flag is cleared even when no CallBack is set.
        loginInProgress = false;
        if (callBack != null) {
            callBack.onLoginSuccess(platform, loginBean);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Late answers must not reach a closed screen.
        subscriptions.clear();
        if (shareHelper != null) {
            // The helper is released and dropped, so the next authorize builds a fresh one.
            shareHelper.release();
            shareHelper = null;
        }
        super.onDetachedFromWindow();
    }
}
