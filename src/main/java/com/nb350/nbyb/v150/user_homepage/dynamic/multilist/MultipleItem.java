package com.nb350.nbyb.v150.user_homepage.dynamic.multilist;

import com.nb350.nbyb.bean.cmty.cbo_centerDynList;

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
}
