package com.nb350.nbyb.api;

import java.util.Map;

/**
 * Query maps for the account dialogs. Same convention as ApiParams: "tio_path" holds the endpoint
 * ("/module/name"), each argument goes under its parameter name (lower camel case), nulls are left
 * out.
 */
public final class RequestParams {

    private RequestParams() {
    }

    public static Map<String, String> completeUserInfoParams(String phone, String smsCode, String password,
                                                             String inviteCode) {
        return ApiParams.params("/user/completeInfo", "phone", phone, "smsCode", smsCode,
                "password", password, "inviteCode", inviteCode);
    }

    public static Map<String, String> smsCodeParams(String phone, String type) {
        return ApiParams.smsCodeParams(phone, type);
    }
}
