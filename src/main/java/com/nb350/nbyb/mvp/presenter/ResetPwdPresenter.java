/*
 * Drives password reset through VerifyCodeContract in two requests. sendVerifyCode asks the model
 * for an SMS code and reports to onVerifyCodeSent, and checkVerifyCode sends phone, password, type
 * and code and reports to onVerifyCodeChecked. resetPwd only maps its own arguments onto
 * checkVerifyCode. Both requests retry by calling themselves again and send errors to showError.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.VerifyCodeContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

/**
 * 重置密码: sends the SMS code (onVerifyCodeSent), then sets the new password with it
 * (onVerifyCodeChecked).
 */
public class ResetPwdPresenter extends VerifyCodeContract.Presenter {

    @Override
    public void sendVerifyCode(final String phone, final String reason) {
        // phone and reason are final so a retry repeats the request unchanged.
        addSubscription(model.getVerifyCode(context, phone, reason)
                .compose(new SchedulerTransformer<NbybHttpResponse<String>>())
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onResponse(NbybHttpResponse<String> response) {
                        if (view != null) view.onVerifyCodeSent(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<String> response) {
                        sendVerifyCode(phone, reason);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void checkVerifyCode(final String phone, final String pass, final String type, final String opid) {
        // The model gets pass and opid exactly as they are given; resetPwd is what puts the SMS
        // code into opid.
        addSubscription(model.checkVerifyCodeRemote(context, phone, pass, type, opid)
                .compose(new SchedulerTransformer<NbybHttpResponse<String>>())
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onResponse(NbybHttpResponse<String> response) {
                        if (view != null) view.onVerifyCodeChecked(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<String> response) {
                        checkVerifyCode(phone, pass, type, opid);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * Sets pwd as the new password of phone, authorised by the SMS code.
     */
    public void resetPwd(String phone, String code, String pwd, String opType) {
        // Argument order matters here: pwd fills pass, opType fills type, and the SMS code fills
        // opid. Swapping code and pwd would send the password where the code belongs.
        checkVerifyCode(phone, pwd, opType, code);
    }
}
