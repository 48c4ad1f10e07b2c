// Stand-in for the Alipay mRPC SDK (com.alipay.sdk:alipaysdk-android, obfuscated as shipped): RPC parameters.
package com.alipay.android.phone.mrpc.core;

public class aa {

    private String gwUrl;

    /**
     * The gateway value the caller gives; the stand-in only records it with each call.
     */
    public void a(String gwUrl) {
        this.gwUrl = gwUrl;
    }

    public String a() {
        return gwUrl;
    }
}
