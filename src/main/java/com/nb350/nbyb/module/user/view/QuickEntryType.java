package com.nb350.nbyb.module.user.view;

/**
 * 用户-我的 快捷入口-入口类型
 */
public enum QuickEntryType {
    /**
     * Each EntryItem carries one of these to tell which entry it is.
     */
    MESSAGE,//消息
    ACTIVITY,//活动
    TASK,//任务中心
    RECHARGE,//充值记录
    HOMEPAGE//个人主页
}
