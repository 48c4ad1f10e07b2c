package com.nb350.nbyb.base;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and model of one screen and the subscriptions started for it. MvpActivity and
 * MvpFragment attach it after the layout is bound and detach it in onDestroy (a fragment when its
 * view goes), which cancels every subscription added here.
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected Context context;
    protected V view;
    protected M model;

    private CompositeSubscription subscriptions = new CompositeSubscription();

    public void attach(Context context, V view, M model) {
        this.context = context;
        this.view = view;
        this.model = model;
        if (subscriptions.isUnsubscribed()) {
            subscriptions = new CompositeSubscription();
        }
    }

    /**
     * Cancels the running requests and drops the view, so late results reach nobody.
     */
    public void detach() {
        subscriptions.unsubscribe();
        view = null;
        context = null;
    }

    public void addSubscription(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (subscriptions.isUnsubscribed()) {
            // Already detached: the request is not wanted any more.
            subscription.unsubscribe();
            return;
        }
        subscriptions.add(subscription);
    }

    public V getView() {
        return view;
    }

    public Context getContext() {
        return context;
    }

    protected void onRequestError(ApiError error) {
        view.showError(error);
    }

    /**
     * Where an answer goes: the attached view and the answer.
     */
    protected interface Deliver<V, T> {
        void to(V view, NbybHttpResponse<T> response);
    }

    /**
     * Runs the request; the answer goes to the view while one is attached. A renewed session
     * repeats the request, a failure without an answer goes to onRequestError.
     */
    protected <T> void execute(final Observable<NbybHttpResponse<T>> observable, final Deliver<V, T> deliver) {
        addSubscription(observable.compose(new SchedulerTransformer<NbybHttpResponse<T>>())
                .subscribe(new HttpCallback<T>() {
                    @Override
                    public void onResponse(NbybHttpResponse<T> response) {
                        if (view != null) deliver.to(view, response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<T> response) {
                        execute(observable, deliver);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) onRequestError(error);
                    }
                }));
    }
}
