/*
 * Hosts a RecyclerView of shortcut entries through QuickEntryAdapter and forwards two local
 * broadcasts to it: login changes and unread-message counts. The receiver's constructor pushes
 * both the cached login and the cached message flag. For that reason the adapter must exist before
 * registerLoginReceiver runs. release() unregisters the receiver and drops the activity but leaves
 * the adapter in place.
 */
package com.nb350.nbyb.module.user.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.MsgReadFlagBean;
import com.nb350.nbyb.util.UserCache;

/**
 * 用户-我的-快捷入口(消息/活动/任务中心/充值记录/个人主页)
 */
public class QuickEntryView extends RelativeLayout {
    private Activity activity;
    private QuickEntryLoginReceiver loginReceiver;
    /**
     * Built in the constructor before the receiver, so the null checks below only matter if that
     * order changes.
     */
    private QuickEntryAdapter adapter;

    public QuickEntryView(Context context) {
        this(context, null);
    }

    public QuickEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        activity = (Activity) context;

        View root = LayoutInflater.from(context).inflate(R.layout.user2_view_quickentry, this, true);
        RecyclerView rv = root.findViewById(R.id.rv_list);
        // Must come before registration, since the receiver's constructor immediately calls into
        // the adapter.
        adapter = new QuickEntryAdapter(activity, rv);

        loginReceiver = registerLoginReceiver();
    }

    private QuickEntryLoginReceiver registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("LocalBroadcast_UpdateLoginInfo");
        // This receiver listens to a second action besides the login update, unlike the other
        // header views.
        filter.addAction("LocalBroadcast_UpdateUnreadMessageNum");

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
        QuickEntryLoginReceiver loginReceiver = new QuickEntryLoginReceiver();
        broadcastManager.registerReceiver(loginReceiver, filter);
        return loginReceiver;
    }

    public void onLoginChanged(LoginBean bean) {
        setLoginInfo(bean);
    }

    // Total unread count of all message kinds, -1 when there is no data
    private void setMsgReadFlag(MsgReadFlagBean bean) {
        // For example, counts 2, 0 and 5 pass 7 to updateMessageDot. The -1 value is passed on
        // unchanged for the adapter to interpret.
        int count = bean != null ? bean.innercount + bean.noticecount + bean.syscount : -1;
        if (adapter != null) {
            adapter.updateMessageDot(count);
        }
    }

    private void setLoginInfo(LoginBean bean) {
        if (adapter != null) {
            adapter.setLoginInfo(bean);
        }
    }

    /**
     * The null check makes a second call harmless; no requests are owned here, so there is nothing
     * to cancel.
     */
    public void release() {
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        activity = null;
    }

    private class QuickEntryLoginReceiver extends BroadcastReceiver {
        public QuickEntryLoginReceiver() {
            onLoginChanged(UserCache.getLoginBean());
            setMsgReadFlag(UserCache.getMsgReadFlag());
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions other than the two registered ones are ignored.
            if ("LocalBroadcast_UpdateLoginInfo".equals(intent.getAction())) {
                LoginBean bean = (LoginBean) intent.getSerializableExtra("LoginBean");
                onLoginChanged(bean);
            } else if ("LocalBroadcast_UpdateUnreadMessageNum".equals(intent.getAction())) {
                // A missing extra yields null, which becomes the -1 count.
                setMsgReadFlag((MsgReadFlagBean) intent.getSerializableExtra("MsgReadFlagBean"));
            }
        }
    }
}
