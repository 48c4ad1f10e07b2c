/*
 * Builds the main bottom bar in code: a BottomNavigationViewEx with a white background, labels
 * always shown, and icon and text tinted by one colour list, filled with five items from the
 * parallel TITLES and ICONS arrays. Each item's id and order are its array index, which lets the
 * selection listener give callers a tab position without a lookup. The inner view is reachable
 * through getBnve.
 */
package com.nb350.nbyb.widget.bottomNav;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.navigation.NavigationBarView;
import com.nb350.nbyb.R;

/**
 * The main screen's bottom bar with its five tabs: home, community, course, video, live. Titles
 * always show; the selected tab is drawn in the app colour.
 */
public class NbBottomNavigation extends FrameLayout {

    /**
     * TITLES and ICONS are read at the same index, so both must keep the same length and tab
     * order.
     */
    private static final int[] TITLES = {R.string.widget_tab_home, R.string.widget_tab_cmty,
            R.string.widget_tab_course, R.string.widget_tab_video, R.string.widget_tab_live};
    private static final int[] ICONS = {R.drawable.ic_tab_home, R.drawable.ic_tab_cmty,
            R.drawable.ic_tab_course, R.drawable.ic_tab_video, R.drawable.ic_tab_live};

    private final BottomNavigationViewEx bnve;

    public interface OnNavigationItemSelectedListener {
        /**
         * @param position index of the tab, 0 for home
         * @return true to show the item as selected
         */
        boolean onNavigationItemSelected(@NonNull MenuItem item, int position);
    }

    public NbBottomNavigation(Context context) {
        this(context, null);
    }

    public NbBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        bnve = new BottomNavigationViewEx(context);
        bnve.setBackgroundColor(Color.WHITE);
        bnve.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
        // States are matched in order: a checked item gets colorPrimary, and the empty state set
        // catches every other item with widget_tab_normal.
        int[][] states = {{android.R.attr.state_checked}, {}};
        int[] colors = {ContextCompat.getColor(context, R.color.colorPrimary),
                ContextCompat.getColor(context, R.color.widget_tab_normal)};
        ColorStateList tint = new ColorStateList(states, colors);
        bnve.setItemIconTintList(tint);
        bnve.setItemTextColor(tint);
        Menu menu = bnve.getMenu();
        for (int i = 0; i < TITLES.length; i++) {
            // Using i as both item id and order makes id 0 the home tab and id 4 the live tab.
            menu.add(Menu.NONE, i, i, TITLES[i]).setIcon(ICONS[i]);
        }
        addView(bnve, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public BottomNavigationViewEx getBnve() {
        return bnve;
    }

    public void setOnNavigationItemSelectedListener(final OnNavigationItemSelectedListener listener) {
        if (listener == null) {
            bnve.setOnItemSelectedListener(null);
            return;
        }
        bnve.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // The item id doubles as the position because the constructor gave each item its
                // index as id; tapping the third tab passes 2.
                return listener.onNavigationItemSelected(item, item.getItemId());
            }
        });
    }
}
