package com.nb350.nbyb.widget.categoryindicator;

import java.util.List;

/**
 * Click on a CategoryIndicator item.
 */
public interface CategoryItemClickListener {
    /**
     * @return true to move the selection to the clicked item
     */
    boolean onItemClick(int position, List<CategoryItem> items);
}
