/*
 * Connects a GuessContentAdapter.ListHolder to its inflated row. The constructor looks up each
 * bound view by id and assigns it to the holder's fields. It also routes the four clickable views
 * to the holder's onViewClicked. unbind reverses both steps, and it can run only once per binding.
 */
package com.nb350.nbyb.view.common.activity.activityView.guess.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class GuessContentAdapter$ListHolder_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind. unbind uses this to refuse a second call.
     */
    private GuessContentAdapter.ListHolder target;

    /**
     * The four clickable views are kept here so unbind can detach their listeners even after the
     * holder's own fields have been nulled.
     */
    private View viewRlPostive;
    private View viewRlNegative;
    private View viewTvPostiveBtn;
    private View viewTvNegativeBtn;

    /**
     * Views are looked up under source, the row root. A missing id or a view of the wrong type
     * makes Butter Knife fail at once, with the quoted field description in the message, rather
     * than leaving a null field.
     */
    public GuessContentAdapter$ListHolder_ViewBinding(final GuessContentAdapter.ListHolder target, View source) {
        this.target = target;

        View view;
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvPostiveName = Utils.findRequiredViewAsType(source, R.id.tvPostiveName, "field 'tvPostiveName'", TextView.class);
        target.pbPostive = Utils.findRequiredViewAsType(source, R.id.pbPostive, "field 'pbPostive'", ProgressBar.class);
        target.tvPostiveNum = Utils.findRequiredViewAsType(source, R.id.tvPostiveNum, "field 'tvPostiveNum'", TextView.class);
        // Lookup and cast are split for click targets because the untyped view is also needed to
        // attach the listener and to be remembered for unbind.
        view = Utils.findRequiredView(source, R.id.rlPostive, "field 'rlPostive' and method 'onViewClicked'");
        target.rlPostive = Utils.castView(view, R.id.rlPostive, "field 'rlPostive'", RelativeLayout.class);
        viewRlPostive = view;
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the
        // main thread, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvNegativeName = Utils.findRequiredViewAsType(source, R.id.tvNegativeName, "field 'tvNegativeName'", TextView.class);
        target.pbNegative = Utils.findRequiredViewAsType(source, R.id.pbNegative, "field 'pbNegative'", ProgressBar.class);
        target.tvNegativeNum = Utils.findRequiredViewAsType(source, R.id.tvNegativeNum, "field 'tvNegativeNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlNegative, "field 'rlNegative' and method 'onViewClicked'");
        target.rlNegative = Utils.castView(view, R.id.rlNegative, "field 'rlNegative'", RelativeLayout.class);
        viewRlNegative = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivPostiveImg = Utils.findRequiredViewAsType(source, R.id.ivPostiveImg, "field 'ivPostiveImg'", ImageView.class);
        // The bet button and its surrounding area share one handler. onViewClicked tells them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.tvPostiveBtn, "field 'tvPostiveBtn' and method 'onViewClicked'");
        target.tvPostiveBtn = Utils.castView(view, R.id.tvPostiveBtn, "field 'tvPostiveBtn'", TextView.class);
        viewTvPostiveBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivNegativeImg = Utils.findRequiredViewAsType(source, R.id.ivNegativeImg, "field 'ivNegativeImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tvNegativeBtn, "field 'tvNegativeBtn' and method 'onViewClicked'");
        target.tvNegativeBtn = Utils.castView(view, R.id.tvNegativeBtn, "field 'tvNegativeBtn'", TextView.class);
        viewTvNegativeBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears every field on the holder and every click listener, so neither the views nor the
     * anonymous listeners keep the holder reachable.
     */
    @Override
    public void unbind() {
        GuessContentAdapter.ListHolder target = this.target;
        // The local copy is checked and the field nulled before any clearing, so a repeated call
        // fails instead of dereferencing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        target.tvTitle = null;
        target.tvState = null;
        target.tvPostiveName = null;
        target.pbPostive = null;
        target.tvPostiveNum = null;
        target.rlPostive = null;
        target.tvNegativeName = null;
        target.pbNegative = null;
        target.tvNegativeNum = null;
        target.rlNegative = null;
        target.ivPostiveImg = null;
        target.tvPostiveBtn = null;
        target.ivNegativeImg = null;
        target.tvNegativeBtn = null;

        // Detaching the listeners matters because each anonymous listener captured target, and the
        // views could outlive this binding.
        viewRlPostive.setOnClickListener(null);
        viewRlPostive = null;
        viewRlNegative.setOnClickListener(null);
        viewRlNegative = null;
        viewTvPostiveBtn.setOnClickListener(null);
        viewTvPostiveBtn = null;
        viewTvNegativeBtn.setOnClickListener(null);
        viewTvNegativeBtn = null;
    }
}
