package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.contract.TaskContract;
import com.nb350.nbyb.mvp.model.TaskModel2;
import com.nb350.nbyb.net.callback.HttpCallback;
import com.nb350.nbyb.net.error.ApiError;
import com.nb350.nbyb.rx.SchedulerTransformer;

import rx.Observable;

/**
 * Presenter of the task screen.
 */
public class TaskPresenter2 extends BasePresenter<TaskContract.View2, TaskModel2> {

    /**
     * Tasks of taskType ("1" 新手任务) -> onTaskList
     */
    public void getTaskList(String taskType, String pageNo, String pageSize) {
        execute(model.fetchTaskList(context, taskType, pageNo, pageSize), (v, r) -> v.onTaskList(r));
    }

    /**
     * Claims the reward of a finished task -> onTaskReceived
     */
    public void receiveTask(String userTaskId, String taskId) {
        execute(model.receiveTask(context, userTaskId, taskId), (v, r) -> v.onTaskReceived(r));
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
        void to(TaskContract.View2 view, NbybHttpResponse<T> response);
    }
}
