// Stand-in for the Alipay mRPC SDK (com.alipay.sdk:alipaysdk-android, obfuscated as shipped): RPC client factory.
package com.alipay.android.phone.mrpc.core;

public interface w {

    /**
     * A client object for the service interface.
     */
    <T> T a(Class<T> service, aa params);
}
