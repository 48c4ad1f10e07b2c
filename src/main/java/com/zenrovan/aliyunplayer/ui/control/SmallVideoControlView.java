/*
 * Drives the title bar and control bar of the small-video player overlay. Callers push quality,
 * play state, theme, title, duration, playback position and buffer position into the widgets
 * through the setters. bindEvents sends taps and seek-bar drags to every listener in the inherited
 * action and control-bar lists. The seeking flag is shared between the seek-bar listener and the
 * position and buffer setters: during a drag, incoming updates are dropped so the thumb and time
 * text follow the finger, and the final progress is reported on release. The setters and
 * bindEvents use the widget fields without null checks, so findViews must have filled them first.
 */
package com.zenrovan.aliyunplayer.ui.control;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenrovan.aliyunplayer.source.QualityInfo;
import com.zenrovan.aliyunplayer.common.PlayState;
import com.zenrovan.aliyunplayer.common.Theme;
import com.zenrovan.aliyunplayer.view.control.widget.ControlActionListener;
import com.zenrovan.aliyunplayer.view.control.widget.ControlBarListener;
import com.zenrovan.aliyunplayer.util.TimeFormatter;
import com.zenrovan.demo.aliyunplayer.R;

import java.util.List;

/**
 * 小视频播放控制界面
 * */
public class SmallVideoControlView extends BaseControlView{

    // titlebar
    private View titleBar;
    private ImageView backButton;
    private TextView titleText;
    private ImageView shareButton;
    private TextView qualityText;
    // controlbar
    private View controlBar;
    private TextView positionText;
    private TextView durationText;
    private SeekBar seekBar;
    private ImageView playStateButton;
    private ImageView screenModeButton;

    /**
     * True from the start of a seek-bar drag until its release; while it is set, setVideoPosition
     * and setVideoBufferPosition return without touching the bar.
     */
    private boolean seeking;
    /**
     * The last value given to setCurrentQuality, which may be null; it is handed to quality-click
     * listeners together with qualityList.
     */
    private String currentQuality;
    /**
     * Kept as the reference it was given and only passed on to onQualityClick.
     */
    private List<QualityInfo> qualityList;


    public SmallVideoControlView(Context context) {
        super(context);
    }

    @Override
    public int getViewResource() {
        return R.layout.alivc_view_control_video_small;
    }

    /**
     * A null quality sets the label to GONE, so it takes no space and cannot be tapped until a
     * non-null quality is set again.
     */
    @Override
    public void setCurrentQuality(String quality) {
        //当前清晰度
        this.currentQuality = quality;
        //显示状态
        if(quality != null){
            qualityText.setText(quality);
            qualityText.setVisibility(VISIBLE);
        }else{
            qualityText.setVisibility(GONE);
        }
    }

    /**
     * Only Idle disables the seek bar. Paused and Idle show the play icon and Playing shows the
     * pause icon; any other state keeps the current icon but enables seeking.
     */
    @Override
    public void setPlayState(PlayState playState) {
        if(playState == PlayState.Paused || playState == PlayState.Idle){
            playStateButton.setImageResource(R.drawable.alivc_playstate_play);
        }else if(playState == PlayState.Playing){
            playStateButton.setImageResource(R.drawable.alivc_playstate_pause);
        }

        if(playState == PlayState.Idle){
            seekBar.setEnabled(false);
        }else{
            seekBar.setEnabled(true);
        }
    }

    @Override
    public void setQualityList(List<QualityInfo> qualityList) {
        //获取清晰度列表
        this.qualityList = qualityList;
    }

    /**
     * The blue drawables are the starting values, so a null theme or any theme not listed below
     * falls back to blue.
     */
    @Override
    public void setTheme(Theme theme) {
        //主题颜色
        int seekbarBg = R.drawable.alivc_info_seekbar_bg_blue;
        int seekbarThumb = R.drawable.alivc_info_seekbar_thumb_blue;

        if(theme == Theme.Blue){
            seekbarBg = R.drawable.alivc_info_seekbar_bg_blue;
            seekbarThumb = R.drawable.alivc_info_seekbar_thumb_blue;
        }else if(theme == Theme.Green){
            seekbarBg = R.drawable.alivc_info_seekbar_bg_green;
            seekbarThumb = R.drawable.alivc_info_seekbar_thumb_green;
        }else if(theme == Theme.Orange){
            seekbarBg = R.drawable.alivc_info_seekbar_bg_orange;
            seekbarThumb = R.drawable.alivc_info_seekbar_thumb_orange;
        }else if(theme == Theme.Red){
            seekbarBg = R.drawable.alivc_info_seekbar_bg_red;
            seekbarThumb = R.drawable.alivc_info_seekbar_thumb_red;
        }
        // Both the progress track and the thumb are replaced each time, so the last theme set
        // wins.
        seekBar.setProgressDrawable(getResources().getDrawable(seekbarBg));
        seekBar.setThumb(getResources().getDrawable(seekbarThumb));
    }

    /**
     * A null title leaves the previous title on screen.
     */
    @Override
    public void setTitle(String title) {
        //视频标题
        if(title != null){
            titleText.setText(title);
        }
    }

    /**
     * The secondary progress uses the scale set by setVideoDuration, so the buffer position must
     * use the same unit as the duration.
     */
    @Override
    public void setVideoBufferPosition(int bufferPositionMs) {
        if(seeking){
            return;
        }
        //视频缓冲位置
        seekBar.setSecondaryProgress(bufferPositionMs);
    }

    /**
     * The slash prefix makes the total read as a suffix after the position text. The cast to int
     * means the bar max is only correct for durations within int range.
     */
    @Override
    public void setVideoDuration(long duration) {
        //视频时长
        durationText.setText("/"+ TimeFormatter.formatTime(duration));
        //seekbar设置
        seekBar.setMax((int) duration);
    }

    /**
     * Ignored during a drag, so the player's position does not pull the thumb away from the user's
     * finger.
     */
    @Override
    public void setVideoPosition(int positionMs) {
        if(seeking){
            return;
        }
        //视频播放位置
        positionText.setText(TimeFormatter.formatTime(positionMs));
        //进度条
        seekBar.setProgress(positionMs);
    }

    /**
     * Each bar gets one shared click listener that tells the buttons apart by view identity. Every
     * registered listener is called, in list order.
     */
    @Override
    public void bindEvents() {
        //titlebar
        OnClickListener titleBarClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == backButton){
                    for(ControlActionListener listener : controlActionListenerList){
                        listener.onBackClick();
                    }
                }else if(v == qualityText){
                    // The current list and quality are passed so the listener can build a chooser
                    // and mark the active entry.
                    for(ControlActionListener listener : controlActionListenerList){
                        listener.onQualityClick(v, qualityList, currentQuality);
                    }
                }else if(v == shareButton){
                    for(ControlActionListener listener : controlActionListenerList){
                        listener.onShareClick();
                    }
                }
            }
        };
        backButton.setOnClickListener(titleBarClickListener);
        qualityText.setOnClickListener(titleBarClickListener);
        shareButton.setOnClickListener(titleBarClickListener);
        //controlbar
        View.OnClickListener controlBarClickListner = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v == playStateButton){
                    //播放暂停按钮
                    for(ControlBarListener listener : controlBarListenerList){
                        listener.onPlayStateClick();
                    }
                }else if(v == screenModeButton){
                    //横竖屏切换
                    for(ControlBarListener listener : controlBarListenerList){
                        listener.onScreenModeClick();
                    }
                }
            }
        };
        playStateButton.setOnClickListener(controlBarClickListner);
        screenModeButton.setOnClickListener(controlBarClickListner);
        //SeekBar
        SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

            // seeking is cleared before listeners run so that position updates resume. The value
            // reported is the bar's progress, on the duration's scale.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                //拖动后通知
                for(ControlBarListener listener : controlBarListenerList){
                    listener.onSeekEnd(seekBar.getProgress());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set before notifying, so position updates that arrive while listeners react are
                // already ignored.
                seeking = true;
                //拖动前通知
                for(ControlBarListener listener : controlBarListenerList){
                    listener.onSeekStart();
                }
            }

            // Only user drags update the text here; programmatic progress from setVideoPosition
            // sets the text itself.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if(fromUser){
                    positionText.setText(TimeFormatter.formatTime(progress));
                }
            }
        };
        seekBar.setOnSeekBarChangeListener(onSeekBarChangeListener);
    }

    /**
     * The IDs come from the layout returned by getViewResource; each cast assumes that layout's
     * view types.
     */
    @Override
    public void findViews() {
        //title bar
        titleBar = findViewById(R.id.titlebar_other);
        backButton = (ImageView)findViewById(R.id.titlebar_other_back);
        titleText = (TextView)findViewById(R.id.titlebar_other_title);
        shareButton = (ImageView)findViewById(R.id.titlebar_other_share);
        qualityText = (TextView)findViewById(R.id.titlebar_other_quality);
        //control bar
        controlBar = findViewById(R.id.controlbar_smallvideo);
        positionText = (TextView)findViewById(R.id.controlbar_smallvideo_position);
        durationText = (TextView)findViewById(R.id.controlbar_smallvideo_duration);
        seekBar = (SeekBar)findViewById(R.id.controlbar_smallvideo_seekbar);
        playStateButton = (ImageView)findViewById(R.id.controlbar_smallvideo_state);
        screenModeButton = (ImageView)findViewById(R.id.controlbar_smallvideo_screenmode);
    }
}
