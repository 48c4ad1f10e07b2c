package com.nb350.nbyb.mvp.presenter;

import com.nb350.nbyb.base.BasePresenter;
import com.nb350.nbyb.contract.TaskContract;
import com.nb350.nbyb.mvp.model.TaskModel2;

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
}
