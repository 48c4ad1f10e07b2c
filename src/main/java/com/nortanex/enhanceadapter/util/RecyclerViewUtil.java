/*
 * Turns a RecyclerView's item change animations on or off, leaving the other item animations as
 * they are.
 */
package com.nortanex.enhanceadapter.util;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

public class RecyclerViewUtil {

    /**
     * 修改RecyclerView的item动画开关
     */
    public static void changeItemAnimation(RecyclerView recyclerView, boolean open) {
        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();
        // Only a SimpleItemAnimator has this switch; any other animator, or null (which fails
        // instanceof), is left untouched.
        if (itemAnimator instanceof SimpleItemAnimator) {
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) itemAnimator;
            simpleItemAnimator.setSupportsChangeAnimations(open);
        }
    }

}
