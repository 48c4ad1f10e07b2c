package com.nortanex.widgetlibrary.tablayout;

/**
 * Only tab views created after the listener was set consult it.
 */
public interface OnTabClickListener {
    /**
     * @return true: 自动selectTab  false：不自动selectTab
     */
    boolean onTabClick(TabViewHolder holder);
}
