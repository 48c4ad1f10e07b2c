package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.VerifyCodeContract;
import com.nb350.nbyb.net.client.ApiClient;

import rx.Observable;

/**
 * Requests of the reset-password page: the SMS code, then the new password checked against it.
 */
public class ResetPwdModel implements VerifyCodeContract.Model {

    @Override
    public Observable<NbybHttpResponse<String>> getVerifyCode(Context context, String phone, String type) {
        return api(context).postPlainText(ApiParams.smsCodeParams(phone, type));
    }

    /**
     * The server checks the code opid for phone and, when it matches, sets pass as the password.
     * type is the operation ("1" reset).
     */
    @Override
    public Observable<NbybHttpResponse<String>> checkVerifyCodeRemote(Context context, String phone, String pass,
                                                                      String type, String opid) {
        return api(context).postPlainText(ApiParams.resetPwdParams(phone, opid, pass, type));
    }

    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }
}
