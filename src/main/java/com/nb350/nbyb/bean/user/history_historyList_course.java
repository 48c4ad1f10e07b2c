package com.nb350.nbyb.bean.user;

/**
 * 课程观看历史列表（调用方尚未读取其中字段）
 */
public class history_historyList_course {
}
