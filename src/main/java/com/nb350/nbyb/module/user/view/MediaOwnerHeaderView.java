/*
 * Sets a header title and its click target from the login state and from whether the current
 * user's roles include "3". The receiver's constructor applies the cached login at once; a
 * non-null login fetches the current user through loadRoles, and updateRoleTitle picks one of
 * three text-and-destination pairs. Requests join a CompositeSubscription created at field
 * initialisation, cleared on logout and unsubscribed and nulled by release(). The receiver is
 * registered through the application context and unregistered through getContext();
 * LocalBroadcastManager.getInstance returns one process-wide instance for either.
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
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.tRegister.TeacherRegisterActivity;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.old.TManagerActivity;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 用户-媒体主入口
 */
public class MediaOwnerHeaderView extends RelativeLayout {
    /**
     * Created eagerly, unlike the lazily built composites in the sibling views. loadRoles adds to
     * it directly, so loadRoles must not run after release() has set it to null.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private Activity activity;
    private MediaLoginReceiver loginReceiver;

    private TextView btnHeaderTitle;

    public MediaOwnerHeaderView(Context context) {
        this(context, null);
    }

    public MediaOwnerHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaOwnerHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Requires an Activity context; any other context throws ClassCastException here.
        activity = (Activity) context;

        View root = LayoutInflater.from(context).inflate(R.layout.user_header_media_owner, this, true);
        btnHeaderTitle = root.findViewById(R.id.tv_title);

        // Must follow the tv_title lookup, because the receiver's constructor may call
        // updateRoleTitle synchronously in the logged-out case.
        loginReceiver = registerLoginReceiver();
    }

    private MediaLoginReceiver registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("LocalBroadcast_UpdateLoginInfo");

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
        MediaLoginReceiver loginReceiver = new MediaLoginReceiver();
        broadcastManager.registerReceiver(loginReceiver, filter);
        return loginReceiver;
    }

    /**
     * Cancels requests, unregisters the receiver, then drops the view and activity references.
     * Each step is null-checked, so repeated calls do nothing.
     */
    public void release() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }

        if (loginReceiver != null && getContext() != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }

        activity = null;
        btnHeaderTitle = null;
    }

    /**
     * Called only from the receiver. When logged in, the title keeps its previous text until the
     * roles response arrives. When logged out, pending requests are cleared before the title is
     * reset, so a late response cannot show the logged-in title.
     */
    private void onLoginChanged(LoginBean bean) {
        if (bean != null) {
            loadRoles();
        } else {
            if (subscriptions != null) {
                subscriptions.clear();
            }
            updateRoleTitle(false, null);
        }
    }

    /**
     * The title changes only on an ok response with non-null data. An error or a non-ok response
     * shows a toast and leaves the title unchanged.
     */
    private void loadRoles() {
        Subscription s = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchUserCurr(ApiParams.userCurr())
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<UserCurrBean>() {
                    @Override
                    public void onError(ApiError e) {
                        ToastUtils.show(e.message);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<UserCurrBean> data) {
                        // A retry reissues the request and adds another subscription to the
                        // composite.
                        loadRoles();
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<UserCurrBean> bean) {
                        if (bean.ok) {
                            if (bean.data != null) {
                                updateRoleTitle(true, bean.data.roles);
                            }
                        } else {
                            ToastUtils.show(bean.msg);
                        }
                    }
                });
        subscriptions.add(s);
    }

    /**
     * There are three outcomes. Logged out shows the application title and opens login. Roles such
     * as ["1","3"] show the management title and open TManagerActivity. Null or empty roles, or
     * roles without "3", show the application title and open TeacherRegisterActivity.
     */
    private void updateRoleTitle(boolean hasLogin, List<String> roleIds) {
        if (!hasLogin) {
            btnHeaderTitle.setText("媒体主申请入驻");
            bindNavigation(this, LoginActivity.class);
        } else {
            // Checks the list for the exact role id "3".
            boolean isMediaOwner = roleIds != null && roleIds.contains("3");

            if (isMediaOwner) {
                btnHeaderTitle.setText("媒体主管理中心");
                bindNavigation(this, TManagerActivity.class);
            } else {
                btnHeaderTitle.setText("媒体主申请入驻");
                bindNavigation(this, TeacherRegisterActivity.class);
            }
        }
    }

    /**
     * The listener reads the activity field at click time and captures target. Every call replaces
     * the header's previous listener, so only the latest destination applies.
     */
    private void bindNavigation(View btnHeader, Class<?> target) {
        btnHeader.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, target));
            }
        });
    }

    /**
     * Its constructor seeds the header from UserCache before registration completes, so the title
     * is set without waiting for a broadcast.
     */
    private class MediaLoginReceiver extends BroadcastReceiver {
        public MediaLoginReceiver() {
            onLoginChanged(UserCache.getLoginBean());
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("LocalBroadcast_UpdateLoginInfo".equals(intent.getAction())) {
                LoginBean bean = (LoginBean) intent.getSerializableExtra("LoginBean");
                onLoginChanged(bean);
            }
        }
    }
}
