package com.nb350.nbyb.v150.teacher_homepage.dynamic.multilist;

import com.nb350.nbyb.bean.cmty.cbo_centerDynList;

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
}
