/*
 * Backs the message screens. It fetches a page of messages for a type, reads the unread flag of a
 * type, marks all messages of a type read, and marks one message read. The type string is passed
 * straight through, and each method returns the unsubscribed Observable of its request.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.bean.user.MsgListBean;
import com.nb350.nbyb.bean.user.MsgReadBean;
import com.nb350.nbyb.bean.user.MsgReadFlagBean;

import rx.Observable;

/**
 * Requests of the message lists; type "1" is system messages, "2" announcements.
 */
public class MessageModel implements BaseModel {

    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    public Observable<NbybHttpResponse<MsgListBean>> fetchMsgList(Context context, String type, String pageNo,
                                                                  String pageSize) {
        // pageNo and pageSize are forwarded as strings unchanged; unlike in LiveRemindModel, empty
        // values are not turned into null here.
        return api(context).fetchMsgList(ApiParams.msgListParams(type, pageNo, pageSize));
    }

    public Observable<NbybHttpResponse<MsgReadFlagBean>> fetchReadFlag(Context context, String type) {
        return api(context).fetchMsgReadFlag(ApiParams.msgTypeReadFlagParams(type));
    }

    public Observable<NbybHttpResponse<String>> readAll(Context context, String type) {
        // Marking all as read goes through the shared fetchPlainText method, so the result carries
        // a String rather than a message bean.
        return api(context).fetchPlainText(ApiParams.msgReadAllParams(type));
    }

    public Observable<NbybHttpResponse<MsgReadBean>> readMsg(Context context, String msgId) {
        return api(context).fetchMsgRead(ApiParams.msgReadParams(msgId));
    }
}
