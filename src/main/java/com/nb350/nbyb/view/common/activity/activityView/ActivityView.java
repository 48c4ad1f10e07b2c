/*
 * A full-size container for overlay views. addGuessView builds a GuessListener, adds the
 * listener's view to fill the layout and returns the listener so the caller can drive it. Every
 * constructor chains to the three-argument super constructor.
 */
package com.nb350.nbyb.view.common.activity.activityView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.nb350.nbyb.view.common.activity.activityView.guess.GuessListener;

public class ActivityView extends FrameLayout {

    public ActivityView(Context context) {
        this(context, null);
    }

    public ActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public GuessListener addGuessView() {
        // -1 is LayoutParams.MATCH_PARENT, so the guess view covers this container in both
        // directions.
        LayoutParams params = new LayoutParams(-1, -1);
        GuessListener guessListener = new GuessListener(getContext());
        addView(guessListener.view, params);
        return guessListener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
