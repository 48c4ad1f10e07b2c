/*
 * Wires HomeFragment's bound fields to the views of its layout and sends clicks on the invitation
 * button, the search bar and the right-hand image to onViewClicked. The constructor finds the
 * views for five fields plus two views used only for clicks, and it keeps a reference to each
 * clickable view. unbind uses those references to clear the fragment's fields and detach all three
 * listeners, and it can run only once.
 */
package com.nb350.nbyb.view.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * These three fields hold the click sources so unbind can remove their listeners; llSearch and
     * ivImgRight are not fields of the fragment.
     */
    private View ivRedPaperEntranceView;
    private View llSearchView;
    private View ivImgRightView;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has the wrong type, so the layout
        // must contain all of these ids.
        target.llStatusBar = Utils.findRequiredViewAsType(source, R.id.llStatusBar, "field 'llStatusBar'", LinearLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.pageSuccessViewpager = Utils.findRequiredViewAsType(source, R.id.page_success_viewpager, "field 'pageSuccessViewpager'", ViewPager.class);
        target.pageError = Utils.findRequiredViewAsType(source, R.id.page_error, "field 'pageError'", RelativeLayout.class);
        View view;
        // This view is both a field and a click source, so it is found once as a plain View and
        // then cast, and the same object gets the listener.
        view = Utils.findRequiredView(source, R.id.ivRedPaperEntrance, "field 'ivRedPaperEntrance' and method 'onViewClicked'");
        target.ivRedPaperEntrance = Utils.castView(view, R.id.ivRedPaperEntrance, "field 'ivRedPaperEntrance'", ImageView.class);
        ivRedPaperEntranceView = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession and
        // passes one on to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Found only to attach the click handler; the fragment keeps no field for it.
        view = Utils.findRequiredView(source, R.id.llSearch, "method 'onViewClicked'");
        llSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivImgRight, "method 'onViewClicked'");
        ivImgRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first is what makes a second unbind throw above.
        this.target = null;

        // Clearing these fields lets the fragment let go of its views, so code that runs later
        // must check them for null, as HomeFragment's tab listener does.
        target.llStatusBar = null;
        target.magicIndicator = null;
        target.pageSuccessViewpager = null;
        target.pageError = null;
        target.ivRedPaperEntrance = null;

        // Detaching the listeners stops a later click from reaching the fragment after unbind.
        ivRedPaperEntranceView.setOnClickListener(null);
        ivRedPaperEntranceView = null;
        llSearchView.setOnClickListener(null);
        llSearchView = null;
        ivImgRightView.setOnClickListener(null);
        ivImgRightView = null;
    }
}
