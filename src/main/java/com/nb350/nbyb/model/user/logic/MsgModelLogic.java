/*
 * Turns the message-centre operations into RxJava Observables: listing, deleting one or all,
 * reading one or all, and counting unread messages. Each method builds an ApiService from the
 * client's builder at ApiConfig's base URL, calls one endpoint with parameters from RequestParams
 * and composes ResponseTransformer. Single-message calls are keyed by atId, and bulk calls by
 * type. No state is kept between calls.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.MsgContract;
import com.nb350.nbyb.model.user.bean.MsgListBean;
import com.nb350.nbyb.model.user.bean.MsgReadBean;
import com.nb350.nbyb.model.user.bean.MsgReadFlagBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class MsgModelLogic implements MsgContract.MsgModel {

    //消息列表
    @Override
    public Observable<NbybHttpResponse<MsgListBean>> getModel_MsgListBean(Context mContext, String type, String page, String isHot) {
        // type, page and isHot are all strings handed to RequestParams.msgList as given; any
        // numeric or boolean meaning is left to the server.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getMsgList(RequestParams.msgList(type, page, isHot))
                .compose(new ResponseTransformer<>());
    }

    //删除消息
    @Override
    public Observable<NbybHttpResponse<String>> getModel_MsgDelBean(Context mContext, String atId) {
        // Deletes by a single atId; the reply is a plain String, not a bean.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .delMsg(RequestParams.msgDel(atId))
                .compose(new ResponseTransformer<>());
    }

    //删除全部消息
    @Override
    public Observable<NbybHttpResponse<String>> getModel_MsgDelAllBean(Context mContext, String type) {
        // Acts on every message of the given type rather than on an id.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .delAllMsg(RequestParams.msgDelAll(type))
                .compose(new ResponseTransformer<>());
    }

    //消息阅读
    @Override
    public Observable<NbybHttpResponse<MsgReadBean>> getModel_MsgReadBean(Context mContext, String atId) {
        // Unlike the bulk read below, this returns a typed MsgReadBean for the one message named
        // by atId.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .readMsg(RequestParams.msgRead(atId))
                .compose(new ResponseTransformer<>());
    }

    //全部阅读
    @Override
    public Observable<NbybHttpResponse<String>> getModel_MsgReadAllBean(Context mContext, String type) {
        // Marks all messages of the given type as read; only a String comes back.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .readAllMsg(RequestParams.msgReadAll(type))
                .compose(new ResponseTransformer<>());
    }

    //未读消息数获取
    @Override
    public Observable<NbybHttpResponse<MsgReadFlagBean>> getModel_MsgReadFlagBean(Context mContext, String typeList) {
        // typeList is one String, not a list, so any joining of several types must be done by the
        // caller before this call.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getMsgReadFlag(RequestParams.msgReadFlag(typeList))
                .compose(new ResponseTransformer<>());
    }

}
