package com.nortanex.enhanceadapter.loadmore;

import com.nortanex.nb350.uikit.R;

/**
 * The row a message list shows while it fetches or loads more messages: a spinner, a retry text
 * and an end text, one at a time.
 */
public class MsgListFetchLoadMoreView {

    public int getLayoutId() {
        return R.layout.msg_list_fetch_load_more;
    }

    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
