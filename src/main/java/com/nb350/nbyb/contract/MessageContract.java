package com.nb350.nbyb.contract;

import com.nb350.nbyb.base.BaseView;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.MsgListBean;
import com.nb350.nbyb.bean.user.MsgReadBean;
import com.nb350.nbyb.bean.user.MsgReadFlagBean;

/**
 * Message lists of NewMessageActivity. The type is "1" for system messages and "2" for
 * announcements; callbacks that depend on it get it back.
 */
public interface MessageContract {

    interface SystemMessageView extends BaseView {

        void onMsgListLoaded(NbybHttpResponse<MsgListBean> response, String type);

        void onReadFlagLoaded(NbybHttpResponse<MsgReadFlagBean> response, String type);

        /**
         * Answer of marking all messages of a type read.
         */
        void onReadSuccess(NbybHttpResponse<String> response);

        /**
         * Answer of marking one message read.
         */
        void onMsgReadResult(NbybHttpResponse<MsgReadBean> response);

        void onDeleteResult(NbybHttpResponse<String> response);

        void onClearResult(NbybHttpResponse<String> response);
    }
}
