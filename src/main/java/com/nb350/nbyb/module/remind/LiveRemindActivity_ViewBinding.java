/*
 * Wires the remind screen's views into the activity's fields and routes clicks on the back arrow,
 * the switch and the header container to the activity's single onViewClicked handler. The
 * constructor looks up each view by id under the given root, stores it on the activity, and keeps
 * its own reference to the three clickable views. unbind must run once, after binding. It clears
 * the activity's view fields and detaches those listeners, and a second call throws.
 */
package com.nb350.nbyb.module.remind;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.iosuiswitch.IOSSwitchView;

public class LiveRemindActivity_ViewBinding implements Unbinder {
    private LiveRemindActivity target;

    /**
     * These three views are held apart from the activity's fields so that unbind can still reach
     * them and remove their listeners after it has nulled those fields.
     */
    private View viewBack;
    private View viewIosSwitch;
    private View viewHeaderContainer;

    @UiThread
    public LiveRemindActivity_ViewBinding(LiveRemindActivity target) {
        // With no root given, the search starts at the window's decor view, so the content view
        // must already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveRemindActivity_ViewBinding(final LiveRemindActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description if the id is absent from the layout,
        // and castView throws if the view is not an ImageView, so a layout change fails here
        // instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
        target.titleviewIvBack = Utils.castView(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
        viewBack = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled. The anonymous listener captures target, which is why unbind has to remove
        // it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three clickable views share this one handler, which has to tell them apart
                // by view id.
                target.onViewClicked(v);
            }
        });
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        target.titleviewTvRight = Utils.findRequiredViewAsType(source, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
        target.titleviewRlContainer = Utils.findRequiredViewAsType(source, R.id.titleview_rl_container, "field 'titleviewRlContainer'", RelativeLayout.class);
        target.tvChooseAll = Utils.findRequiredViewAsType(source, R.id.tv_chooseAll, "field 'tvChooseAll'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iosSwitchView, "field 'iosSwitchView' and method 'onViewClicked'");
        target.iosSwitchView = Utils.castView(view, R.id.iosSwitchView, "field 'iosSwitchView'", IOSSwitchView.class);
        viewIosSwitch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
        view = Utils.findRequiredView(source, R.id.rl_headerContainer, "field 'rlHeaderContainer' and method 'onViewClicked'");
        target.rlHeaderContainer = Utils.castView(view, R.id.rl_headerContainer, "field 'rlHeaderContainer'", RelativeLayout.class);
        viewHeaderContainer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        final LiveRemindActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleviewIvBack = null;
        target.titleviewTvTitle = null;
        target.titleviewTvRight = null;
        target.titleviewRlContainer = null;
        target.tvChooseAll = null;
        target.iosSwitchView = null;
        target.recyclerView = null;
        target.springView = null;
        target.rlHeaderContainer = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewIosSwitch.setOnClickListener(null);
        viewIosSwitch = null;
        viewHeaderContainer.setOnClickListener(null);
        viewHeaderContainer = null;
    }
}
