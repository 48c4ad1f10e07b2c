package com.nb350.nbyb.base;

import android.content.Context;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and model of one screen and the subscriptions started for it. MvpActivity and
 * MvpFragment attach it after the layout is bound and detach it in onDestroy, which cancels every
 * subscription added here.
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

    public void removeSubscription(Subscription subscription) {
        if (subscription != null) {
            subscriptions.remove(subscription);
        }
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }

    public M getModel() {
        return model;
    }

    public Context getContext() {
        return context;
    }
}
