// Part of the NewbieGuide replacement: shows the pages one by one and counts showings per label.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;

import java.util.List;

public class Controller {
    private static final String SP_NAME = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final int showCounts;
    private final OnGuideChangedListener onGuideChangedListener;
    private final List<GuidePage> guidePages;
    private final FrameLayout mParentView;
    private final SharedPreferences sp;

    private int current;
    private GuideLayout currentLayout;
    private boolean isShowing;

    Controller(Builder builder) {
        activity = builder.activity;
        label = builder.label;
        alwaysShow = builder.alwaysShow;
        showCounts = builder.showCounts;
        onGuideChangedListener = builder.onGuideChangedListener;
        guidePages = builder.guidePages;
        // The stub hangs every guide page on the window's decor view, so the dim layer spans the
        // whole window. The library by default attaches it to the activity's content view
        // (android.R.id.content), or to an anchor view set on the builder.
        mParentView = (FrameLayout) activity.getWindow().getDecorView();
        sp = activity.getSharedPreferences(SP_NAME, Activity.MODE_PRIVATE);
    }

    /**
     * Shows the first page, unless this label was already shown showCounts times and alwaysShow is off.
     */
    public void show() {
        final int showed = sp.getInt(label, 0);
        if (!alwaysShow && showed >= showCounts) {
            return;
        }
        if (isShowing) {
            return;
        }
        isShowing = true;
        mParentView.post(new Runnable() {
            @Override
            public void run() {
                if (guidePages == null || guidePages.isEmpty()) {
                    throw new IllegalStateException("there is no guide to show!! Please add at least one Page.");
                }
                current = 0;
                showGuidePage();
                if (onGuideChangedListener != null) {
                    onGuideChangedListener.onShowed(Controller.this);
                }
                sp.edit().putInt(label, showed + 1).apply();
            }
        });
    }

    public void showPage(int position) {
        if (position < 0 || position > guidePages.size() - 1) {
            throw new IllegalArgumentException("The Guide page position is out of range. current:" + position
                    + ", range: [ 0, " + guidePages.size() + " )");
        }
        if (current == position) {
            return;
        }
        current = position;
        if (currentLayout != null) {
            currentLayout.setOnGuideLayoutDismissListener(new GuideLayout.OnGuideLayoutDismissListener() {
                @Override
                public void onGuideLayoutDismiss(GuideLayout guideLayout) {
                    showGuidePage();
                }
            });
            currentLayout.remove();
        } else {
            showGuidePage();
        }
    }

    public void showPreviewPage() {
        showPage(current - 1);
    }

    private void showGuidePage() {
        GuidePage page = guidePages.get(current);
        GuideLayout guideLayout = new GuideLayout(activity, page, this);
        guideLayout.setOnGuideLayoutDismissListener(new GuideLayout.OnGuideLayoutDismissListener() {
            @Override
            public void onGuideLayoutDismiss(GuideLayout guideLayout) {
                showNextOrRemove();
            }
        });
        mParentView.addView(guideLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        currentLayout = guideLayout;
    }

    private void showNextOrRemove() {
        if (current < guidePages.size() - 1) {
            current++;
            showGuidePage();
        } else {
            currentLayout = null;
            isShowing = false;
            if (onGuideChangedListener != null) {
                onGuideChangedListener.onRemoved(this);
            }
        }
    }

    /**
     * Takes the guide away at once.
     */
    public void remove() {
        if (currentLayout != null && currentLayout.getParent() != null) {
            ViewGroup parent = (ViewGroup) currentLayout.getParent();
            parent.removeView(currentLayout);
            currentLayout = null;
            isShowing = false;
            if (onGuideChangedListener != null) {
                onGuideChangedListener.onRemoved(this);
            }
        }
    }

    public void resetLabel() {
        resetLabel(label);
    }

    public void resetLabel(String label) {
        sp.edit().putInt(label, 0).apply();
    }
}
