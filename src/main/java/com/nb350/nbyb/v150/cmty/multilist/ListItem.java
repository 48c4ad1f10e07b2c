package com.nb350.nbyb.v150.cmty.multilist;

import com.nb350.nbyb.bean.cmty.cbo_dynList;

/**
 * One row of the community feed: the provider's view type and the dynamic it shows.
 */
public class ListItem {

    public final int viewType;
    public final cbo_dynList.ListBean bean;

    public ListItem(int viewType, cbo_dynList.ListBean bean) {
        this.viewType = viewType;
        this.bean = bean;
    }
}
