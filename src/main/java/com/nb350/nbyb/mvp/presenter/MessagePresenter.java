package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.MessageContract;
import com.nb350.nbyb.mvp.model.MessageModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;

/**
 * Presenter of the message lists; type "1" is system messages, "2" announcements.
 */
public class MessagePresenter extends BasePresenter<MessageContract.SystemMessageView, MessageModel> {

    /**
     * One page of messages -> onMsgListLoaded(response, type)
     */
    public void getMsgList(final String type, String pageNo, String pageSize) {
        execute(model.fetchMsgList(context, type, pageNo, pageSize), (v, r) -> v.onMsgListLoaded(r, type));
    }

    /**
     * Unread counts -> onReadFlagLoaded(response, type)
     */
    public void getReadFlag(final String type) {
        execute(model.fetchReadFlag(context, type), (v, r) -> v.onReadFlagLoaded(r, type));
    }

    /**
     * Marks every message of the type read -> onReadSuccess
     */
    public void markRead(String type) {
        execute(model.readAll(context, type), (v, r) -> v.onReadSuccess(r));
    }

    /**
     * Marks one message read -> onMsgReadResult
     */
    public void readMsg(String msgId) {
        execute(model.readMsg(context, msgId), (v, r) -> v.onMsgReadResult(r));
    }

    /**
     * Runs the request; the answer goes to the view while one is attached. A renewed session
     * repeats the request, a failure without an answer goes to showError.
     */
    private <T> void execute(final Observable<NbybHttpResponse<T>> observable, final Deliver<T> deliver) {
        addSubscription(observable.compose(new SchedulerTransformer<NbybHttpResponse<T>>())
                .subscribe(new HttpCallback<T>() {
                    @Override
                    public void onResponse(NbybHttpResponse<T> response) {
                        if (view != null) deliver.to(view, response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<T> response) {
                        execute(observable, deliver);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    private interface Deliver<T> {
        void to(MessageContract.SystemMessageView view, NbybHttpResponse<T> response);
    }
}
