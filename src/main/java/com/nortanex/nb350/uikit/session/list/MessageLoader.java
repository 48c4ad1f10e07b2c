/*
 * Acts as the listener for BaseFetchLoadAdapter's fetch-more and load-more requests and holds the
 * MsgAdapter it was given when constructed.
 */
package com.nortanex.nb350.uikit.session.list;

import com.nortanex.enhanceadapter.BaseFetchLoadAdapter;
import com.nortanex.nb350.uikit.session.adapter.MsgAdapter;

public class MessageLoader implements BaseFetchLoadAdapter.RequestFetchMoreListener, BaseFetchLoadAdapter.RequestLoadMoreListener {
    private MsgAdapter adapter;

    public MessageLoader(MsgAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onFetchMoreRequested() {
    }

    @Override
    public void onLoadMoreRequested() {
    }
}
