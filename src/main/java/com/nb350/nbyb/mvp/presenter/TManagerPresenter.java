package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.RoomMediaContract;
import com.nb350.nbyb.mvp.model.TManagerModel;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;

/**
 * Presenter of the media-owner centre (old.TManagerActivity, im.t_mgr.TMgrActivity) and of the
 * teacher's course list (TCourseListActivity).
 */
public class TManagerPresenter extends BasePresenter<RoomMediaContract.View2, TManagerModel> {

    /**
     * The teacher whose room the centre shows; set by loadData.
     */
    private String uid;

    /**
     * Loads the room of the teacher uid -> onRoomInfo
     */
    public void loadData(String uid) {
        this.uid = uid;
        execute(model.fetchRoomInfo(context, uid), (v, r) -> v.onRoomInfo(r));
    }

    /**
     * Same as loadData.
     */
    public void loadUserData(String uid) {
        loadData(uid);
    }

    /**
     * Reloads the course and community grant -> onMediaGrant; the screens call it on every resume.
     */
    public void refreshData() {
        execute(model.fetchMediaGrant(context), (v, r) -> v.onMediaGrant(r));
    }

    /**
     * One page of the teacher's courses -> onCourseTable
     */
    public void loadCourseTable(String pageNo, String pageSize) {
        execute(model.fetchCourseTable(context, pageNo, pageSize), (v, r) -> v.onCourseTable(r));
    }

    /**
     * Runs the request; the answer goes to the view while one is attached. A renewed session
     * repeats the request, a failure without an answer goes to showError.
     */
    private <T> void execute(final Observable<NbybHttpResponse<T>> observable, final Deliver<T> deliver) {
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
                        if (view != null) view.showError(error);
                    }
                }));
    }

    private interface Deliver<T> {
        void to(RoomMediaContract.View2 view, NbybHttpResponse<T> response);
    }
}
