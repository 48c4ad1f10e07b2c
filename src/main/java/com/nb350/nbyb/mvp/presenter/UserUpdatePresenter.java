/*
 * Sends one field and its value to the server through requestUserUpdate, with two ways of handling
 * the answer: updateUser toasts a refusal and reports only saves, while update passes every answer
 * on to the real-name callback. Both register the request with addSubscription, resend it with the
 * same arguments on retry and send errors to view.showError.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.UserUpdateContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;

/**
 * Saves one profile field.
 */
public class UserUpdatePresenter extends UserUpdateContract.Presenter {

    /**
     * A failed save shows the server's message; a saved one goes to onUserUpdated.
     */
    @Override
    public void updateUser(final String field, final String value) {
        addSubscription(model.requestUserUpdate(context, field, value)
                .compose(new SchedulerTransformer<NbybHttpResponse<String>>())
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onResponse(NbybHttpResponse<String> response) {
                        // A refused save never reaches the view, so the screen learns of it only
                        // through the toast.
                        if (!response.ok) {
                            ToastUtils.show(response.msg);
                            return;
                        }
                        if (view != null) view.onUserUpdated(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<String> response) {
                        updateUser(field, value);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }

    /**
     * Every answer, saved or not, goes to onRealNameResult.
     */
    @Override
    public void update(final String field, final String value) {
        addSubscription(model.requestUserUpdate(context, field, value)
                .compose(new SchedulerTransformer<NbybHttpResponse<String>>())
                .subscribe(new HttpCallback<String>() {
                    @Override
                    public void onResponse(NbybHttpResponse<String> response) {
                        // The view has to check response.ok itself, since refusals are not
                        // filtered out here.
                        if (view != null) view.onRealNameResult(response);
                    }

                    @Override
                    public void onRetry(NbybHttpResponse<String> response) {
                        update(field, value);
                    }

                    @Override
                    public void onError(ApiError error) {
                        if (view != null) view.showError(error);
                    }
                }));
    }
}
