/*
 * Binds a MessageSystemActivity's fields to views found in a source view tree, and routes clicks
 * on the back icon and the right-hand title text to the activity's onViewClicked. The constructor
 * does all the binding, and unbind undoes it. The back and right views are also kept here so that
 * unbind can remove their listeners. unbind may run only once per binding, because a second call
 * throws.
 */
package com.nb350.nbyb.view.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.nb350.nbyb.R;

public class MessageSystemActivity_ViewBinding implements Unbinder {
    private MessageSystemActivity target;

    /**
     * Kept so unbind can detach the listener even after the activity's own field has been nulled.
     */
    private View titleviewIvBackView;
    private View titleviewTvRightView;

    public MessageSystemActivity_ViewBinding(final MessageSystemActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup: if the id is missing from the source tree, the error raised includes
        // this description string.
        view = Utils.findRequiredView(source, R.id.titleview_iv_back, "field 'titleviewIvBack' and method 'onViewClicked'");
        target.titleviewIvBack = Utils.castView(view, R.id.titleview_iv_back, "field 'titleviewIvBack'", ImageView.class);
        titleviewIvBackView = view;
        // The debouncing listener drops repeat clicks that arrive before the previous click has
        // finished dispatching, so onViewClicked runs once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleviewTvTitle = Utils.findRequiredViewAsType(source, R.id.titleview_tv_title, "field 'titleviewTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.titleview_tv_right, "field 'titleviewTvRight' and method 'onViewClicked'");
        target.titleviewTvRight = Utils.castView(view, R.id.titleview_tv_right, "field 'titleviewTvRight'", TextView.class);
        titleviewTvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.titleviewRlContainer = Utils.findRequiredViewAsType(source, R.id.titleview_rl_container, "field 'titleviewRlContainer'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springView, "field 'springView'", SpringView.class);
    }

    @Override
    public void unbind() {
        // The local copy keeps the activity reachable for clearing, while the field is nulled
        // first so that any later call fails the null check.
        MessageSystemActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titleviewIvBack = null;
        target.titleviewTvTitle = null;
        target.titleviewTvRight = null;
        target.titleviewRlContainer = null;
        target.recyclerView = null;
        target.springView = null;

        // Removing the listeners matters because each anonymous listener holds a reference to the
        // activity.
        titleviewIvBackView.setOnClickListener(null);
        titleviewIvBackView = null;
        titleviewTvRightView.setOnClickListener(null);
        titleviewTvRightView = null;
    }
}
