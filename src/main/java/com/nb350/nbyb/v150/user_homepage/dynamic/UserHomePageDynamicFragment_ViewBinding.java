/*
 * Binds the fragment's two view fields from the inflated layout and clears them again on unbind,
 * using ButterKnife utilities. The constructor needs a source view that already contains both ids.
 * unbind may run only once per binding.
 */
package com.nb350.nbyb.v150.user_homepage.dynamic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.publish_button.PublishButton;

/**
 * @Note UserHomePageDynamicFragment的视图绑定
 */
public class UserHomePageDynamicFragment_ViewBinding implements Unbinder {

    private UserHomePageDynamicFragment target;

    @UiThread
    public UserHomePageDynamicFragment_ViewBinding(UserHomePageDynamicFragment target, View source) {
        this.target = target;

        // The call throws if the id is missing or the view has another type; the quoted text names
        // the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.publishButton = Utils.findRequiredViewAsType(source, R.id.publishButton, "field 'publishButton'", PublishButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserHomePageDynamicFragment target = this.target;
        // A second unbind reaches this check and throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference first makes any later unbind fail fast at the check above.
        this.target = null;

        target.recyclerView = null;
        target.publishButton = null;
    }
}
