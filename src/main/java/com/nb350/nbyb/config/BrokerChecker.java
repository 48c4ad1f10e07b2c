package com.nb350.nbyb.config;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.common.sys_check;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.subscriptions.CompositeSubscription;

/**
 * Asks the backend's switch check (/sys/check) whether the broker features (找大哥) are open. The
 * switch counts as open only when the check answers ok; a failed request counts as closed.
 */
public class BrokerChecker {

    private static final String DEFAULT_KEY = "broker";

    private Context context;
    private final String key;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * @param key the switch to check; null checks the broker switch
     */
    public BrokerChecker(Context context, String key) {
        this.context = context.getApplicationContext();
        this.key = key == null ? DEFAULT_KEY : key;
    }

    /**
     * Checks the switch once; the callback runs on the main thread. Nothing runs after release().
     */
    public void check(final Callback callback) {
        if (subscriptions == null) {
            return;
        }
        subscriptions.add(ApiClient.getInstance(context).builder().baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class)
                .fetchSysCheck(ApiParams.sysCheckParams(key))
                .compose(new SchedulerTransformer<NbybHttpResponse<sys_check>>())
                .subscribe(new HttpCallback<sys_check>() {
                    @Override
                    public void onResponse(NbybHttpResponse<sys_check> response) {
                        callback.onResult(response.ok);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<sys_check> response) {
                        check(callback);
                    }

                    @Override
                    public void onError(ApiError error) {
                        callback.onResult(false);
                    }
                }));
    }

    public void release() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    public interface Callback {
        void onResult(boolean isAvailable);
    }
}
