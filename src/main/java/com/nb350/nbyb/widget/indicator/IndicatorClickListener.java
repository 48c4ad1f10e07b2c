package com.nb350.nbyb.widget.indicator;

import java.util.List;

/**
 * Click on an Indicator item.
 */
public interface IndicatorClickListener {
    /**
     * @return true to move the selection to the clicked item
     */
    boolean onItemClick(int position, List<IndicatorItem> items);
}
