/*
 * Decides whether to show the newcomer gift popup and supplies its data. showIfDue checks the
 * stored last-open time and that no user is logged in, then fetchPopup requests the popup from the
 * server. A successful response goes to showDialog, which logs an event, shows the single reused
 * NewcomerGiftDialog and stores the new time. Every request subscription is kept in a composite
 * that release unsubscribes.
 */
package com.nb350.nbyb.main;

import androidx.fragment.app.FragmentActivity;

import com.nb350.nbyb.bean.common.act_popupAct;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.SpUtils;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.util.UserCache;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;

/**
 * {@link MainActivity}这类Activity中管理新人礼对话框的业务对象.
 * <ol>
 * <li>生成单一的对话框.</li>
 * <li>根据缓存中的上次弹出时间决定弹出或不弹出.</li>
 * <li>本类负责获取数据, 并把数据交给对话框显示.</li>
 * </ol>
 */
public class NewcomerGiftHelper {

    /**
     * Created lazily by obtainDialog and reused, so repeat shows go to one instance whose own
     * guard drops overlapping calls.
     */
    private NewcomerGiftDialog dialog;
    // 管理所有订阅, 释放时统一取消.
    private rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    private NewcomerGiftDialog obtainDialog() {
        if (dialog == null) {
            dialog = new NewcomerGiftDialog();
        }
        return dialog;
    }

    /**
     * 释放资源.
     */
    public void release() {
        if (subscriptions != null) {
            // Unsubscribing cancels pending requests so no callback reaches the activity after
            // release; the dialog reference is then dropped.
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        if (dialog != null) {
            dialog = null;
        }
    }

    /**
     * 从网络拉取
     */
    private void fetchPopup(final FragmentActivity activity) {
        Subscription subscription = ApiClient.getInstance(activity.getApplicationContext())
                .builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchPopupAct(ApiParams.popupActParams())
                .compose(new SchedulerTransformer())
                .subscribe(new HttpCallback<act_popupAct>() {
                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }

                    // Each retry starts a new request and adds its own subscription to the
                    // composite.
                    @Override
                    public void onRetry(NbybHttpResponse<act_popupAct> bean) {
                        //再试一次
                        fetchPopup(activity);
                    }

                    @Override
                    public void onResponse(NbybHttpResponse<act_popupAct> bean) {
                        if (bean.ok) {
                            final act_popupAct popup = bean.data;
                            // An ok response without data shows nothing.
                            if (popup != null) {
                                showDialog(activity, popup);
                            }
                        } else {
                            ToastUtils.show(bean.msg);
                        }
                    }
                });
        //管理之
        subscriptions.add(subscription);
    }

    /**
     * 达成弹窗条件时,拉取数据并弹出对话框.
     */
    public void showIfDue(FragmentActivity activity) {
        // The default -1 marks "never shown", which counts as due.
        long lastOpen = SpUtils.getLong2("NewcomerGift_lastOpenTimeStamp", -1L);
        //对于未登录的用户才推送新人礼.
        if (isDue(lastOpen) && UserCache.getLoginBean() == null) {
            fetchPopup(activity);
        }
    }

    /**
     * 距上次弹出超过两小时即到期.
     */
    private boolean isDue(long lastOpen) {
        long now = System.currentTimeMillis();
        if (now == -1) return false;
        // The window is 7,200,000 ms. With a last open at 1,000,000 ms, the popup is due only once
        // now passes 8,200,000.
        return now - lastOpen > 2 * 60 * 60 * 1000;
    }

    /**
     * 展示新人礼对话框. 展示时保存时间.
     */
    private void showDialog(FragmentActivity activity, act_popupAct popup) {
        MobclickAgent.onEvent(activity.getApplicationContext(), "popup", "showDialog");
        NewcomerGiftDialog dialog = obtainDialog();
        dialog.showPopup(activity, popup);

        // The time is stored after showPopup is called, which starts the next two-hour window.
        long lastOpenTimeStamp = System.currentTimeMillis();
        SpUtils.putLong("NewcomerGift_lastOpenTimeStamp", lastOpenTimeStamp);
    }
}
