/*
 * Shows the daily sign-in panel: a running total of sign-in days, a sign button and a seven-column
 * grid of records, all filled from three server calls. onLoginChanged is the entry point. With a
 * login it loads the sign state, which decides whether the button is selected or calls doSign, and
 * the sign records, which fill the grid and the total; without one it resets the panel and sends
 * the button to the login screen. A successful doSign reloads both and notifies the SignCallback.
 * All requests share one lazily created CompositeSubscription, and release cancels them and
 * unregisters the login receiver.
 */
package com.nb350.nbyb.module.user.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.LoginBean;
import com.nb350.nbyb.bean.user.UserGetSignBean;
import com.nb350.nbyb.bean.user.UserSignBean;
import com.nb350.nbyb.bean.user.user_signList;
import com.nb350.nbyb.module.login.LoginActivity;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;
import com.zenrovan.rxtools.SpanBuilder;

import java.util.List;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * 用户签到视图
 */
public class UserSignView extends RelativeLayout {
    /**
     * Host activity used for requests, the login intent and the receiver; taken from the
     * constructor's context and cleared by release.
     */
    private Activity activity;
    /**
     * Holds every in-flight request; created on demand by getSubscription and set back to null by
     * release.
     */
    private CompositeSubscription subscription;
    /**
     * Registered in the constructor and removed only in release.
     */
    private WeakLoginReceiver loginReceiver;
    private SignAdapter signAdapter;
    /**
     * Optional; while null, nobody is told about a successful sign.
     */
    private SignCallback callback;

    public UserSignView(Context context) {
        this(context, null);
    }

    public UserSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserSignView(Context context, AttributeSet attrs, int defAttr) {
        super(context, attrs, defAttr);

        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;

        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.user2_view_sign, this, true);

        {
            RecyclerView rvList = findViewById(R.id.rv_list);
            signAdapter = setupAdapter(activity, rvList);
        }

        // The receiver is registered as soon as the view exists, so every instance needs a
        // matching release.
        loginReceiver = createLoginReceiver();
    }

    /**
     * Pending requests are cancelled first so no callback touches the views afterwards.
     * LocalBroadcastManager.getInstance returns one process-wide instance, so unregistering
     * through the activity reaches the manager the receiver was registered with via the
     * application context. Once activity and signAdapter are nulled, onLoginChanged and the
     * loaders must not run again.
     */
    public void release() {
        if (subscription != null) {
            subscription.unsubscribe();
            // Nulling lets getSubscription build a fresh container; an unsubscribed
            // CompositeSubscription immediately unsubscribes anything added to it.
            subscription = null;
        }

        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }

        activity = null;
        signAdapter = null;
    }

    /**
     * A non-null login shows the panel and starts both loads. Null hides it, zeroes the total,
     * unselects the button, points the button at LoginActivity and puts default data in the grid.
     */
    public void onLoginChanged(LoginBean loginBean) {
        if (loginBean != null) {
            setVisibility(VISIBLE);
            loadSignState();
            loadSignRecords();
        } else {
            setVisibility(GONE);
            setSignCount(0);
            setSignBtnSelected(false);
            // While logged out, a tap on the sign button opens LoginActivity instead of signing.
            setSignBtnClick(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                }
            });
            signAdapter.fillDefaultData();
        }
    }

    private SignAdapter setupAdapter(Activity activity, RecyclerView rvList) {
        // The listener body is empty, so tapping a grid cell has no effect.
        BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        };

        SignAdapter signAdapter = new SignAdapter();
        signAdapter.setOnItemClickListener(itemClickListener);

        // Seven columns laid out vertically, so the records wrap to a new row after every seven
        // items.
        rvList.setLayoutManager(new GridLayoutManager(activity, 7, RecyclerView.VERTICAL, false));
        rvList.setAdapter(signAdapter);

        return signAdapter;
    }

    /**
     * Builds 累计签到N天 with the count in red (#F44236) and the text around it in near-black. For
     * example, count 12 gives 累计签到12天 with only 12 in red.
     */
    private void setSignCount(int count) {
        TextView tvSignCount = findViewById(R.id.tv_signCount);
        tvSignCount.setText(SpanBuilder.from("累计签到")
                .setForegroundColor(Color.parseColor("#1A1A1A"))
                .append(String.valueOf(count))
                .setForegroundColor(Color.parseColor("#F44236"))
                .append("天")
                .setForegroundColor(Color.parseColor("#1A1A1A"))
                .create());
    }

    /**
     * Passing null removes the action; loadSignState does this once today's sign is done.
     */
    private void setSignBtnClick(@Nullable OnClickListener listener) {
        TextView tvSignBtn = findViewById(R.id.tv_signBtn);
        tvSignBtn.setOnClickListener(listener);
    }

    /**
     * The selected state and the text always change together: true shows 今日已签到 and false shows
     * 签到有礼.
     */
    private void setSignBtnSelected(boolean selected) {
        TextView tvSignBtn = findViewById(R.id.tv_signBtn);
        tvSignBtn.setText(selected ? "今日已签到" : "签到有礼");
        tvSignBtn.setSelected(selected);
    }

    /**
     * The first request after construction or after release gets a live container.
     */
    private CompositeSubscription getSubscription() {
        if (subscription == null) {
            subscription = new CompositeSubscription();
        }
        return subscription;
    }

    /**
     * 创建登录广播
     *
     * @return 本地广播
     */
    private WeakLoginReceiver createLoginReceiver() {
        // Only the LocalBroadcast_UpdateLoginInfo action reaches the receiver.
        IntentFilter loginInfoFilter = new IntentFilter();
        loginInfoFilter.addAction("LocalBroadcast_UpdateLoginInfo");

        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(activity.getApplicationContext());
        // The receiver is given this view; how it reacts is up to WeakLoginReceiver.
        WeakLoginReceiver receiver = new WeakLoginReceiver(this);
        manager.registerReceiver(receiver, loginInfoFilter);
        return receiver;
    }

    private void loadSignRecords() {
        // Fetches the record list with the fixed argument "4"; on success the grid and the total
        // both come from the same response.
        Subscription subscribe = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchUserSignList(ApiParams.userSignListParams("4"))
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<user_signList>() {
                    @Override
                    public void onError(ApiError e) {
                        ToastUtils.show(e.message);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<user_signList> response) {
                        // A failed response only shows its message and leaves the grid and the
                        // total unchanged.
                        if (!response.ok) {
                            ToastUtils.show(response.msg);
                            return;
                        }

                        user_signList signList = response.data;
                        List<user_signList.ListBean> list = signList.getList();
                        signAdapter.fillData(list);

                        user_signList.CountBean count = signList.getCount();
                        // The total comes from the response's count part, not from the list size.
                        setSignCount(count.getSigncount());
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<user_signList> response) {
                        // Retry sends the whole request again through a new call, which adds a new
                        // subscription.
                        loadSignRecords();
                    }
                });
        getSubscription().add(subscribe);
    }

    private void loadSignState() {
        // Asks the server whether today's sign is done and sets the button to match. Unlike
        // loadSignRecords, it treats null data as the failure case instead of checking
        // response.ok.
        Subscription subscription = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchUserGetSign(ApiParams.userGetSignParams())
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<UserGetSignBean>() {
                    @Override
                    public void onError(ApiError e) {
                        ToastUtils.show(e.message);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<UserGetSignBean> response) {
                        UserGetSignBean getSignBean = response.data;
                        if (getSignBean != null) {
                            // Status 1 means already signed, so the button is selected and loses
                            // its click action. Any other status leaves the button able to start
                            // doSign.
                            if (getSignBean.status == 1) {
                                setSignBtnSelected(true);
                                setSignBtnClick(null);
                            } else {
                                setSignBtnSelected(false);
                                setSignBtnClick(new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        doSign();
                                    }
                                });
                            }
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<UserGetSignBean> response) {
                        loadSignState();
                    }
                });
        getSubscription().add(subscription);
    }

    private void doSign() {
        // Sends the sign request. On success the reward toast reads, for example, 获得: 10经验 5牛丸
        // when addexp is 10 and addfreecoin is 5.
        Subscription subscribe = ApiClient.getInstance(activity)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchUserSign(ApiParams.userSignParams())
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<UserSignBean>() {
                    @Override
                    public void onError(ApiError e) {
                        ToastUtils.show(e.message);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<UserSignBean> response) {
                        // Null data counts as failure: only the message is shown, with no reload
                        // and no callback.
                        UserSignBean signBean = response.data;
                        if (signBean != null) {
                            ToastUtils.show("获得: " + signBean.addexp + "经验 " + signBean.addfreecoin + "牛丸");

                            // 重新加载签到状态
                            loadSignState();

                            // 重新加载签到记录
                            loadSignRecords();

                            // 签到成功
                            if (callback != null) {
                                callback.onSignSuccess();
                            }
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<UserSignBean> response) {
                        // Retry sends the sign request again through a fresh call.
                        doSign();
                    }
                });
        getSubscription().add(subscribe);
    }

    /**
     * A later call replaces the earlier callback; null turns the notification off.
     */
    public void setCallback(SignCallback callback) {
        this.callback = callback;
    }

    /**
     * Lets the host react after a sign succeeds; by then both reloads have been started.
     */
    public interface SignCallback {
        void onSignSuccess();
    }
}
