package com.nb350.nbyb.bean.user;

/**
 * 任务领取返回
 */
public class TaskReceiveBean {
}
