package com.nb350.nbyb.v150.live_room.talk.cover.guessing;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 竞猜act
 */
public class GuessAct extends FrameLayout {

    public GuessAct(@NonNull Context context) {
        this(context, null);
    }

    public GuessAct(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, passing no attributes and a default style of 0.
     */
    public GuessAct(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * 添加竞猜内容视图，返回竞猜内容View
     */
    public GuessContentView addGuessContent() {
        // Each call adds another content view that fills this layout and is drawn above any added
        // earlier. The caller fills the returned view.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        GuessContentView guessContentView = new GuessContentView(getContext());
        addView(guessContentView.rootView, params);
        return guessContentView;
    }
}
