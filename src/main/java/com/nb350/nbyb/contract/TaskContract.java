/*
 * Defines the task contract: receiving a task and loading a task list by class type. Model returns
 * each as an rx Observable of NbybHttpResponse, and View2 receives those types. Presenter is a
 * BasePresenter over both, with two void methods mirroring the Model arguments minus Context.
 */
package com.nb350.nbyb.contract;

import android.content.Context;

import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.bean.user.TaskListBean;
import com.nb350.nbyb.bean.user.TaskReceiveBean;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.base.BaseView;

import rx.Observable;

public interface TaskContract {

    interface View2 extends BaseView {

        /**
         * Gets the response type emitted by receiveTaskRemote.
         */
        void onTaskReceived(NbybHttpResponse<TaskReceiveBean> response);

        //校园任务
        void onTaskList(NbybHttpResponse<TaskListBean> response);

    }

    interface Model extends BaseModel {

        Observable<NbybHttpResponse<TaskReceiveBean>> receiveTaskRemote(Context context,
                                                                        String rtoken,
                                                                        String uid);

        /**
         * Like receiveTaskRemote, but adds classtype after rtoken and uid.
         */
        Observable<NbybHttpResponse<TaskListBean>> getTaskList(Context context,
                                                               String rtoken,
                                                               String uid,
                                                               String classtype);
    }

    abstract class Presenter extends BasePresenter<View2, Model> {

        public abstract void receiveTask(String rtoken, String uid);

        /**
         * Same three Strings as getTaskList, in the same order.
         */
        public abstract void loadTaskList(String rtoken,
                                          String uid,
                                          String classtype);

    }
}
