/*
 * Holds the task screen's two requests, listing tasks of one type page by page and claiming a
 * task. Both build the service through api, take their parameters from ApiParams and return the
 * Observable unsubscribed.
 */
package com.nb350.nbyb.mvp.model;

import android.content.Context;

import com.nb350.nbyb.api.ApiParams;
import com.nb350.nbyb.api.NbybApiService;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.base.BaseModel;
import com.nb350.nbyb.bean.http.NbybHttpResponse;
import com.nb350.nbyb.net.client.ApiClient;
import com.nb350.nbyb.bean.user.TaskListBean;
import com.nb350.nbyb.bean.user.TaskReceiveBean;

import rx.Observable;

/**
 * Requests of the task screen.
 */
public class TaskModel2 implements BaseModel {

    /**
     * Builds the service against the current base URL for every request.
     */
    private NbybApiService api(Context context) {
        return ApiClient.getInstance(context)
                .builder()
                .baseUrl(ServerUrls.getBaseUrl())
                .create(NbybApiService.class);
    }

    /**
     * taskType picks which list is fetched; pageNo and pageSize page it as plain Strings.
     */
    public Observable<NbybHttpResponse<TaskListBean>> fetchTaskList(Context context, String taskType, String pageNo,
                                                                    String pageSize) {
        return api(context).fetchTaskList(ApiParams.taskListParams(taskType, pageNo, pageSize));
    }

    /**
     * Both ids go to taskReceiveParams; userTaskId comes first and taskId second, and since both
     * are Strings a swap would still compile.
     */
    public Observable<NbybHttpResponse<TaskReceiveBean>> receiveTask(Context context, String userTaskId,
                                                                     String taskId) {
        return api(context).fetchTaskReceive(ApiParams.taskReceiveParams(userTaskId, taskId));
    }
}
