// Stand-in for the WeChat Open SDK's BaseReq (com.tencent.mm.opensdk:wechat-sdk-android).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {

    public String transaction;

    public abstract int getType();

    public boolean checkArgs() {
        return true;
    }
}
