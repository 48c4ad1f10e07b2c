/*
 * Reads the current user and a page of followed teachers, and saves either the global remind
 * switch or one teacher's remind flag. Every call funnels through request, which applies
 * SchedulerTransformer and registers the subscription, and through Callback, which supplies one
 * shared onError. Data answers reach the view only when ok is set and data is present. Otherwise
 * the server message is toasted and the view hears nothing.
 */
package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.UserCurrBean;
import com.nb350.nbyb.bean.user.attention_attentionList;
import com.nb350.nbyb.contract.LiveRemindContract;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;
import com.nb350.nbyb.util.ToastUtils;

import rx.Observable;

/**
 * Loads the remind switches and saves changes to them.
 */
public class LiveRemindPresenter extends LiveRemindContract.LiveRemindPresenter {

    /**
     * Loads the current user; the view then asks for the followed teachers.
     */
    @Override
    public void loadData() {
        request(model.fetchUserCurr(context), new Callback<UserCurrBean>() {
            @Override
            public void onResponse(NbybHttpResponse<UserCurrBean> response) {
                // A failed response, or one without a user, stops here: the message is toasted and
                // showUserRemind is not called.
                if (!response.ok || response.data == null) {
                    ToastUtils.show(response.msg);
                    return;
                }
                if (view != null) view.showUserRemind(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<UserCurrBean> response) {
                loadData();
            }
        });
    }

    @Override
    public void loadAttentionList(final String pageNo, final String pageSize) {
        request(model.fetchAttentionList(context, pageNo, pageSize), new Callback<attention_attentionList>() {
            @Override
            public void onResponse(NbybHttpResponse<attention_attentionList> response) {
                if (!response.ok || response.data == null) {
                    ToastUtils.show(response.msg);
                    return;
                }
                if (view != null) view.showAttentionList(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<attention_attentionList> response) {
                loadAttentionList(pageNo, pageSize);
            }
        });
    }

    @Override
    public void setUserRemind(final String remindflag, final String teacherUid) {
        // This answer carries only a string, so the check below tests ok alone and lets a null
        // data through to showEmpty.
        request(model.fetchAttentionRemind(context, remindflag, teacherUid), new Callback<String>() {
            @Override
            public void onResponse(NbybHttpResponse<String> response) {
                if (!response.ok) {
                    ToastUtils.show(response.msg);
                    return;
                }
                if (view != null) view.showEmpty(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<String> response) {
                setUserRemind(remindflag, teacherUid);
            }
        });
    }

    @Override
    public void saveRemindSwitch(final String remindflag) {
        // Same check as setUserRemind; a rejected save leaves the view unchanged apart from the
        // toast.
        request(model.fetchUserRemind(context, remindflag), new Callback<String>() {
            @Override
            public void onResponse(NbybHttpResponse<String> response) {
                if (!response.ok) {
                    ToastUtils.show(response.msg);
                    return;
                }
                if (view != null) view.showRemindSaved(response);
            }

            @Override
            public void onRetry(NbybHttpResponse<String> response) {
                saveRemindSwitch(remindflag);
            }
        });
    }

    /**
     * T ties the observable's payload to the callback's type, so a mismatched pair does not
     * compile.
     */
    private <T> void request(Observable<NbybHttpResponse<T>> observable, HttpCallback<T> callback) {
        addSubscription(observable.compose(new SchedulerTransformer<NbybHttpResponse<T>>()).subscribe(callback));
    }

    /**
     * As an inner class rather than a static one, it reads the presenter's view at the moment of
     * the error, so the null check sees a detached view.
     */
    private abstract class Callback<T> extends HttpCallback<T> {
        @Override
        public void onError(ApiError error) {
            if (view != null) view.showError(error);
        }
    }
}
