/*
 * Binds the three @BindView fields of HomeFragment: the constructor looks each one up by id in the
 * inflated layout and stores it on the fragment, and unbind clears them.
 */
package com.nb350.nbyb.v160.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NbRefreshLayout;
import com.nb350.nbyb.widget.titleBar.NbHomeTitleBar;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if an id is missing or has the wrong
        // view type, so binding stops at the first bad id.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.nbRefreshLayout = Utils.findRequiredViewAsType(source, R.id.nbRefreshLayout, "field 'nbRefreshLayout'", NbRefreshLayout.class);
        target.homeTitleBar = Utils.findRequiredViewAsType(source, R.id.homeTitleBar, "field 'homeTitleBar'", NbHomeTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared first, so a second unbind throws instead of clearing a fragment
        // twice.
        HomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvList = null;
        target.nbRefreshLayout = null;
        target.homeTitleBar = null;
    }
}
