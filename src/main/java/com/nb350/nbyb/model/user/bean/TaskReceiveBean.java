package com.nb350.nbyb.model.user.bean;

/**
 * 任务领取返回
 */
public class TaskReceiveBean {
}
