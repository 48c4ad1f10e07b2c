/*
 * Turns raw touches into player gestures. A GestureDetector classifies each touch sequence and
 * reports it to the single GestureListener, and the touch listener adds a scroll-end callback on
 * release or cancel. Each sequence starts with no mode. The first scroll picks seek if the motion
 * is mostly horizontal, otherwise brightness on the left half or volume on the right half. Later
 * scrolls in that sequence go to the matching callback until the next down. A locked screen blocks
 * scrolls and double taps, but not down or single taps.
 */
package com.zenrovan.aliyunplayer.ui.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.zenrovan.aliyunplayer.common.PlayerEvent;
import com.zenrovan.aliyunplayer.common.ScreenLockable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 手势View
 * */
public class TouchGestureView extends View implements ScreenLockable {

    /**
     * May be null; every callback checks it before calling.
     */
    private GestureListener gestureListener;

    @Retention(RetentionPolicy.SOURCE)
    private @interface GestureMarker {
    }

    private static final int GESTURE_NONE = 0;  //无
    private static final int GESTURE_VOLUME = 1;//音量
    private static final int GESTURE_BRIGHTNESS = 2;//亮度
    private static final int GESTURE_SEEK = 3; //进度


    /**
     * Reset to GESTURE_NONE on each down and set by the first scroll of a sequence.
     */
    private int gestureMode = GESTURE_NONE;

    /**
     * Set only by seek scrolls, so onScrollEnd fires after a seek but never after a brightness or
     * volume scroll.
     */
    private boolean scrolling = false;
    private boolean gestureEnabled = true;
    private boolean seekEnabled = true;
    private boolean screenLocked = false;

    public TouchGestureView(Context context) {
        super(context);
        initGestures(context);
    }

    public TouchGestureView(Context context,  AttributeSet attrs) {
        super(context, attrs);
        initGestures(context);
    }

    public TouchGestureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestures(context);
    }

    public void setSeekEnabled(boolean seekEnabled) {
        this.seekEnabled = seekEnabled;
    }

    private void initGestures(Context context) {
        // 手势监听
        GestureDetector gestureDetector = new GestureDetector(context, new GestureDetectorHandler());
        // With long press enabled, holding still would trigger a long press and stop the detector
        // from reporting later movement as scrolls.
        gestureDetector.setIsLongpressEnabled(false);//关闭长点击事件

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // Checked before the event reaches the detector, and the flag is cleared so the
                // scroll end is reported once per sequence.
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scrolling) {
                    if (gestureListener != null) {
                        //滑动结束
                        gestureListener.onScrollEnd(event);
                    }
                    scrolling = false;
                }
                // Because onDown returns true, the detector's result keeps the rest of the
                // sequence coming to this view.
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    // 手势回调
    private class GestureDetectorHandler extends GestureDetector.SimpleOnGestureListener {

        /**
         * The horizontal distance must exceed the vertical one by more than this many pixels for a
         * seek.
         */
        private int axisSlop = 1;

        // Handle the double click
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (!gestureEnabled) {
                return false;
            }

            if (screenLocked) {
                return false;
            }

            if (gestureListener != null) {
                gestureListener.onDoubleTap(e);
            }

            return super.onDoubleTap(e);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Clears the state left by the previous sequence. Returning true is what lets later
            // scroll and tap events arrive.
            scrolling = false;
            gestureMode = GESTURE_NONE;

            if (gestureListener != null) {
                gestureListener.onDown(e);
            }

            return true;
        }

        // Handle the scroll
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent currentEvent, float distanceX, float distanceY) {
            if (!gestureEnabled) {
                return false;
            }

            if (screenLocked) {
                return false;
            }

            // The first scroll only picks the mode and reports nothing; callbacks start from the
            // second scroll. Example: distanceX -12 and distanceY 3 gives 12 - 3 = 9, which is
            // more than 1, so the mode is seek. distanceX 2 and distanceY 8 with e1's x below half
            // the width (integer division) gives brightness.
            switch (gestureMode) {
                case GESTURE_NONE: //初始状态
                    if (Math.abs(distanceX) - Math.abs(distanceY) > axisSlop) {
                        //X轴的距离大于Y轴，认为是在seek，否则是亮度或者音量 设置模式为 触发拖动进度
                        gestureMode = GESTURE_SEEK;
                    } else if (e1.getX() < getWidth() / 2) {
                        //认为是在左边，触摸屏幕左侧，更改亮度 触发调整亮度
                        gestureMode = GESTURE_BRIGHTNESS;
                    } else {
                        //触摸屏幕右侧，更改声音 触发调整声音
                        gestureMode = GESTURE_VOLUME;
                    }
                    break;
                case GESTURE_BRIGHTNESS: //触发调整亮度
                    if (gestureListener != null) {
                        gestureListener.onBrightnessScroll(e1, currentEvent, distanceX, distanceY);
                    }
                    break;
                case GESTURE_SEEK: //触发拖动进度
                    // When seek is disabled the mode stays seek for the whole sequence, so the
                    // sequence does nothing and scrolling stays false.
                    if (!seekEnabled) {
                        return false;
                    }
                    if (gestureListener != null) {
                        gestureListener.onSeekScroll(e1, currentEvent, distanceX, distanceY);
                    }
                    scrolling = true;
                    break;

                case GESTURE_VOLUME: //触发调整声音
                    if (gestureListener != null) {
                        gestureListener.onVolumeScroll(e1, currentEvent, distanceX, distanceY);
                    }
                    break;

            }

            return true;
        }

        /**
         * Called only after the detector rules out a double tap. Unlike scroll and double tap,
         * this is not blocked by screen lock.
         */
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (!gestureEnabled) {
                return false;
            }

            if (gestureListener != null) {
                gestureListener.onSingleTap(e);
            }

            return super.onSingleTapConfirmed(e);
        }
    }

    public void setScreenLocked(boolean screenLocked) {
        this.screenLocked = screenLocked;
    }

    public void setScreenLockStatus(boolean locked) {
        setScreenLocked(locked);
    }

    /**
     * Seeking is allowed only for a positive duration, so zero or an unknown duration turns seek
     * scrolls off.
     */
    public void setVideoDuration(long duration) {
        setSeekEnabled(duration > 0);
    }

    @Override
    public void unlockScreen() {
        setScreenLockStatus(false);
    }

    @Override
    public void lockScreen(PlayerEvent event) {
        this.setScreenLockStatus(true);
    }

    @Override
    public void reset() {

    }

    public void setGestureListener(GestureListener gestureListener) {
        this.gestureListener = gestureListener;
    }
}
