/*
 * Connects SearchFragment's annotated view fields to the inflated layout and wires clicks on the
 * clear-history icon to onViewClicked. The constructor looks up each view by id and fails with the
 * given field description if a required view is missing or has the wrong type. unbind reverses
 * this: it nulls every field and detaches the click listener so the fragment no longer refers to
 * the views.
 */
package com.nb350.nbyb.v150.search.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class SearchFragment_ViewBinding implements Unbinder {
    private SearchFragment target;
    private View iconView;

    @UiThread
    public SearchFragment_ViewBinding(SearchFragment target, View source) {
        this.target = target;

        target.rvHistoryWord =
                Utils.findRequiredViewAsType(source, R.id.rv_historyWord, "field 'rvHistoryWord'",
                        RecyclerView.class);
        target.tvHistoryWord =
                Utils.findRequiredViewAsType(source, R.id.tv_historyWord, "field 'tvHistoryWord'",
                        TextView.class);
        // One lookup serves both the field and the click handler, so the view is kept in iconView
        // for detaching later.
        View view = Utils.findRequiredView(source, R.id.iv_historyWord, "field 'ivHistoryWord' and method 'onViewClicked'");
        target.ivHistoryWord = Utils.castView(view, R.id.iv_historyWord, "field 'ivHistoryWord'",
                ImageView.class);
        iconView = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap opens the
        // dialog once.
        iconView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvHotWord = Utils.findRequiredViewAsType(source, R.id.tv_hotWord, "field 'tvHotWord'", TextView.class);
        target.rvHotWord = Utils.findRequiredViewAsType(source, R.id.rv_hotWord, "field 'rvHotWord'", RecyclerView.class);
        target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchFragment target = this.target;
        // A second unbind call fails here instead of touching fields that are already cleared.
        if (null == target) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvHistoryWord = null;
        target.tvHistoryWord = null;
        target.ivHistoryWord = null;
        target.tvHotWord = null;
        target.rvHotWord = null;
        target.ivNodata = null;
        target.tvNodata = null;

        iconView.setOnClickListener(null);
        iconView = null;
    }
}
