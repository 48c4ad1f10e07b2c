/*
 * Callbacks raised by a touch-gesture view: down, single and double tap, end of a scroll, and
 * three scroll kinds (brightness, seek, volume). Each scroll kind receives the gesture's first
 * event, the current event and the scroll distance. GestureListenerAdapter implements every method
 * as an empty body, so a caller can subclass it and override only what it needs.
 */
package com.zenrovan.aliyunplayer.ui.gesture;

import android.view.MotionEvent;

/**
 * 手势监听
 * */
public interface GestureListener {
    void onBrightnessScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY);

    void onDoubleTap(MotionEvent event);

    void onDown(MotionEvent event);

    void onScrollEnd(MotionEvent event);

    void onSeekScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY);

    void onSingleTap(MotionEvent event);

    void onVolumeScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY);

    class GestureListenerAdapter implements GestureListener {

        @Override
        public void onBrightnessScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        }

        @Override
        public void onDoubleTap(MotionEvent event) {
        }

        @Override
        public void onDown(MotionEvent event) {
        }

        @Override
        public void onScrollEnd(MotionEvent event) {
        }

        @Override
        public void onSeekScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        }

        @Override
        public void onSingleTap(MotionEvent event) {
        }

        @Override
        public void onVolumeScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        }

    }
}
