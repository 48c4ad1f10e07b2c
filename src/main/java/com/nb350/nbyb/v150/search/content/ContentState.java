package com.nb350.nbyb.v150.search.content;

/**
 * 搜索结果页的显示状态
 */
public enum ContentState {
    /**
     * 未知: no response yet, list and empty view both hidden.
     */
    UNKNOWN,
    /**
     * 有结果: the result list shows.
     */
    LIST,
    /**
     * 无结果: the empty view with recommendations shows.
     */
    EMPTY
}
