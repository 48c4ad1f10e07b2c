/*
 * Fetches the app update info and a user's unread-message flags for the main screen, reporting
 * them to showSysUpdate and showMsgReadFlag and errors to showError. Each subscription goes
 * straight into the presenter's own requests composite instead of addSubscription. Cancelling
 * therefore depends on unsubscribeAll or detach, which clears that composite before the base
 * detach. A retry calls the same method again, which subscribes and tracks a fresh request.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.common.SysUpdateBean;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.MsgReadFlagBean;
import com.nb350.nbyb.contract.SysUpdateContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the update info and the unread message flags for the main screen.
 */
public class SysUpdatePresenter extends SysUpdateContract.SysUpdatePresenter {

    /**
     * unsubscribeAll uses clear, so this composite stays open and can take new requests after a
     * cancel.
     */
    private CompositeSubscription requests = new CompositeSubscription();

    /**
     * 获取更新
     */
    public void getSysUpdate() {
        Subscription subscription = model.fetchSysUpdate(context)
                .compose(new SchedulerTransformer<NbybHttpResponse<SysUpdateBean>>())
                .subscribe(new HttpCallback<SysUpdateBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<SysUpdateBean> response) {
                        if (view != null) view.showSysUpdate(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<SysUpdateBean> response) {
                        getSysUpdate();
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                });
        // The subscription is only tracked here, so unsubscribeAll is the one way the presenter
        // cancels it.
        requests.add(subscription);
    }

    @Override
    public void loadMsgReadFlag(final String user_id) {
        Subscription subscription = model.fetchMsgReadFlag(context, user_id)
                .compose(new SchedulerTransformer<NbybHttpResponse<MsgReadFlagBean>>())
                .subscribe(new HttpCallback<MsgReadFlagBean>() {
                    @Override
                    public void onResponse(NbybHttpResponse<MsgReadFlagBean> response) {
                        if (view != null) view.showMsgReadFlag(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<MsgReadFlagBean> response) {
                        // user_id is final so a retry asks for the same user's flags.
                        loadMsgReadFlag(user_id);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                });
        requests.add(subscription);
    }

    @Override
    public void unsubscribeAll() {
        requests.clear();
    }

    @Override
    public void detach() {
        // Clears the tracked requests first, because the base class was never given them.
        unsubscribeAll();
        super.detach();
    }
}
