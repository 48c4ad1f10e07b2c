/*
 * Lets a user attach a mobile number to the cached login account: the user requests an SMS code,
 * then submits the number and code, and the screen finishes with a boolean result. Both requests
 * are built through the same client chain and added to one CompositeSubscription, which onDestroy
 * unsubscribes along with the send-code countdown timer. After a successful bind, the cached
 * login's loginname is overwritten with the phone, and the static isBound check reads that field.
 * The static helpers let callers decide from the cached login whether to open this screen and
 * whether the account was just created.
 */
package com.nb350.nbyb.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.base.MvpActivity;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ButtonCountDownUtils;
import com.nb350.nbyb.util.DateUtils;
import com.nb350.nbyb.util.SignHelper;
import com.nb350.nbyb.util.StringUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BindMobileActivity extends MvpActivity {

    /**
     * Returned as the result code, not only used as a request code, so callers compare resultCode
     * against it in onActivityResult.
     */
    public static final int REQUEST_CODE_BIND = 1112;
    /**
     * Key of the boolean extra in the result Intent: true only after a successful bind, and false
     * on cancel, the back icon or the back key.
     */
    public static final String EXTRA_IMPROVE_ACCOUNT_INFO = "intent_tag_improve_account_info";
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.tvSendSmsCode)
    TextView tvSendSmsCode;
    @BindView(R.id.titleview_tv_title)
    TextView titleview_tv_title;

    /**
     * Collects every request started here so onDestroy can unsubscribe them together; it is set to
     * null there.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Assigned only when a send-code request succeeds, and cancelled in onDestroy so the countdown
     * stops updating the button once the screen is gone.
     */
    private CountDownTimer countDownTimer;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, BindMobileActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Fragment fragment, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), BindMobileActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    //注册时间小于3分钟
    public static boolean isRecentlyCreated(boolean defaultValue) {
        try {
            LoginBean loginBean = UserCache.getLoginBean();
            String createTime = loginBean.userinfo.createtime;
            return isWithinThreeMinutes(createTime);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    //已经绑定手机号
    public static boolean isBound(boolean defaultValue) {
        try {
            LoginBean loginBean = UserCache.getLoginBean();
            String loginName = loginBean.userinfo.loginname;
            return isValidPhone(loginName);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * The absolute difference is used, so a creation time up to three minutes in the future also
     * counts. The limit is 3*60*1000 = 180000 ms: 2 min 59 s ago returns true, and 3 min 1 s ago
     * returns false.
     */
    public static boolean isWithinThreeMinutes(String dateString) {
        long dateTimeMillis = DateUtils.parseDefaultDateToMillis(dateString);
        long nowTimeMillis = System.currentTimeMillis();
        long diff = nowTimeMillis - dateTimeMillis;
        return Math.abs(diff) <= 3 * 60 * 1000;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_improve_account_info;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        titleview_tv_title.setText("绑定手机号");
    }

    @OnClick({R.id.tvSendSmsCode,
            R.id.tvCancel,
            R.id.tvOk,
            R.id.titleview_iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSendSmsCode: {
                // Only emptiness is checked before sending the code; the number format is checked
                // when the user confirms.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(this, "手机号不能为空");
                    return;
                }
                sendSmsCode(this, phone);
            }
            break;

            case R.id.tvOk: {
                String mobile = etPhone.getText().toString();
                String smscode = etSmsCode.getText().toString();
                boolean isValidMobile = StringUtils.isMobileNumber(mobile);
                if (!isValidMobile) {
                    ToastUtils.show(this, "手机号格式有误");
                    return;
                }
                if (TextUtils.isEmpty(smscode)) {
                    ToastUtils.show(this, "验证码不能为空");
                    return;
                }

                // The sign is computed from a fixed step value, and no identify key is sent.
                int step = 18;
                String sign = SignHelper.sign(step);
                String identifykey = null;
                bindMobile(this, mobile, smscode, sign, identifykey);
            }
            break;

            // Cancel and the back icon both report false, the same as the hardware back key in
            // onKeyDown.
            case R.id.tvCancel:
            case R.id.titleview_iv_back: {
                finishWithResult(false);
            }
            break;
        }
    }

    private void bindMobile(Context context, final String phone, final String smsCode, String sign, String identifyKey) {
        Subscription subscription = ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .postPlainText3(ApiParams.bindMobileParams(phone, smsCode, sign, identifyKey))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<String>() {

                    @Override
                    public void onResponse(NbybHttpResponse<String> response) {
                        if (response.ok) {
                            // On success, the server's data text is shown as the toast.
                            ToastUtils.show(BindMobileActivity.this, response.data);
                            // The cached login's loginname becomes the bound phone, so a later
                            // isBound check returns true for this account.
                            LoginBean loginBean = UserCache.getLoginBean();
                            if (loginBean != null) {
                                LoginBean.UserInfoEntity userinfo = loginBean.userinfo;
                                if (userinfo != null) {
                                    userinfo.loginname = phone;
                                }
                            }
                            UserCache.saveLoginBean(loginBean);
                            finishWithResult(true);
                        } else {
                            ToastUtils.show(BindMobileActivity.this, response.msg);
                        }
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        ToastUtils.show(BindMobileActivity.this, apiError.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<String> response) {
                        // A retry resends the request with the same arguments, including the same
                        // sign, and each attempt adds a new subscription to the set.
                        bindMobile(context, phone, smsCode, sign, identifyKey);
                    }
                });
        subscriptions.add(subscription);
    }

    private void finishWithResult(boolean bool) {
        Intent data = new Intent();
        data.putExtra(EXTRA_IMPROVE_ACCOUNT_INFO, bool);
        // The result code is REQUEST_CODE_BIND rather than RESULT_OK, and the outcome travels in
        // the extra.
        setResult(REQUEST_CODE_BIND, data);
        finish();
    }

    private void sendSmsCode(Context context, final String phone) {
        Subscription subscription = ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .postPlainText(ApiParams.smsCodeParams(phone, "thirdbind"))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<String>() {

                    @Override
                    public void onResponse(NbybHttpResponse<String> response) {
                        if (response.ok) {
                            // The 60-second countdown on the send button starts only after the
                            // server accepts the request. The timer is kept so onDestroy can
                            // cancel it.
                            countDownTimer = ButtonCountDownUtils.startCountDown(tvSendSmsCode, 60L);
                            ToastUtils.show(BindMobileActivity.this, response.data);
                        } else {
                            ToastUtils.show(BindMobileActivity.this, response.msg);
                        }
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        ToastUtils.show(BindMobileActivity.this, apiError.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<String> response) {
                        sendSmsCode(context, phone);
                    }
                });
        subscriptions.add(subscription);
    }

    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Unsubscribing drops pending callbacks, so they cannot toast or finish after the activity
        // is destroyed.
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back itself and returns false, so the default back handling does not also run;
        // finishWithResult has already finished the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(false);
            return false;
        } else {

            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Used by isBound and delegates to StringUtils.isMobileNumber.
     */
    public static boolean isValidPhone(String phone) {
        return StringUtils.isMobileNumber(phone);
    }
}
