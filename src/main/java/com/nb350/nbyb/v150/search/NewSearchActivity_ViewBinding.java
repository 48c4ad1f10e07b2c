/*
 * Binds the search bar and pager fields of NewSearchActivity by id, and sets them back to null on
 * unbind.
 */
package com.nb350.nbyb.v150.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NoScrollViewPager;

public class NewSearchActivity_ViewBinding implements Unbinder {
    private NewSearchActivity target;

    @UiThread
    public NewSearchActivity_ViewBinding(NewSearchActivity target) {
        // For an activity, the window's decor view is the root that is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewSearchActivity_ViewBinding(NewSearchActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or belongs to a view of another type.
        target.searchBar = Utils.findRequiredViewAsType(source, R.id.searchBar, "field 'searchBar'", SearchBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSearchActivity target = this.target;
        // Calling unbind twice throws instead of clearing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchBar = null;
        target.viewPager = null;
    }
}
