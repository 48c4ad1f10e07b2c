/*
 * Finds the fragment's two views by id when it is constructed and stores them in its fields.
 * unbind clears them and can run only once: a second call throws IllegalStateException because
 * target is already null.
 */
package com.nb350.nbyb.v150.teacher_homepage.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NbRefreshLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
    private DynamicFragment target;

    @UiThread
    public DynamicFragment_ViewBinding(DynamicFragment target, View source) {
        this.target = target;

        // Fails when the id is missing or the view is not of the given class, and the quoted field
        // name appears in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.nbRefresh = Utils.findRequiredViewAsType(source, R.id.nbRefresh, "field 'nbRefresh'", NbRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.nbRefresh = null;
    }
}
