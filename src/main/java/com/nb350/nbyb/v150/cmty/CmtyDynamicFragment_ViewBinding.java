/*
 * Binds CmtyDynamicFragment's refresh layout and RecyclerView fields to views looked up by id
 * under the given root, and nulls them on unbind. Missing or mistyped views make
 * findRequiredViewAsType throw.
 */
package com.nb350.nbyb.v150.cmty;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NbRefreshLayout;

public class CmtyDynamicFragment_ViewBinding implements Unbinder {
    private CmtyDynamicFragment target;

    @UiThread
    public CmtyDynamicFragment_ViewBinding(CmtyDynamicFragment target, View source) {
        this.target = target;

        target.nbRefresh = Utils.findRequiredViewAsType(source, R.id.nbRefresh, "field 'nbRefresh'", NbRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CmtyDynamicFragment target = this.target;
        // unbind can succeed only once; after that target is null and a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.nbRefresh = null;
        target.recyclerView = null;
    }
}
