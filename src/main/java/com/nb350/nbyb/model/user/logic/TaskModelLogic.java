/*
 * Lists tasks and claims task rewards through two server calls. Each builds an ApiService from the
 * client's builder at ApiConfig's base URL, calls one endpoint with RequestParams and composes
 * ResponseTransformer; the class has no state.
 */
package com.nb350.nbyb.model.user.logic;

import android.content.Context;

import com.nb350.nbyb.api.ApiConfig;
import com.nb350.nbyb.api.ApiService;
import com.nb350.nbyb.api.RequestParams;
import com.nb350.nbyb.mvp.user.contract.TaskContract;
import com.nb350.nbyb.model.user.bean.TaskListBean;
import com.nb350.nbyb.model.user.bean.TaskReceiveBean;
import com.nb350.nbyb.network.client.RetrofitClient;
import com.nb350.nbyb.network.transformer.ResponseTransformer;
import com.nb350.nbyb.network.response.NbybHttpResponse;

import rx.Observable;

public class TaskModelLogic implements TaskContract.TaskModel {

    //获取任务列表
    @Override
    public Observable<NbybHttpResponse<TaskListBean>> getModel_TaskListBean(Context mContext, String taskType, String page, String rows) {
        // taskType, page and rows are strings passed through for paging; no bounds are checked
        // here.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .getTaskList(RequestParams.taskList(taskType, page, rows))
                .compose(new ResponseTransformer<>());
    }

    //领取任务奖励
    @Override
    public Observable<NbybHttpResponse<TaskReceiveBean>> getModel_TaskReceiveBean(Context mContext, String taskType, String taskId) {
        // A reward is claimed by taskType plus taskId. This class does not check that the task
        // appeared in an earlier list call.
        return RetrofitClient.getInstance(mContext)
                .getBuilder()
                .baseUrl(ApiConfig.getBaseUrl())
                .create(ApiService.class)
                .receiveTask(RequestParams.taskReceive(taskType, taskId))
                .compose(new ResponseTransformer<>());
    }
}
