/*
 * Fills GroupEntryActivity's four view fields from a source view and nulls them on unbind. The
 * single-argument constructor searches the window's decor view, so the activity's content must
 * already be set when it runs. Each lookup fails if its id is absent or has the wrong type. Unbind
 * works once, since target is cleared first and a repeat call throws.
 */
package com.nb350.nbyb.im.group.entry;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.CommonTitleBar;

public class GroupEntryActivity_ViewBinding implements Unbinder {
    private GroupEntryActivity target;

    @UiThread
    public GroupEntryActivity_ViewBinding(GroupEntryActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the content layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupEntryActivity_ViewBinding(GroupEntryActivity target, View source) {
        this.target = target;

        target.commonTitleBar = Utils.findRequiredViewAsType(source, R.id.commonTitleBar, "field 'commonTitleBar'", CommonTitleBar.class);
        // IMServiceView resolves to the class in this same package, so no import is needed.
        target.imServiceView = Utils.findRequiredViewAsType(source, R.id.imServiceView, "field 'imServiceView'", IMServiceView.class);
        target.rvNavigateTab = Utils.findRequiredViewAsType(source, R.id.rv_navigateTab, "field 'rvNavigateTab'", RecyclerView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupEntryActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.commonTitleBar = null;
        target.imServiceView = null;
        target.rvNavigateTab = null;
        target.viewPager = null;
    }
}
