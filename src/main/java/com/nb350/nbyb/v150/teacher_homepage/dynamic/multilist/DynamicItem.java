package com.nb350.nbyb.v150.teacher_homepage.dynamic.multilist;

import com.nb350.nbyb.bean.cmty.cbo_centerDynList;

import java.util.List;

/**
 * One row of the teacher's dynamic tab: 1001 text, 1002 media, 1003 link, and its dynamic.
 */
public class DynamicItem {

    public final int type;
    public final cbo_centerDynList.ListBean bean;

    public DynamicItem(int type, cbo_centerDynList.ListBean bean) {
        this.type = type;
        this.bean = bean;
    }

    /**
     * Removes the row that holds the given dynamic, wherever it now sits in the list. False if no
     * row holds it.
     */
    public static boolean removeRowOf(List<?> rows, cbo_centerDynList.ListBean bean) {
        for (int i = 0; i < rows.size(); i++) {
            Object row = rows.get(i);
            if (row instanceof DynamicItem && ((DynamicItem) row).bean == bean) {
                rows.remove(i);
                return true;
            }
        }
        return false;
    }
}
