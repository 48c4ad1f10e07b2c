package com.nb350.nbyb.v150.user_homepage.dynamic.multilist;

import com.nb350.nbyb.bean.cmty.cbo_centerDynList;

import java.util.List;

/**
 * One row of a user's dynamic tab: 1001 post, 1002 recommended post, 1003 Q&A, and its dynamic.
 */
public class MultipleItem {

    public final int type;
    public final cbo_centerDynList.ListBean bean;

    public MultipleItem(int type, cbo_centerDynList.ListBean bean) {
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
            if (row instanceof MultipleItem && ((MultipleItem) row).bean == bean) {
                rows.remove(i);
                return true;
            }
        }
        return false;
    }
}
