/*
 * Shows a single group-style row by reusing GroupItem's layout and binding inside this layout,
 * with the item's tag turned on.
 */
package com.nb350.nbyb.im.group.entry;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.nb350.nbyb.im.group.common.item.GroupItem;

public class IMServiceView extends RelativeLayout {
    private GroupItem item = new GroupItem();

    public IMServiceView(Context context) {
        this(context, null);
    }

    public IMServiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMServiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With attach true, inflate returns this view as the root, so bindViews finds the row's
        // children under it.
        item.bindViews(LayoutInflater.from(context).inflate(item.getLayoutId(), this, true));
        item.showTag();
    }

}
