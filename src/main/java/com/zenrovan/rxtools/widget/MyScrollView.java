/*
 * A ScrollView that reports scroll changes to an optional listener and declines to intercept
 * mostly horizontal touch gestures, so those events reach the child views. Interception compares
 * distances summed since ACTION_DOWN, which resets the shared fields for each new gesture.
 */
package com.zenrovan.rxtools.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private ScrollViewListener scrollViewListener = null;

    private float verticalDistance;//纵向移动
    private float horizontalDistance;//横向移动

    private float lastX;
    private float lastY;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // A null listener, the default, simply turns off the callback.
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged2(this, x, y, oldx, oldy);
        }
        super.onScrollChanged(x, y, oldx, oldy);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        int action = ev.getAction();

        switch (action) {
            case MotionEvent.ACTION_DOWN:

                verticalDistance = 0;
                horizontalDistance = 0;
                lastX = ev.getX();
                lastY = ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:

                float x = ev.getX();
                float y = ev.getY();

                // Absolute steps are summed, so back-and-forth motion counts in full. For example,
                // x moves of +5 then -5 give 10 horizontal against 0 vertical.
                horizontalDistance += Math.abs(x - lastX);
                verticalDistance += Math.abs(y - lastY);

                lastX = x;
                lastY = y;

                // Ties go to super, so an equal split still lets the ScrollView take the drag.
                if (horizontalDistance > verticalDistance) {

                    return false;

                } else {
                    return super.onInterceptTouchEvent(ev);
                }

            default:
                //up事件直接交由super处理
                return super.onInterceptTouchEvent(ev);
        }
        // Only ACTION_DOWN reaches this line, and it is passed to super so the ScrollView records
        // where the gesture starts.
        return super.onInterceptTouchEvent(ev);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    public interface ScrollViewListener {
        void onScrollChanged2(View scrollView, int x, int y, int oldx, int oldy);
    }

}
