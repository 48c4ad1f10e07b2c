/*
 * Sets the refresh spinner to the app primary colour in the constructor. Both constructors run
 * that line, so instances made in XML and in code look the same.
 */
package com.nb350.nbyb.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nb350.nbyb.R;

/**
 * The app's pull-to-refresh container, a SwipeRefreshLayout in the app colour.
 */
public class NbRefreshLayout extends SwipeRefreshLayout {

    public NbRefreshLayout(Context context) {
        this(context, null);
    }

    public NbRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColorSchemeColors(ContextCompat.getColor(context, R.color.colorPrimary));
    }
}
