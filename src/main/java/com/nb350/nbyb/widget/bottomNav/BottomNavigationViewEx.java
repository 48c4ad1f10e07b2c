package com.nb350.nbyb.widget.bottomNav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * BottomNavigationView with access to the item views and selection by position.
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view of the item at position, or null.
     */
    public View getItemView(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The menu view is the group that holds one view per item.
            if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() == getMenu().size()) {
                return ((ViewGroup) child).getChildAt(position);
            }
        }
        return null;
    }

    /**
     * Selects the item at position, as a tap would.
     */
    public void setCurrentItem(int position) {
        if (position >= 0 && position < getMenu().size()) {
            setSelectedItemId(getMenu().getItem(position).getItemId());
        }
    }

    public int getCurrentItem() {
        for (int i = 0; i < getMenu().size(); i++) {
            if (getMenu().getItem(i).getItemId() == getSelectedItemId()) {
                return i;
            }
        }
        return -1;
    }
}
