/*
 * Wraps one lesson for the multi-type index list; its default viewType routes it to
 * IndexCellProvider.
 */
package com.nb350.nbyb.v160.course_room.index.multiList;

/**
 * 目录列表中的多类型数据项
 */
public class IndexItem {
    // 用来标记类型
    public int viewType = IndexItem.cellType;

    /** 显示二级列表数据 */
    public static int cellType = 1002;

    public IndexHourItem hourItem;

    public IndexItem(IndexHourItem item) {
        hourItem = item;
    }

}
