/*
 * Skeleton for a control bar view. The constructor inflates the subclass's layout into this frame,
 * then calls findViews and then bindEvents, so by the time bindEvents runs the child views have
 * already been looked up. The abstract setters are how a container pushes title, theme, play
 * state, qualities and progress into the bar. The two listener lists carry clicks back out.
 */
package com.zenrovan.aliyunplayer.ui.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.zenrovan.aliyunplayer.common.PlayState;
import com.zenrovan.aliyunplayer.common.Theme;
import com.zenrovan.aliyunplayer.source.QualityInfo;
import com.zenrovan.aliyunplayer.view.control.widget.ControlActionListener;
import com.zenrovan.aliyunplayer.view.control.widget.ControlBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放控制界面基类：加载布局后依次调用 findViews 和 bindEvents
 */
public abstract class BaseControlView extends FrameLayout {

    protected final List<ControlActionListener> controlActionListenerList = new ArrayList<>();
    protected final List<ControlBarListener> controlBarListenerList = new ArrayList<>();

    public BaseControlView(Context context) {
        super(context);
        // These calls run inside the superclass constructor, before any subclass field
        // initialisers, so a subclass field that has an initialiser is set after findViews and
        // replaces what findViews stored in it.
        LayoutInflater.from(context).inflate(getViewResource(), this, true);
        findViews();
        bindEvents();
    }

    public abstract int getViewResource();

    public abstract void findViews();

    public abstract void bindEvents();

    public abstract void setTitle(String title);

    public abstract void setTheme(Theme theme);

    public abstract void setPlayState(PlayState playState);

    /**
     * Null hides the quality choice.
     */
    public abstract void setCurrentQuality(String quality);

    public abstract void setQualityList(List<QualityInfo> qualityList);

    public abstract void setVideoDuration(long duration);

    public abstract void setVideoPosition(int positionMs);

    public abstract void setVideoBufferPosition(int bufferPositionMs);

    public void addControlActionListener(ControlActionListener listener) {
        // Null and duplicate listeners are ignored, so each listener appears in the list at most
        // once.
        if (listener != null && !controlActionListenerList.contains(listener)) {
            controlActionListenerList.add(listener);
        }
    }

    public void removeControlActionListener(ControlActionListener listener) {
        controlActionListenerList.remove(listener);
    }

    public void addControlBarListener(ControlBarListener listener) {
        if (listener != null && !controlBarListenerList.contains(listener)) {
            controlBarListenerList.add(listener);
        }
    }

    public void removeControlBarListener(ControlBarListener listener) {
        controlBarListenerList.remove(listener);
    }
}
