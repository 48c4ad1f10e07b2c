// Replacement for SpringView (not served by a registry): base of the pull-down headers.
package com.liaoinstan.springview.container;

import android.view.View;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseHeader implements SpringView.DragHander {

    @Override
    public int getDragLimitHeight(View rootView) {
        if (rootView.getMeasuredHeight() == 0) {
            // Not laid out yet (a refresh called before the first layout).
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            rootView.measure(unspecified, unspecified);
        }
        return rootView.getMeasuredHeight();
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }
}
