/*
 * Base class for row presenters. Subclasses supply a layout id and look up their child views in
 * initViews, which bind calls after storing the row view that applyMargin and setPadding later act
 * on.
 */
package com.nb350.nbyb.comm.item;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

import com.nb350.nbyb.util.ViewUtils;

public abstract class ItemHolder {

    private View itemView;

    public abstract int getLayoutId();

    protected abstract void initViews(View itemView);

    public void bind(@NonNull View itemView) {
        this.itemView = itemView;
        initViews(itemView);
    }

    public void applyMargin(Rect rect) {
        ViewUtils.setMargins(itemView, rect);
    }

    public void setPadding(Rect rect) {
        if (itemView != null) {
            itemView.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        }
    }
}
