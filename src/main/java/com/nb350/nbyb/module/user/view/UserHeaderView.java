/*
 * A profile header that switches between a logged-in panel and a logged-out panel. The logged-in
 * panel shows avatar, level icon, nickname and invite code with a copy action, and the logged-out
 * panel links to login. The constructor draws the logged-out panel first, then registering the
 * receiver applies the cached login. When logged in, loadUserInfo fetches the current user and
 * setLoginUI fills and reveals the logged-in panel. Logout unsubscribes and nulls the
 * CompositeSubscription, and getSubscription builds a new one on the next load. Child views are
 * looked up with findViewById on each update rather than kept in fields.
 */
package com.nb350.nbyb.module.user.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.module.info.UserInfoActivity;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.module.web.WebViewH5Activity;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ClipboardUtils;
import com.nb350.nbyb.util.LevelIconUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class UserHeaderView extends RelativeLayout {
    /**
     * Lazily created, and set to null both on logout and in release().
     */
    private CompositeSubscription subscriptions;

    private Activity activity;
    private HeaderLoginReceiver loginReceiver;

    public UserHeaderView(Context context) {
        this(context, null);
    }

    public UserHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        activity = (Activity) context;

        LayoutInflater.from(context).inflate(R.layout.user2_view_header, this, true);

        // For a logged-in user this logged-out panel stays visible until the user-info response
        // arrives.
        setupLoggedOutViews();

        loginReceiver = registerLoginReceiver();
    }

    private HeaderLoginReceiver registerLoginReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("LocalBroadcast_UpdateLoginInfo");

        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(activity);
        HeaderLoginReceiver loginReceiver = new HeaderLoginReceiver();
        broadcastManager.registerReceiver(loginReceiver, filter);
        return loginReceiver;
    }

    /**
     * A non-null bean fetches user info. A null bean cancels pending requests so a late response
     * cannot re-show the logged-in panel, then restores the logged-out views.
     */
    public void onLoginChanged(LoginBean bean) {
        if (bean != null) {
            loadUserInfo();
        } else {
            if (subscriptions != null) {
                // unsubscribe() makes this composite unusable, so the field is nulled and
                // getSubscription creates a fresh one at the next login.
                subscriptions.unsubscribe();
                subscriptions = null;
            }
            setupLoggedOutViews();
        }
    }

    private void loadUserInfo() {
        Subscription s = ApiClient
                .getInstance(activity).builder()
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
                        loadUserInfo();
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<UserCurrBean> bean) {
                        if (bean.ok) {
                            if (bean.data != null) {
                                setLoginUI(bean.data);
                            }
                        } else {
                            ToastUtils.show(bean.msg);
                        }
                    }
                });
        getSubscription().add(s);
    }

    /**
     * The two panels are always set to opposite visibility, so exactly one of them shows.
     */
    private void toggleLoginVisibility(boolean hasLogin) {
        ConstraintLayout clLogin = findViewById(R.id.cl_login);
        ConstraintLayout clUnLogin = findViewById(R.id.cl_unLogin);

        clLogin.setVisibility(hasLogin ? View.VISIBLE : View.GONE);
        clUnLogin.setVisibility(hasLogin ? View.GONE : View.VISIBLE);
    }

    private void setupLoggedOutViews() {
        toggleLoginVisibility(false);

        SimpleDraweeView sdvAvatar = findViewById(R.id.sdv_avatar);
        sdvAvatar.setImageURI(Uri.parse(""));
        sdvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                // Reads getContext() rather than the activity field, so this listener does not
                // depend on that field, which release() sets to null.
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });

        TextView tvLogin = findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            }
        });


    }

    /**
     * Each call shows the logged-in panel and replaces all its listeners, so repeated responses
     * leave one listener per view.
     */
    private void setLoginUI(UserCurrBean bean) {
        if (bean == null) {
            return;
        }

        toggleLoginVisibility(true);

        ImageView ivLevel = findViewById(R.id.iv_level);
        // The icon comes from bean.level through LevelIconUtils; tapping it opens a web page whose
        // path is resolved against the base URL.
        ivLevel.setImageDrawable(LevelIconUtils.getUserLevelIcon(ivLevel.getContext(), bean.level));
        ivLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewH5Activity.start(
                        v.getContext(),
                        ServerUrls.resolveBaseUrl("/h5/active/grade.html"));
            }
        });

        SimpleDraweeView sdvAvatar = findViewById(R.id.sdv_avatar);
        // String.valueOf turns a null avatar into the text "null" instead of throwing; the nick
        // and invite code lines below do the same.
        sdvAvatar.setImageURI(Uri.parse(String.valueOf(bean.getAvatar())));
        sdvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.startActivity(new Intent(activity, UserInfoActivity.class));
                }
            }
        });

        ConstraintLayout clLogin = findViewById(R.id.cl_login);

        // Looked up inside cl_login so the ids resolve within the logged-in panel.
        TextView tvName = clLogin.findViewById(R.id.tv_name);
        tvName.setText(String.valueOf(bean.nick));

        TextView tvCode = clLogin.findViewById(R.id.tv_code);
        tvCode.setText(String.valueOf(bean.invitecode));

        TextView tvCodeCopy = clLogin.findViewById(R.id.tv_codeCopy);
        tvCodeCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies tvCode's current text at click time, so it follows any later setLoginUI
                // update.
                ClipboardUtils.copyToClipboard(getContext().getApplicationContext(), tvCode.getText(), true);
            }
        });
    }

    /**
     * Unregisters before cancelling requests, so no broadcast can start a load that would recreate
     * the composite; repeated calls do nothing.
     */
    public void release() {
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        activity = null;
    }

    private CompositeSubscription getSubscription() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        return subscriptions;
    }

    /**
     * Its constructor applies the cached login during registration, which may start the first
     * user-info request.
     */
    private class HeaderLoginReceiver extends BroadcastReceiver {
        public HeaderLoginReceiver() {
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
