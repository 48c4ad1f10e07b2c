// Part of the NewbieGuide replacement: a highlight over a view, grown by padding.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighlightView implements HighLight {
    private final View mHole;
    private final Shape shape;
    private final int round;
    private final int padding;
    private RelativeGuide relativeGuide;

    public HighlightView(View mHole, Shape shape, int round, int padding) {
        this.mHole = mHole;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
    }

    public void setRelativeGuide(RelativeGuide relativeGuide) {
        this.relativeGuide = relativeGuide;
    }

    @Override
    public Shape getShape() {
        return shape;
    }

    @Override
    public RectF getRectF(View target) {
        if (mHole == null) {
            throw new IllegalArgumentException("the highlight view is null!");
        }
        int[] holeLocation = new int[2];
        int[] targetLocation = new int[2];
        mHole.getLocationInWindow(holeLocation);
        target.getLocationInWindow(targetLocation);
        RectF rectF = new RectF();
        rectF.left = holeLocation[0] - targetLocation[0] - padding;
        rectF.top = holeLocation[1] - targetLocation[1] - padding;
        rectF.right = rectF.left + mHole.getWidth() + 2 * padding;
        rectF.bottom = rectF.top + mHole.getHeight() + 2 * padding;
        return rectF;
    }

    @Override
    public float getRadius() {
        if (mHole == null) {
            throw new IllegalArgumentException("the highlight view is null!");
        }
        return Math.max(mHole.getWidth() / 2, mHole.getHeight() / 2) + padding;
    }

    @Override
    public int getRound() {
        return round;
    }

    @Override
    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}
