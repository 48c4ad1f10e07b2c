/*
 * Overlay that shows an icon and a text for a seek, brightness or volume gesture, and holds the
 * arithmetic that turns a gesture into a clamped target value. Each show method computes the
 * value, sets the icon and text, then calls showAndAutoHide, which makes the view visible and
 * posts HideTipTask 800 ms later. The view inflates its layout into itself and starts hidden.
 */
package com.zenrovan.aliyunplayer.ui.gesture;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrovan.aliyunplayer.util.TimeFormatter;
import com.zenrovan.demo.aliyunplayer.R;

/**
 * 手势提示View
 * */
public class GestureTipView extends RelativeLayout {

    private TextView messageText;
    private ImageView iconView;
    private HideTipTask hideTask;

    public GestureTipView(Context context) {
        super(context);
        initView(context);
    }

    public GestureTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GestureTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.alivc_dialog_gesture_tip, this, true);
        iconView = findViewById(R.id.gesture_image);
        messageText = findViewById(R.id.gesture_text);
        hideTask = new HideTipTask();
        setVisibility(GONE);
    }

    /**
     * The timer is only restarted when the view was hidden. While the tip is visible, repeated
     * calls just change its content, and the hide posted when it first appeared still fires 800 ms
     * after that. removeCallbacks keeps at most one pending hide.
     */
    private void showAndAutoHide() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            removeCallbacks(hideTask);
            postDelayed(hideTask, 800L);
        }
    }

    private void setImageLevel(int level) {
        iconView.setImageLevel(level);
    }

    private void setImageResource(int resId) {
        iconView.setImageResource(resId);
    }

    private void setText(String message) {
        messageText.setText(message);
    }

    /**
     * The duration is read as milliseconds. The longer the media, the more the swipe is divided,
     * which gives finer control: 1 hour or more by 10, over 30 minutes by 5, over 10 by 3, over 3
     * by 2, and otherwise the swipe is used unchanged. Example: a 25-minute duration gives 25
     * minutes, so a swipe of 3000 becomes 1000 (long division truncates), and 60000 + 1000 =
     * 61000. The result is clamped to the range 0 to duration and then cast to int.
     */
    public int calculateSeekPosition(long duration, long currentPosition, long swipeDistance) {
        // Divide total duration into groups: an hour or more, more than 30, 10 or 3 minutes
        //将总时长分成几组。例如：1小时以上，超过30分钟、10分钟或3分钟
        long temp = duration / 1000 / 60;
        int hours = (int) (temp / 60);
        int minutes = (int) (temp % 60);
        if (hours >= 1) {
            //1小时以上的
            //调整精度缩小10倍
            swipeDistance = swipeDistance / 10;
        } else {
            if (minutes > 30) {
                //半小时
                swipeDistance /= 5;
            } else if (minutes > 10) {
                //10分钟
                swipeDistance /= 3;
            } else if (minutes > 3) {
                swipeDistance /= 2;
            }
        }
        long newMedia = currentPosition + swipeDistance;
        newMedia = newMedia < 0 ? 0 : newMedia;
        newMedia = newMedia > duration ? duration : newMedia;
        return (int) newMedia;
    }

    //亮度
    public int computeBrightnessLevel(int currentBrightness, int deltaBrightness) {
        int brightnessPercent = currentBrightness - deltaBrightness;
        brightnessPercent = brightnessPercent > 100 ? 100 : brightnessPercent;
        brightnessPercent = brightnessPercent < 0 ? 0 : brightnessPercent;
        return brightnessPercent;
    }

    //声音
    public int computeVolumeLevel(int currentVolume, int deltaVolume) {
        // Same subtract-and-clamp rule as brightness: current 10 and delta 30 gives -20, which
        // becomes 0.
        int volumePercent = currentVolume - deltaVolume;
        volumePercent = volumePercent > 100 ? 100 : volumePercent;
        volumePercent = volumePercent < 0 ? 0 : volumePercent;
        return volumePercent;
    }

    //进度
    public int showSeekTip(long duration, long currentPosition, long swipeDistance) {
        int newMedia = calculateSeekPosition(duration, currentPosition, swipeDistance);
        if (newMedia >= currentPosition) {
            setImageResource(R.drawable.alivc_seek_forward);
        } else {
            setImageResource(R.drawable.alivc_seek_rewind);
        }
        setText(TimeFormatter.formatTime(newMedia));
        showAndAutoHide();
        return newMedia;
    }


    //调节亮度
    public int showBrightnessTip(int deltaBrightness, int currentBrightness) {
        //计算亮度百分比
        int brightnessPercent = computeBrightnessLevel(currentBrightness, deltaBrightness);
        setImageResource(R.drawable.alivc_brightness);
        setText(brightnessPercent + "%");
        showAndAutoHide();
        return brightnessPercent;
    }

    //调节声音
    public int showVolumeTip(int deltaVolume, int maxVolume) {
        int volumePercent = computeVolumeLevel(maxVolume, deltaVolume);
        setImageResource(R.drawable.alivc_volume_img);
        setText(volumePercent + "%");
        setImageLevel(volumePercent);
        showAndAutoHide();
        return volumePercent;
    }

    //提示布局隐藏
    private class HideTipTask implements Runnable {
        @Override
        public void run() {
            //提示的布局
            setVisibility(GONE);
        }
    }

}
