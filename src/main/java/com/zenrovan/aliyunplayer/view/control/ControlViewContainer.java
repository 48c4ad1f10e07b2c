/*
 * Holds two sets of controls in one frame and shows one set at a time: the live bars from the
 * inflated layout for live and record modes, and a SmallVideoControlView added on top for video
 * mode. The player registers action and bar listeners, which are kept here for the live bars and
 * also handed to the small view. The app sets single callbacks for share, follow and danmaku
 * actions. Title, play state, quality and progress are forwarded to the small view, and the
 * quality is also mirrored in the live top bar.
 */
package com.zenrovan.aliyunplayer.view.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenrovan.aliyunplayer.common.PlayState;
import com.zenrovan.aliyunplayer.common.Theme;
import com.zenrovan.aliyunplayer.constant.PlayMode;
import com.zenrovan.aliyunplayer.source.QualityInfo;
import com.zenrovan.aliyunplayer.ui.control.BaseControlView;
import com.zenrovan.aliyunplayer.ui.control.SmallVideoControlView;
import com.zenrovan.aliyunplayer.view.control.widget.ControlActionListener;
import com.zenrovan.aliyunplayer.view.control.widget.ControlBarListener;
import com.zenrovan.aliyunplayer.view.control.widget.DanmuState;
import com.zenrovan.aliyunplayer.view.control.widget.FocusState;
import com.zenrovan.demo.aliyunplayer.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器控制层：直播/录播用直播控制栏（房间号、人数、关注、分享、弹幕开关和输入），点播用小视频控制栏
 */
public class ControlViewContainer extends FrameLayout {

    private View liveControls;
    private View liveTopBar;
    private View liveBottomBar;
    private TextView roomText;
    private TextView viewPeopleText;
    private TextView liveQualityText;
    /**
     * The list last given to setQualityList, passed unchanged to quality listeners; it is null
     * until that call.
     */
    private List<QualityInfo> qualityList;
    private TextView followButton;
    private ImageView danmuSwitch;
    private EditText danmuInput;
    private TextView sendButton;
    private ImageView liveScreenMode;
    private BaseControlView videoControlView;
    /**
     * Optional view whose visibility follows the danmaku switch; while it is null only the switch
     * icon changes.
     */
    private View danmuView;

    private PlayMode playMode = PlayMode.LIVE;
    private DanmuState danmuState = DanmuState.Open;
    private FocusState focusState = FocusState.OFF;
    private boolean fullScreen;
    /**
     * Whether the bars of the current mode are showing; toggleBars flips it and setPlayMode resets
     * it to true.
     */
    private boolean barsShown = true;

    private ControlActionListener.OnTitleBarClickListener onTitleBarClickListener;
    private ControlBarListener.OnControlBarClickListener onControlBarClickListener;
    /**
     * Player listeners for the live bars; the small view keeps its own list of the same listeners.
     */
    private final List<ControlActionListener> actionListeners = new ArrayList<>();
    private final List<ControlBarListener> barListeners = new ArrayList<>();

    public ControlViewContainer(Context context) {
        super(context);
        init(context);
    }

    public ControlViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ControlViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.alivc_view_control_container, this, true);
        liveControls = findViewById(R.id.alivc_live_controls);
        liveTopBar = findViewById(R.id.alivc_live_top);
        liveBottomBar = findViewById(R.id.alivc_live_bottom);
        roomText = findViewById(R.id.alivc_live_room);
        viewPeopleText = findViewById(R.id.alivc_live_people);
        liveQualityText = findViewById(R.id.alivc_live_quality);
        followButton = findViewById(R.id.alivc_live_follow);
        danmuSwitch = findViewById(R.id.alivc_live_danmu);
        danmuInput = findViewById(R.id.alivc_live_input);
        sendButton = findViewById(R.id.alivc_live_send);
        liveScreenMode = findViewById(R.id.alivc_live_screenmode);

        // The small view is always created and kept GONE until setPlayMode(VIDEO), which matches
        // the LIVE default of playMode.
        videoControlView = new SmallVideoControlView(context);
        videoControlView.setTheme(Theme.Blue);
        videoControlView.setVisibility(GONE);
        addView(videoControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The small view's share button speaks for the title bar too.
        videoControlView.addControlActionListener(new ControlActionListener() {
            // Back and quality taps from the small view reach the player through the listeners
            // added in addControlActionListener, so this listener leaves them empty.
            @Override
            public void onBackClick() {
            }

            @Override
            public void onQualityClick(View anchor, List<QualityInfo> list, String current) {
            }

            @Override
            public void onShareClick() {
                if (onTitleBarClickListener != null) {
                    onTitleBarClickListener.onShareClick();
                }
            }
        });

        // These run only after every view lookup above, because they use those views.
        // setFullScreen(false) starts the input box unfocusable, with the send button hidden.
        bindLiveEvents();
        setFocusState(FocusState.OFF);
        updateDanmuSwitch();
        setFullScreen(false);
    }

    private void bindLiveEvents() {
        findViewById(R.id.alivc_live_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A copy is iterated so that a listener which adds another listener during the
                // call does not break the loop.
                for (ControlActionListener listener : new ArrayList<>(actionListeners)) {
                    listener.onBackClick();
                }
            }
        });
        findViewById(R.id.alivc_live_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleBarClickListener != null) {
                    onTitleBarClickListener.onShareClick();
                }
            }
        });
        // A live stream's quality is picked from the top bar.
        liveQualityText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ControlActionListener listener : new ArrayList<>(actionListeners)) {
                    // Passes the stored list, which may be null, and the label's current text as
                    // the current quality.
                    listener.onQualityClick(v, qualityList, liveQualityText.getText().toString());
                }
            }
        });
        followButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTitleBarClickListener != null) {
                    onTitleBarClickListener.onFollowClick();
                }
            }
        });
        danmuSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app hears the click first and still reads the old state.
                if (onControlBarClickListener != null) {
                    onControlBarClickListener.onDanmuSwitchClick();
                }
                // The state flips even when no app callback is set.
                danmuState = danmuState == DanmuState.Open ? DanmuState.Close : DanmuState.Open;
                updateDanmuSwitch();
            }
        });
        danmuInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen the box takes focus and typing itself, so the app is told about
                // the tap only outside full screen.
                if (!fullScreen && onControlBarClickListener != null) {
                    onControlBarClickListener.onInputClick();
                }
            }
        });
        danmuInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action sends; returning true consumes it, and other
                // actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    send();
                    return true;
                }
                return false;
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        liveScreenMode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button reports only to player listeners and does not call setFullScreen, so
                // the icon and input behaviour change only when setFullScreen is called.
                for (ControlBarListener listener : new ArrayList<>(barListeners)) {
                    listener.onScreenModeClick();
                }
            }
        });
    }

    private void send() {
        if (onControlBarClickListener != null) {
            // The box itself is passed rather than its text, and nothing here clears it after
            // sending.
            onControlBarClickListener.onSendClick(danmuInput);
        }
    }

    private void updateDanmuSwitch() {
        boolean open = danmuState == DanmuState.Open;
        danmuSwitch.setImageResource(open ? R.drawable.alivc_danmu_on : R.drawable.alivc_danmu_off);
        // danmuView may be set after init, so setDanmuView calls this method again to bring the
        // view in line.
        if (danmuView != null) {
            danmuView.setVisibility(open ? VISIBLE : GONE);
        }
    }

    /**
     * Live and record plays use the live bars, a video the small video bar.
     */
    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
        boolean video = playMode == PlayMode.VIDEO;
        // Record mode counts as live here; only VIDEO shows the small view.
        liveControls.setVisibility(video ? GONE : VISIBLE);
        videoControlView.setVisibility(video ? VISIBLE : GONE);
        // Both live bars and the flag go back to shown, undoing any earlier toggleBars, so every
        // mode change starts with the bars visible.
        liveTopBar.setVisibility(VISIBLE);
        liveBottomBar.setVisibility(VISIBLE);
        barsShown = true;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    /**
     * Full screen turns the input box into a real input with a send button; otherwise tapping it
     * asks the app to open its own input.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        // Outside full screen the box cannot take focus, so a tap reaches its click listener
        // instead of opening the keyboard.
        danmuInput.setFocusable(fullScreen);
        danmuInput.setFocusableInTouchMode(fullScreen);
        danmuInput.setCursorVisible(fullScreen);
        if (!fullScreen) {
            danmuInput.clearFocus();
        }
        sendButton.setVisibility(fullScreen ? VISIBLE : GONE);
        liveScreenMode.setImageResource(fullScreen ? R.drawable.alivc_screen_small : R.drawable.alivc_screen_full);
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Shows or hides the bars of the current mode, e.g. on a tap on the picture.
     */
    public void toggleBars() {
        barsShown = !barsShown;
        int visibility = barsShown ? VISIBLE : GONE;
        // In video mode only the small view is toggled. In live and record modes the two live bars
        // are toggled, and the rest of the live controls stay in place.
        if (playMode == PlayMode.VIDEO) {
            videoControlView.setVisibility(visibility);
        } else {
            liveTopBar.setVisibility(visibility);
            liveBottomBar.setVisibility(visibility);
        }
    }

    /**
     * The view the danmaku switch shows and hides.
     */
    public void setDanmuView(View danmuView) {
        this.danmuView = danmuView;
        // Applies the current switch state at once; for example, a view set while danmaku is Close
        // is hidden right away.
        updateDanmuSwitch();
    }

    public DanmuState getDanmuState() {
        return danmuState;
    }

    public void setFocusState(FocusState focusState) {
        this.focusState = focusState;
        boolean on = focusState == FocusState.ON;
        // Selection and text both follow ON. Nothing here calls this on a follow tap, which only
        // informs the app.
        followButton.setSelected(on);
        followButton.setText(on ? R.string.alivc_followed : R.string.alivc_follow);
    }

    public void setViewPeople(String people) {
        viewPeopleText.setText(people);
    }

    public void setRoomText(String room) {
        roomText.setText(room);
    }

    public void setTitle(String title) {
        videoControlView.setTitle(title);
    }

    public void setOnTitleBarClickListener(ControlActionListener.OnTitleBarClickListener listener) {
        this.onTitleBarClickListener = listener;
    }

    public void setOnControlBarClickListener(ControlBarListener.OnControlBarClickListener listener) {
        this.onControlBarClickListener = listener;
    }

    /**
     * For the player: back and quality taps of both bars.
     */
    public void addControlActionListener(ControlActionListener listener) {
        // Added without checks, so a listener added twice is called twice by the live bars, while
        // the small view keeps it once.
        actionListeners.add(listener);
        videoControlView.addControlActionListener(listener);
    }

    /**
     * For the player: play/pause, screen mode and seek of both bars.
     */
    public void addControlBarListener(ControlBarListener listener) {
        // The live screen-mode button and the small view both call these listeners.
        barListeners.add(listener);
        videoControlView.addControlBarListener(listener);
    }

    public void setPlayState(PlayState playState) {
        videoControlView.setPlayState(playState);
    }

    public void setCurrentQuality(String quality) {
        // Mirrored into the live label, whose text is also passed as the current value on its
        // quality taps.
        videoControlView.setCurrentQuality(quality);
        liveQualityText.setText(quality);
    }

    /**
     * The live bar shows the quality choice when there are two or more.
     */
    public void setQualityList(List<QualityInfo> qualityList) {
        this.qualityList = qualityList;
        videoControlView.setQualityList(qualityList);
        // For example, a single quality hides the label because there is nothing to switch to; a
        // null or empty list hides it too.
        liveQualityText.setVisibility(qualityList != null && qualityList.size() > 1 ? VISIBLE : GONE);
    }

    public void setVideoDuration(long duration) {
        // Progress goes only to the small view; the live bars show none.
        videoControlView.setVideoDuration(duration);
    }

    public void setVideoPosition(int position) {
        videoControlView.setVideoPosition(position);
    }

    public void setVideoBufferPosition(int position) {
        videoControlView.setVideoBufferPosition(position);
    }
}
