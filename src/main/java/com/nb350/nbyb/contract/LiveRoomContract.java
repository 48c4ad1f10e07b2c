/*
 * Gathers the live room's server requests behind one view, presenter and model. Each of the five
 * presenter loads is keyed by a room id, and loadAttentionOperator also takes a target id. Each
 * load has a model fetch with the same arguments, which takes a Context first and returns an rx
 * Observable. The view has one show callback per fetch, typed by the same payload: room_roomInfo,
 * String room text, attention_attentionOperator, CallbizInfoBean or ImServerBean.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.CallbizInfoBean;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

/**
 * 直播室 相关
 */

public interface LiveRoomContract {

    interface LiveRoomView extends BaseView {

        void showImServer(NbybHttpResponse<ImServerBean> body);

        void showAttentionOperator(NbybHttpResponse<attention_attentionOperator> body);

        void showCallbizInfo(NbybHttpResponse<CallbizInfoBean> body);

        void showRoomInfo(NbybHttpResponse<room_roomInfo> body);

        /**
         * Receives a bare String payload, while the other four callbacks receive bean types.
         */
        void showRoomText(NbybHttpResponse<String> body);
    }

    abstract class LiveRoomPresenter extends BasePresenter<LiveRoomView, LiveRoomModel> {

        public abstract void loadAttentionOperator(String targetId, String roomId);

        public abstract void loadImServer(String roomId);

        public abstract void loadCallbizInfo(String roomId);

        public abstract void loadRoomInfo(String roomId);

        public abstract void loadRoomText(String roomId);
    }

    interface LiveRoomModel extends BaseModel {
        Observable<NbybHttpResponse<room_roomInfo>> fetchRoomInfo(Context context, String roomId);

        Observable<NbybHttpResponse<String>> fetchRoomText(Context context, String roomId);

        Observable<NbybHttpResponse<attention_attentionOperator>> fetchAttentionOperator(Context context, String targetId, String roomId);

        Observable<NbybHttpResponse<CallbizInfoBean>> fetchCallbizInfo(Context context, String roomId);

        Observable<NbybHttpResponse<ImServerBean>> fetchImServer(Context context, String roomId);
    }
}
