/*
 * Fixed-size dialog that collects a phone number, SMS code, password and optional invite code,
 * requests an SMS code and submits the form through ApiService, then reports the outcome to a
 * CompleteUserInfoCallback. The submitted flag ties show, dismiss and the submit callback
 * together: show clears it, a successful submit sets it just before dismissing, and dismiss calls
 * onCancel only while it is still false. The owner calls release to unbind the views, drop the
 * activity and listener and stop the resend countdown.
 */
package com.nb350.nbyb.widget.rxDialog;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nb350.nbyb.R;
import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.network.callback.ResultCallback;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.exception.ApiException;
import com.nb350.nbyb.network.response.NbybHttpResponse;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.utils.ButtonCountDownUtils;
import com.nb350.nbyb.utils.DensityUtils;
import com.nb350.nbyb.utils.StringUtils;
import com.nb350.nbyb.utils.ToastUtils;
import com.zenrovan.rxtools.BaseDialog;

public class CompleteUserInfoDialog extends BaseDialog {

    /**
     * Context passed to both requests; release nulls it, and the request methods receive null
     * after that.
     */
    private Activity activity;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etSmsCode)
    EditText etSmsCode;
    @BindView(R.id.etPwd)
    EditText etPwd;
    @BindView(R.id.etInviteCode)
    EditText etInviteCode;
    @BindView(R.id.tvSendSmsCode)
    TextView tvSendSmsCode;
    private Unbinder unbinder;
    /**
     * Created only after a successful SMS request; each success replaces the reference.
     */
    private CountDownTimer countDownTimer;

    public interface CompleteUserInfoCallback {
        /**
         * 绑定成功
         */
        void onSuccess();

        /**
         * 取消绑定，仅当没有提交成功时，才会回调本方法
         */
        void onCancel();
    }

    private boolean submitted;

    public CompleteUserInfoDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        setCanceledOnTouchOutside(false);

        // Content must be set before binding, because the generated binding looks views up in the
        // window's decor view.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_complete_user_info, null));
        unbinder = ButterKnife.bind(this);


        Window window = getWindow();
        // Decor padding is removed so the content fills the 323 x 398 dp size set below.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DensityUtils.dp2px(323);
        layoutParams.height = DensityUtils.dp2px(398);

        window.setAttributes(layoutParams);
    }

    @Override
    public void show() {
        super.show();

        // Cleared after super.show, so each showing starts unsubmitted even if an earlier one
        // succeeded.
        submitted = false;
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // A close or cancel ends here with submitted false and yields onCancel; the success path
        // sets submitted first, so it yields only onSuccess.
        if (!submitted) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    /**
     * Views are unbound here, so onViewClicked must not run afterwards.
     */
    public void release() {
        if (activity != null) {
            activity = null;
        }

        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        if (listener != null) {
            listener = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    private void submitInfo(Context context, String phone, String smsCode, String password, String inviteCode) {
        RetrofitClient.getInstance(context).newBuilder().baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .completeUserInfo(RequestParams.completeUserInfoParams(phone, smsCode, password, inviteCode))
                .compose(new ResponseTransformer())
                .subscribe(new ResultCallback<String>() {
                    @Override
                    public void onResult(NbybHttpResponse<String> stringNbybHttpResponse) {
                        // A reply with ok false only shows its msg, and the dialog stays open for
                        // another try.
                        if (!stringNbybHttpResponse.ok) {
                            ToastUtils.show(stringNbybHttpResponse.msg);
                            return;
                        }
                        ToastUtils.show(stringNbybHttpResponse.data);//绑定成功

                        if (listener != null) {
                            listener.onSuccess();
                        }

                        // Must be set before dismiss, otherwise dismiss would also report
                        // onCancel.
                        submitted = true;
                        dismiss();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        ToastUtils.show(e.errorMessage);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<String> stringNbybHttpResponse) {
                        // A retry reissues the same request with the same arguments.
                        submitInfo(context, phone, smsCode, password, inviteCode);
                    }
                });
    }

    private void sendSmsCode(Context context, String phone) {
        RetrofitClient.getInstance(context).newBuilder().baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .sendSmsCode(RequestParams.smsCodeParams(phone, "thirdbind"))
                .compose(new ResponseTransformer())
                .subscribe(new ResultCallback<String>() {
                    @Override
                    public void onResult(NbybHttpResponse<String> stringNbybHttpResponse) {
                        if (!stringNbybHttpResponse.ok) {
                            ToastUtils.show(stringNbybHttpResponse.msg);
                            return;
                        }

                        // The 60-second countdown on the send button starts only once the server
                        // accepts the request.
                        countDownTimer = ButtonCountDownUtils.startCountDown(tvSendSmsCode, 60L);
                        ToastUtils.show(stringNbybHttpResponse.data);
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        ToastUtils.show(e.errorMessage);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<String> stringNbybHttpResponse) {
                        sendSmsCode(context, phone);
                    }
                });
    }

    @OnClick({R.id.ivClose, R.id.tvCancel, R.id.tvOk, R.id.tvSendSmsCode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvOk:
                String phone = etPhone.getText().toString();
                String smsCode = etSmsCode.getText().toString();
                String password = etPwd.getText().toString();
                String inviteCode = etInviteCode.getText().toString();
                if (TextUtils.isEmpty(inviteCode)) {
                    inviteCode = "";
                }

                // Checks run in this order and stop at the first failure with a toast: phone
                // format, then SMS code, then password. The invite code may be empty.
                if (!StringUtils.isPhoneNumber(phone)) {
                    ToastUtils.show("手机号格式有误");
                    return;
                }
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtils.show("验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.show("密码不能为空");
                    return;
                }
                submitInfo(activity, phone, smsCode, password, inviteCode);
                break;
            case R.id.tvSendSmsCode:
                // Sending a code only requires a non-empty phone, not the format check used on
                // submit.
                phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show("手机号不能为空");
                    return;
                }
                sendSmsCode(activity, phone);
                break;
        }
    }

    /**
     * May be null; every call site checks it.
     */
    private CompleteUserInfoCallback listener;

    public void setListener(CompleteUserInfoCallback listener) {
        this.listener = listener;
    }
}
