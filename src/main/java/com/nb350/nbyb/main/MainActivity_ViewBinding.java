/*
 * Finds the pager, bottom bar, push entry bar and publish button by id and stores them in
 * MainActivity's fields. unbind nulls those fields and may run only once.
 */
package com.nb350.nbyb.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.NoScrollViewPager;
import com.nb350.nbyb.widget.PushEntryView;
import com.nb350.nbyb.widget.bottomNav.NbBottomNavigation;
import com.nb350.nbyb.widget.publish_button.PublishButton;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // The one-argument form searches the window's decor view, which holds the whole content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup fails with the quoted field name if the id is missing or the view has
        // another type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.nbBottomNavigation = Utils.findRequiredViewAsType(source, R.id.nbBottomNavigation, "field 'nbBottomNavigation'", NbBottomNavigation.class);
        target.pushEntryView = Utils.findRequiredViewAsType(source, R.id.pushEntryView, "field 'pushEntryView'", PushEntryView.class);
        target.publishButton = Utils.findRequiredViewAsType(source, R.id.publishButton, "field 'publishButton'", PublishButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call throws, because the first cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.nbBottomNavigation = null;
        target.pushEntryView = null;
        target.publishButton = null;
    }
}
