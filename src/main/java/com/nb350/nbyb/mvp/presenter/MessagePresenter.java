package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.MessageContract;
import com.nb350.nbyb.mvp.model.MessageModel;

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
}
