package com.nb350.nbyb.v160.home;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A module of the home feed: it loads its items from the backend when HomeFragment asks, shows the message of a
 * refused answer or a failure, and lets go of its requests on release. Its context is the host activity.
 */
public abstract class HomeModuleView extends RelativeLayout {

    protected Activity activity;
    private CompositeSubscription subscriptions = new CompositeSubscription();

    protected HomeModuleView(Context context) {
        super(context);
        activity = (Activity) context;
    }

    protected NbybApiService api() {
        return ApiClient.getInstance(activity).builder().baseUrl(ServerUrls.getBaseUrl()).create(NbybApiService.class);
    }

    /**
     * An answered request's data goes to show; a renewed session runs again.
     */
    protected <D> void load(Observable<NbybHttpResponse<D>> request, final Action1<D> show, final Action0 again) {
        subscriptions.add(request
                .compose(new SchedulerTransformer<NbybHttpResponse<D>>())
                .subscribe(new HttpCallback<D>() {
                    @Override
                    public void onResponse(NbybHttpResponse<D> response) {
                        if (response.ok) {
                            show.call(response.data);
                        } else {
                            ToastUtils.show(response.msg);
                        }
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<D> response) {
                        again.call();
                    }

                    @Override
                    public void onError(ApiError error) {
                        ToastUtils.show(error.message);
                    }
                }));
    }

    public void release() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
        activity = null;
    }
}
