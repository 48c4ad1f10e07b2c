/*
 * Stores the login bean, the unread-message flags and the user info as Gson JSON strings in
 * SpUtils, and reads them back. Saving the login or unread state also sends a local broadcast
 * carrying the bean, so receivers in the same process for those actions can refresh.
 */
package com.nb350.nbyb.util;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.nb350.nbyb.application.NbybApplication;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.MsgReadFlagBean;
import com.nb350.nbyb.bean.user.UserCoinInfoBean.UserInfoBean;

public class UserCache {
    private static String KEY_LOGIN = "login_bean";
    private static String KEY_UNREAD_MSG_NUM = "unread_msg_num";
    private static String KEY_USER_INFO = "UserCoinInfoBean.UserInfoBean";

    private static void sendLoginBroadcast(LoginBean bean) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(NbybApplication.getAppContext());
        Intent intent = new Intent();
        intent.setAction("LocalBroadcast_UpdateLoginInfo");
        // This putExtra compiles only if LoginBean is Serializable or Parcelable; receivers read
        // it under the key LoginBean.
        intent.putExtra("LoginBean", bean);
        localBroadcastManager.sendBroadcast(intent);
    }

    public static void saveLoginBean(LoginBean bean){
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        SpUtils.putString(KEY_LOGIN,json);
        // Saved before the broadcast is sent, so a receiver that calls getLoginBean sees the new
        // value.
        sendLoginBroadcast(bean);
    }
    /*
    方法:取未读消息
     */
    public static MsgReadFlagBean getMsgReadFlag() {
        String json = SpUtils.getString2(KEY_UNREAD_MSG_NUM, "");
        Gson gson = new Gson();
        // When nothing is stored, the empty default string makes Gson return null, so callers must
        // handle a null bean.
        return gson.fromJson(json, MsgReadFlagBean.class);
    }
    /*
    方法:取登录信息
     */
    public static LoginBean getLoginBean() {
        String json = SpUtils.getString2(KEY_LOGIN, "");
        Gson gson = new Gson();
        return gson.fromJson(json, LoginBean.class);
    }

    private static void sendUnreadBroadcast(MsgReadFlagBean bean) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(NbybApplication.getAppContext());
        Intent intent = new Intent();
        intent.setAction("LocalBroadcast_UpdateUnreadMessageNum");
        intent.putExtra("MsgReadFlagBean", bean);
        localBroadcastManager.sendBroadcast(intent);
    }

    public static void saveMsgReadFlag(MsgReadFlagBean bean) {
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        SpUtils.putString(KEY_UNREAD_MSG_NUM, json);
        sendUnreadBroadcast(bean);
    }

    public static void saveUserInfo(UserInfoBean bean) {
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        // Unlike the other saves, this one sends no broadcast.
        SpUtils.putString(KEY_USER_INFO, json);
    }

    public static UserInfoBean getUserInfo() {
        String json = SpUtils.getString2(KEY_USER_INFO, "");
        Gson gson = new Gson();
        // Returns null when no user info has been saved, the same as the other getters.
        return gson.fromJson(json, UserInfoBean.class);
    }
}
