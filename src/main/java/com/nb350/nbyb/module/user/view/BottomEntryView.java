/*
 * Bottom row with three entries: message feedback, online feedback and a phone hotline. The
 * message entry opens FeedbackMessageActivity while a LoginBean is held, and LoginActivity
 * otherwise. That LoginBean is seeded from UserCache when the receiver is built, then replaced by
 * setLoginBean or by each "LocalBroadcast_UpdateLoginInfo" local broadcast. The phone entry shows
 * a lazily built confirm dialog that starts a tel: intent, and the online entry is handled by a
 * separate OnlineFeedbackListener. The receiver is registered in the constructor, and release()
 * must be called to unregister it, release the listener and drop the activity.
 */
package com.nb350.nbyb.module.user.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.user.FeedbackMessageActivity;
import com.nb350.nbyb.old.feedback.OnlineFeedbackListener;
import com.nb350.nbyb.util.UserCache;
import com.nb350.nbyb.widget.ConfirmDialog;

/**
 * 底部客服热线和在线客服
 */
public class BottomEntryView extends RelativeLayout implements View.OnClickListener {

    private LoginBean loginBean;
    private ConfirmDialog serviceDialog;
    /**
     * Initialized before the constructor body runs, which matters because registerLoginReceiver
     * uses it from the constructor.
     */
    private Activity activity = (Activity) getContext();

    /**
     * The online entry gets this listener instead of the view's own onClick, so onClick never sees
     * ll_feedback_online.
     */
    private OnlineFeedbackListener onlineFeedbackListener = new OnlineFeedbackListener();
    private LoginStateReceiver loginReceiver;

    public BottomEntryView(Context context) {
        this(context, null);
    }

    /**
     * Built once with the Activity from the first call and reused afterwards. If no app can handle
     * the tel: intent, the ActivityNotFoundException is swallowed and the confirm does nothing.
     */
    private ConfirmDialog getServiceDialog(final Activity ac) {
        if (serviceDialog == null) {
            serviceDialog = new ConfirmDialog(ac);
            serviceDialog.setTitle("客服热线");
            serviceDialog.setMessage("400 000 1234");
            serviceDialog.setConfirmText("呼叫");
            serviceDialog.setListener(new ConfirmDialog.ConfirmDialogListener.ConfirmDialogAdapter() {
                @Override
                public void onConfirm() {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        Uri data = Uri.parse("tel:4000001234");
                        intent.setData(data);
                        ac.startActivity(intent);
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
            });
        }
        return serviceDialog;
    }

    /**
     * A null bean means logged out, which sends message clicks to LoginActivity.
     */
    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public BottomEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.user2_view_bottomentry, this, true);

        findViewById(R.id.ll_feedback_message).setOnClickListener(this);
        findViewById(R.id.ll_feedback_online).setOnClickListener(onlineFeedbackListener);
        findViewById(R.id.ll_feedback_phone).setOnClickListener(this);

        // Registering here ties the receiver's lifetime to release(); until release() is called,
        // the receiver stays registered with LocalBroadcastManager.
        loginReceiver = registerLoginReceiver();
    }

    /**
     * 注册登录监听
     */
    private LoginStateReceiver registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("LocalBroadcast_UpdateLoginInfo");
        // getInstance returns a shared instance, so release() can unregister through its own
        // getInstance call.
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity);
        LoginStateReceiver receiver = new LoginStateReceiver();
        manager.registerReceiver(receiver, filter);
        return receiver;
    }

    /**
     * 释放资源
     */
    public void release() {
        // Every step checks for null before acting, so a second release() call skips all three and
        // does not touch the already-nulled activity.
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }

        if (onlineFeedbackListener != null) {
            onlineFeedbackListener.release();
            onlineFeedbackListener = null;
        }

        activity = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_feedback_message:
                // Uses the activity field directly, so this branch relies on release() not having
                // run yet.
                Activity ac = activity;
                if (loginBean != null) {
                    ac.startActivity(new Intent(ac, FeedbackMessageActivity.class));
                } else {
                    ac.startActivity(new Intent(ac, LoginActivity.class));
                }
                break;
            case R.id.ll_feedback_phone:
                getServiceDialog(activity).show();
                break;
        }
    }

    private class LoginStateReceiver extends BroadcastReceiver {

        /**
         * Seeding from the cache at construction gives the view a login state before any broadcast
         * arrives.
         */
        public LoginStateReceiver() {
            setLoginBean(UserCache.getLoginBean());
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("LocalBroadcast_UpdateLoginInfo".equals(action)) {
                // A broadcast without a "LoginBean" extra yields null, which switches the view to
                // the logged-out path.
                LoginBean loginBean = (LoginBean) intent.getSerializableExtra("LoginBean");
                setLoginBean(loginBean);
            }
        }
    }
}
