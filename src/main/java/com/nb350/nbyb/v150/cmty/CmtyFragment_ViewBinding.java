/*
 * Binds CmtyFragment's header, tab strip, pager and refresh layout fields to views looked up by id
 * under the given root, and sets all four back to null on unbind. findRequiredViewAsType throws if
 * any view is missing or has the wrong type. unbind may be called only once per binding; a second
 * call throws.
 */
package com.nb350.nbyb.v150.cmty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.v150.cmty.header.CmtyHomeHeader;
import com.nb350.nbyb.widget.NbRefreshLayout;

public class CmtyFragment_ViewBinding implements Unbinder {
    private CmtyFragment target;

    @UiThread
    public CmtyFragment_ViewBinding(CmtyFragment target, View source) {
        this.target = target;

        // The header reference bound here is the one CmtyFragment.onDestroy releases.
        target.header = Utils.findRequiredViewAsType(source, R.id.homeHeader, "field 'header'", CmtyHomeHeader.class);
        target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
        target.vpPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vpPager'", ViewPager.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", NbRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CmtyFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind fails at the null check above.
        this.target = null;

        target.header = null;
        target.rvTab = null;
        target.vpPager = null;
        target.srlRefresh = null;
    }
}
