// Replacement for RollViewPager (not served by a registry): a row of dots, one drawable for the current page and one for the others.
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jude.rollviewpager.HintView;

/**
 * initView rebuilds one ImageView per page with the normal drawable and then focuses dot 0;
 * setCurrent ignores indexes outside the dots and moves focus away from the last one.
 */
public abstract class ShapeHintView extends LinearLayout implements HintView {

    private ImageView[] mDots;
    private Drawable dotFocus;
    private Drawable dotNormal;
    private int lastPosition = 0;

    public ShapeHintView(Context context) {
        super(context);
    }

    public abstract Drawable makeFocusDrawable();

    public abstract Drawable makeNormalDrawable();

    @Override
    public void initView(int length, int gravity) {
        removeAllViews();
        setOrientation(HORIZONTAL);
        setGravity(gravity == Gravity.LEFT || gravity == Gravity.RIGHT ? gravity | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        lastPosition = 0;
        mDots = new ImageView[length];
        dotFocus = makeFocusDrawable();
        dotNormal = makeNormalDrawable();
        for (int i = 0; i < length; i++) {
            mDots[i] = new ImageView(getContext());
            LayoutParams dotLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            dotLp.setMargins(10, 0, 10, 0);
            mDots[i].setLayoutParams(dotLp);
            mDots[i].setImageDrawable(dotNormal);
            addView(mDots[i]);
        }
        setCurrent(0);
    }

    @Override
    public void setCurrent(int current) {
        if (mDots == null || current < 0 || current >= mDots.length) {
            return;
        }
        if (lastPosition < mDots.length) {
            mDots[lastPosition].setImageDrawable(dotNormal);
        }
        mDots[current].setImageDrawable(dotFocus);
        lastPosition = current;
    }
}
