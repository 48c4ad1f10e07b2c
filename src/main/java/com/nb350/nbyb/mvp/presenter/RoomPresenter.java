/*
 * Runs the live-room requests for LiveRoomActivity: follow or unfollow, the IM server, the callbiz
 * info, the room info and the room text. Each load method subscribes the model's observable
 * through SchedulerTransformer with an HttpCallback and registers the subscription through
 * addSubscription. A response goes to the matching show method and an error to showError, and a
 * retry calls the same load method with the same captured argument. operateAttention and
 * loadFollowState only forward to loadAttentionOperator and loadRoomText. No state is kept between
 * calls, so the requests can run in any order.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.live.CallbizInfoBean;
import com.nb350.nbyb.bean.live.ImServerBean;
import com.nb350.nbyb.bean.live.attention_attentionOperator;
import com.nb350.nbyb.bean.live.room_roomInfo;
import com.nb350.nbyb.contract.LiveRoomContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

/**
 * Room info, IM server, 宝箱 info and the lecturer's follow state for LiveRoomActivity.
 */
public class RoomPresenter extends LiveRoomContract.LiveRoomPresenter {

    /**
     * 关注/取消关注: operator "1" follows, "3" unfollows.
     */
    public void operateAttention(String uid, String operator) {
        // Passed on unchanged: uid becomes targetId and operator becomes followValue, so the reply
        // arrives in showAttentionOperator.
        loadAttentionOperator(uid, operator);
    }

    /**
     * 关注状态, answered in showRoomText.
     */
    public void loadFollowState(String uid) {
        // uid is passed as loadRoomText's roomId argument, so one request method serves both uses.
        loadRoomText(uid);
    }

    @Override
    public void loadAttentionOperator(final String targetId, final String followValue) {
        // Nothing about the follow state is stored here; the view learns the result only from
        // showAttentionOperator.
        addSubscription(model.fetchAttentionOperator(context, targetId, followValue)
                .compose(new SchedulerTransformer<NbybHttpResponse<attention_attentionOperator>>())
                .subscribe(new HttpCallback<attention_attentionOperator>() {
                    @Override
                    public void onResponse(NbybHttpResponse<attention_attentionOperator> response) {
                        if (view != null) view.showAttentionOperator(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<attention_attentionOperator> response) {
                        // A retry repeats the same follow value, so a retried follow stays a
                        // follow rather than flipping to an unfollow.
                        loadAttentionOperator(targetId, followValue);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void loadImServer(final String roomId) {
        addSubscription(model.fetchImServer(context, roomId)
                .compose(new SchedulerTransformer<NbybHttpResponse<ImServerBean>>())
                .subscribe(new HttpCallback<ImServerBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<ImServerBean> response) {
                        // showImServer gets the whole response wrapper, so checking its status is
                        // left to the view.
                        if (view != null) view.showImServer(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<ImServerBean> response) {
                        loadImServer(roomId);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void loadCallbizInfo(final String roomId) {
        addSubscription(model.fetchCallbizInfo(context, roomId)
                .compose(new SchedulerTransformer<NbybHttpResponse<CallbizInfoBean>>())
                .subscribe(new HttpCallback<CallbizInfoBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<CallbizInfoBean> response) {
                        if (view != null) view.showCallbizInfo(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<CallbizInfoBean> response) {
                        loadCallbizInfo(roomId);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void loadRoomInfo(final String roomId) {
        addSubscription(model.fetchRoomInfo(context, roomId)
                .compose(new SchedulerTransformer<NbybHttpResponse<room_roomInfo>>())
                .subscribe(new HttpCallback<room_roomInfo>() {
                    @Override
                    public void onResponse(NbybHttpResponse<room_roomInfo> response) {
                        if (view != null) view.showRoomInfo(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<room_roomInfo> response) {
                        // Each retry starts a new subscription, which is registered again through
                        // addSubscription.
                        loadRoomInfo(roomId);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    @Override
    public void loadRoomText(final String roomId) {
        addSubscription(model.fetchRoomText(context, roomId)
                .compose(new SchedulerTransformer<NbybHttpResponse<String>>())
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onResponse(NbybHttpResponse<String> response) {
                        // Both loadRoomText and loadFollowState end here, so showRoomText cannot
                        // tell which of the two started the request.
                        if (view != null) view.showRoomText(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<String> response) {
                        loadRoomText(roomId);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
