/*
 * Shows a session's messages in a vertical RecyclerView found inside the given root view, backed
 * by a MsgAdapter over a list the panel creates. The constructor wires the list once. Afterwards
 * onMsgSend appends a message and jumps to the bottom right away, while scrollToBottom makes the
 * same jump after a delay. Any scroll that leaves the idle state asks the container's proxy to
 * collapse the input panel.
 */
package com.nortanex.nb350.uikit.session.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortanex.enhanceadapter.loadmore.MsgListFetchLoadMoreView;
import com.nortanex.nb350.uikit.R;
import com.nortanex.nb350.uikit.TaoUIKit;
import com.nortanex.nb350.uikit.session.adapter.MsgAdapter;
import com.nortanex.nb350.uikit.session.model.Container;

import app.sdk.core.api.session.message.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表显示
 */
public class MessageListPanelEx {
    private final View rootView;
    private RecyclerView messageListView;
    private final Container container;
    /**
     * The same list instance given to the MsgAdapter; it is created empty when the view is set up.
     */
    private List<IMMessage> items;
    private MsgAdapter adapter;

    /**
     * init runs inside the constructor, so rootView must already hold a view with id
     * messageListView; otherwise findViewById returns null and the setLayoutManager call throws.
     */
    public MessageListPanelEx(View rootView, Container container) {
        this.rootView = rootView;
        this.container = container;
        init();
    }

    private void init() {
        initListView();
    }

    private void initFetchLoadListener() {
        MessageLoader messageLoader = new MessageLoader(adapter);
    }

    private void initListView() {
        messageListView = rootView.findViewById(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(messageListView.getContext()));
        // Asks the ancestor views not to intercept touch events coming from this list.
        messageListView.requestDisallowInterceptTouchEvent(true);
        messageListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both count as non-idle, so the collapse request fires on
                // each change into either state, which can be more than once per gesture.
                if (newState != RecyclerView.SCROLL_STATE_IDLE)
                    container.proxy.shouldCollapseInputPanel();// 关闭输入面板
            }
        });
        // Turns off the overscroll glow at both ends of the list.
        messageListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        items = new ArrayList<>();
        adapter = new MsgAdapter(messageListView, items);
        adapter.setFetchMoreView(new MsgListFetchLoadMoreView());
        // Fetch-more and load-more each get a separate instance of the same indicator view class.
        adapter.setLoadMoreView(new MsgListFetchLoadMoreView());

        initFetchLoadListener();

        // The adapter is attached only after its indicator views are configured.
        messageListView.setAdapter(adapter);
    }

    /**
     * ************************* 消息收发 **************************
     */

    /**
     * 发送的消息显示在列表上
     */
    public void onMsgSend(@NonNull IMMessage message) {
        adapter.appendData(message);
        doScrollToBottom();
    }

    /**
     * *************************** scrollTo ****************************
     */

    // 滚动到底部
    private void doScrollToBottom() {
        // scrollToPosition jumps straight to the adapter's bottom data position, with no smooth
        // animation.
        messageListView.scrollToPosition(adapter.getBottomDataPosition());
    }

    /**
     * 滚动到底部
     */
    public void scrollToBottom() {
        // Unlike onMsgSend, the jump is posted to TaoUIKit's handler and runs 200 ms later, behind
        // any messages that handler already has queued.
        TaoUIKit.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doScrollToBottom();
            }
        }, 200);
    }
}
