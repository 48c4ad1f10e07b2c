/*
 * Wraps an AliyunVodPlayer in a frame of surface, cover, rest, danmaku, gesture and control views,
 * and drives them all from one PlayState field. setPlayerData takes one of two paths. Record lists
 * go through playVideoAt and advance on completion, while live and video go through pickQuality
 * and playQuality. Both paths end in play, which stops the player, shows the cover and prepares
 * the new url asynchronously. Player callbacks then move the state, and setPlayState runs a
 * once-a-second progress task only while Playing. The host must forward pause, resume, release and
 * onKeyDown to this view.
 */
package com.zenrovan.aliyunplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.widget.popupwindow.VideoQualityPop.VideoQualityPop;
import com.zenrovan.aliyunplayer.common.PlayState;
import com.zenrovan.aliyunplayer.constant.PlayMode;
import com.zenrovan.aliyunplayer.source.QualityInfo;
import com.zenrovan.aliyunplayer.source.RecordItem;
import com.zenrovan.aliyunplayer.ui.gesture.GestureListener;
import com.zenrovan.aliyunplayer.ui.gesture.GestureTipView;
import com.zenrovan.aliyunplayer.ui.gesture.TouchGestureView;
import com.zenrovan.aliyunplayer.view.control.ControlViewContainer;
import com.zenrovan.aliyunplayer.view.control.widget.ControlActionListener;
import com.zenrovan.aliyunplayer.view.control.widget.ControlBarListener;
import com.zenrovan.danmu.DanmuController;
import com.zenrovan.demo.aliyunplayer.R;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 播放器View：按PlayerData播放直播、录播列表或点播视频，带封面、控制栏、弹幕、手势和主播休息/登录提示
 */
public class AliyunPlayerView extends FrameLayout {
    private static final String TAG = "AliyunPlayerView";
    /**
     * Period in ms of the progress updates sent to the control bar.
     */
    private static final long PROGRESS_INTERVAL = 1000;

    private SurfaceView surfaceView;
    private SimpleDraweeView coverView;
    private View restView;
    private SimpleDraweeView restAvatarView;
    private TextView restTitleView;
    private TextView restInfoView;
    private DanmakuView danmakuView;
    private TouchGestureView gestureView;
    private GestureTipView gestureTipView;
    private ControlViewContainer controlViewContainer;
    private View loginTipView;
    private View loginButton;

    private AliyunVodPlayer player;
    private DanmuController danmuController;
    private PlayerData playerData;
    private RecordListCallback recordListCallback;
    /**
     * Written only through setPlayState, which also updates the control bar and starts or stops
     * the progress task.
     */
    private PlayState playState = PlayState.Idle;
    /**
     * Name of the quality last played; pickQuality reads it, so new data that has a quality of the
     * same name stays on that quality.
     */
    private String currentQuality;
    /**
     * Index into the record list of the video playing, or -1 before any; onVideoCompleted advances
     * from it.
     */
    private int recordIndex = -1;
    /** Where to go once the next source is prepared (after a quality switch), or -1. */
    private long pendingSeek = -1;
    /** Set when pause() paused a playing video, so resume() restarts only that one. */
    private boolean pausedByHost;
    /**
     * Set by release; setPlayerData, playVideoAt, togglePlay, pause and resume do nothing once it
     * is set.
     */
    private boolean released;

    /**
     * Uses the main looper so that progressTask runs on the UI thread and can touch views
     * directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once the state leaves Playing, so pause and completion
            // need no separate cancel.
            if (player == null || playState != PlayState.Playing) {
                return;
            }
            controlViewContainer.setVideoPosition((int) player.getCurrentPosition());
            controlViewContainer.setVideoBufferPosition(player.getBufferingPosition());
            handler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    // values at the start of a gesture
    private long gestureStartPosition;
    private int gestureStartBrightness;
    private int gestureStartVolume;
    /**
     * Seek position chosen by the current horizontal swipe, or -1 when the gesture is not a seek;
     * onScrollEnd applies it once.
     */
    private int seekTarget = -1;

    public AliyunPlayerView(Context context) {
        super(context);
        init(context, null);
    }

    public AliyunPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AliyunPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setBackgroundColor(Color.BLACK);
        LayoutInflater.from(context).inflate(R.layout.alivc_view_player, this, true);
        surfaceView = findViewById(R.id.alivc_player_surface);
        coverView = findViewById(R.id.alivc_player_cover);
        restView = findViewById(R.id.alivc_player_rest);
        restAvatarView = findViewById(R.id.alivc_player_rest_avatar);
        restTitleView = findViewById(R.id.alivc_player_rest_title);
        restInfoView = findViewById(R.id.alivc_player_rest_info);
        danmakuView = findViewById(R.id.alivc_player_danmaku);
        gestureView = findViewById(R.id.alivc_player_gesture);
        gestureTipView = findViewById(R.id.alivc_player_gesture_tip);
        controlViewContainer = findViewById(R.id.alivc_player_control);
        loginTipView = findViewById(R.id.alivc_player_login_tip);
        loginButton = findViewById(R.id.alivc_player_login_button);

        initPlayer(context);
        danmuController = new DanmuController(context, danmakuView);
        controlViewContainer.setDanmuView(danmakuView);
        bindControls();
        bindGestures();
        // Zero until onPrepared supplies the real duration.
        gestureView.setVideoDuration(0);
        // The controls of the mode the player is opened for (its layout's playMode, live by default).
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AliyunPlayerView);
        // The attribute's integer is used as an index into PlayMode.values(), so the enum order
        // must match the attribute values; setPlayerData later replaces this mode with the data's
        // own.
        controlViewContainer.setPlayMode(PlayMode.values()[a.getInt(R.styleable.AliyunPlayerView_playMode, 0)]);
        a.recycle();
    }

    private void initPlayer(Context context) {
        player = new AliyunVodPlayer(context);
        // Ties the display to the surface lifecycle: the player draws into the holder while it
        // exists and is detached when the surface is destroyed.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });
        player.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                long duration = player.getDuration();
                controlViewContainer.setVideoDuration(duration);
                gestureView.setVideoDuration(duration);
                // Applies the position saved by a quality switch, where -1 and 0 both mean the
                // start; the value is then cleared so that a later prepare does not reuse it.
                if (pendingSeek > 0) {
                    player.seekTo((int) pendingSeek);
                }
                pendingSeek = -1;
                setPlayState(PlayState.Prepared);
            }
        });
        player.setOnFirstFrameStartListener(new IAliyunVodPlayer.OnFirstFrameStartListener() {
            @Override
            public void onFirstFrameStart() {
                // The cover hides only when a frame is actually drawn, so no black gap shows
                // between prepare and the first frame.
                coverView.setVisibility(GONE);
                setPlayState(PlayState.Playing);
            }
        });
        player.setOnCompletionListener(new IAliyunVodPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                onVideoCompleted();
            }
        });
        player.setOnStoppedListner(new IAliyunVodPlayer.OnStoppedListener() {
            @Override
            public void onStopped() {
                setPlayState(PlayState.Stopped);
            }
        });
        player.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int errorCode, int errorEvent, String errorMsg) {
                Log.w(TAG, "play error " + errorCode + ": " + errorMsg);
                // After an error the cover returns and the state goes back to Idle, so
                // togglePlay's default branch reloads playerData on the next tap.
                coverView.setVisibility(VISIBLE);
                setPlayState(PlayState.Idle);
            }
        });
    }

    private void bindControls() {
        controlViewContainer.addControlActionListener(new ControlActionListener() {
            @Override
            public void onBackClick() {
                Activity activity = findActivity();
                // Back from the title bar leaves full screen first; only in portrait does it pass
                // back to the activity.
                if (isFullScreen()) {
                    setFullScreen(false);
                } else if (activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void onQualityClick(View anchor, List<QualityInfo> list, String current) {
                showQualityChoice(anchor, list);
            }

            @Override
            public void onShareClick() {
                // The container passes share on to the app's title bar listener.
            }
        });
        controlViewContainer.addControlBarListener(new ControlBarListener() {
            @Override
            public void onPlayStateClick() {
                togglePlay();
            }

            @Override
            public void onScreenModeClick() {
                setFullScreen(!isFullScreen());
            }

            @Override
            public void onSeekStart() {
                // Progress updates stop while the user drags, so the task does not move the thumb
                // under the finger; seekTo restarts them.
                handler.removeCallbacks(progressTask);
            }

            @Override
            public void onSeekEnd(int position) {
                seekTo(position);
            }
        });
    }

    private void bindGestures() {
        gestureView.setGestureListener(new GestureListener.GestureListenerAdapter() {
            @Override
            public void onDown(MotionEvent event) {
                // Snapshot taken at touch down; the scroll handlers work relative to these values,
                // not to the previous move event.
                gestureStartPosition = player != null ? player.getCurrentPosition() : 0;
                gestureStartBrightness = currentBrightness();
                gestureStartVolume = currentVolume();
                seekTarget = -1;
            }

            @Override
            public void onSingleTap(MotionEvent event) {
                controlViewContainer.toggleBars();
            }

            @Override
            public void onDoubleTap(MotionEvent event) {
                // Double tap toggles play only for single videos.
                if (playerData != null && playerData.getPlayMode() == PlayMode.VIDEO) {
                    togglePlay();
                }
            }

            @Override
            public void onSeekScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
                if (player == null || playerData == null || playerData.getPlayMode() != PlayMode.VIDEO) {
                    return;
                }
                // 1 px of swipe is 100 ms before the tip scales it down for long videos.
                long swipe = (long) ((event2.getX() - event1.getX()) * 100);
                // The tip returns the position it displays, which is kept until the finger lifts;
                // the seek itself happens only in onScrollEnd, not on every move.
                seekTarget = gestureTipView.showSeekTip(player.getDuration(), gestureStartPosition, swipe);
            }

            @Override
            public void onScrollEnd(MotionEvent event) {
                if (seekTarget >= 0) {
                    seekTo(seekTarget);
                    seekTarget = -1;
                }
            }

            @Override
            public void onBrightnessScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
                // Vertical drag as a percent of the view height, for example 180 px in a 600 px
                // view gives 30; the tip combines it with the start value into the new percent.
                int delta = percentOfHeight(event2.getY() - event1.getY());
                int brightness = gestureTipView.showBrightnessTip(delta, gestureStartBrightness);
                setBrightness(brightness);
            }

            @Override
            public void onVolumeScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
                int delta = percentOfHeight(event2.getY() - event1.getY());
                int volume = gestureTipView.showVolumeTip(delta, gestureStartVolume);
                setVolume(volume);
            }
        });
    }

    /**
     * Plays the data: the first (or the current) quality of a live or video list, or the first
     * video of a record list.
     */
    public void setPlayerData(PlayerData data) {
        // Null data is ignored, and a released view never plays again.
        if (data == null || released) {
            return;
        }
        playerData = data;
        restView.setVisibility(GONE);
        controlViewContainer.setPlayMode(data.getPlayMode());
        controlViewContainer.setTitle(data.isShowTitle() ? data.getTitle() : "");
        player.setAutoPlay(data.isAutoPlay());
        // The player loops only single videos; record lists loop through onVideoCompleted instead,
        // and live streams never loop.
        player.setCirclePlay(data.isLooping() && data.getPlayMode() == PlayMode.VIDEO);
        List<QualityInfo> qualities = data.getQualities();
        controlViewContainer.setQualityList(qualities);
        // Record lists ignore quality: the quality label is cleared and the first item plays.
        if (data.getPlayMode() == PlayMode.RECORD) {
            controlViewContainer.setCurrentQuality(null);
            playVideoAt(0);
            return;
        }
        QualityInfo quality = pickQuality(qualities);
        // When there is no quality to play, the player stops and shows the cover rather than
        // keeping the previous stream.
        if (quality == null) {
            stopPlay();
            return;
        }
        playQuality(quality, -1);
    }

    private QualityInfo pickQuality(List<QualityInfo> qualities) {
        // Prefers the quality with the same name as the one last played, otherwise the first
        // entry; a null or empty list gives null.
        if (qualities == null || qualities.isEmpty()) {
            return null;
        }
        for (QualityInfo q : qualities) {
            if (q.getQuality() != null && q.getQuality().equals(currentQuality)) {
                return q;
            }
        }
        return qualities.get(0);
    }

    private void playQuality(QualityInfo quality, long seekTo) {
        currentQuality = quality.getQuality();
        // An empty name shows no quality label.
        controlViewContainer.setCurrentQuality(TextUtils.isEmpty(currentQuality) ? null : currentQuality);
        play(quality.getUrl(), seekTo);
    }

    private void play(String url, long seekTo) {
        // Order matters: the progress loop and the old source are stopped first, and pendingSeek
        // is set before prepareAsync so that onPrepared sees it.
        handler.removeCallbacks(progressTask);
        player.stop();
        coverView.setVisibility(VISIBLE);
        pendingSeek = seekTo;
        // Stays Idle until onPrepared moves it to Prepared; a togglePlay in this window takes its
        // default branch.
        setPlayState(PlayState.Idle);
        String title = playerData != null ? playerData.getTitle() : "";
        player.prepareAsync(new AliyunLocalSource.AliyunLocalSourceBuilder()
                .setSource(url)
                .setTitle(title)
                .build());
    }

    /**
     * Plays the video at pos of the record list and reports it to the RecordListCallback. Ignored
     * when not playing a record list or pos is out of range.
     */
    public void playVideoAt(int pos) {
        // Only record lists are handled, and an index outside the list is ignored.
        if (released || playerData == null || playerData.getPlayMode() != PlayMode.RECORD) {
            return;
        }
        List<RecordItem> records = playerData.getRecordList();
        if (records == null || pos < 0 || pos >= records.size()) {
            return;
        }
        recordIndex = pos;
        restView.setVisibility(GONE);
        play(records.get(pos).getUrl(), -1);
        // Reported once the new item has started preparing, so a list UI can mark pos.
        if (recordListCallback != null) {
            recordListCallback.onVideoChanged(pos);
        }
    }

    private void onVideoCompleted() {
        if (playerData != null && playerData.getPlayMode() == PlayMode.RECORD) {
            // With 3 records and recordIndex 2, next is 3; looping turns it into 0, and otherwise
            // the size check fails and playback ends as Completed.
            int next = recordIndex + 1;
            if (next >= playerData.getRecordList().size() && playerData.isLooping()) {
                next = 0;
            }
            if (next < playerData.getRecordList().size()) {
                playVideoAt(next);
                return;
            }
        }
        coverView.setVisibility(VISIBLE);
        setPlayState(PlayState.Completed);
    }

    private void togglePlay() {
        if (player == null || released) {
            return;
        }
        // Prepared and Completed only call start and leave the state change to the player
        // callbacks; Idle and Stopped reload the whole data.
        switch (playState) {
            case Playing:
                player.pause();
                setPlayState(PlayState.Paused);
                break;
            case Paused:
                player.resume();
                setPlayState(PlayState.Playing);
                break;
            case Prepared:
            case Completed:
                player.start();
                break;
            default:
                if (playerData != null) {
                    setPlayerData(playerData);
                }
                break;
        }
    }

    private void seekTo(int position) {
        if (player != null) {
            player.seekTo(position);
            // Moves the control bar at once instead of waiting for the next tick.
            controlViewContainer.setVideoPosition(position);
        }
        // While playing, the progress loop restarts one full interval after the seek.
        if (playState == PlayState.Playing) {
            handler.removeCallbacks(progressTask);
            handler.postDelayed(progressTask, PROGRESS_INTERVAL);
        }
    }

    private void setPlayState(PlayState state) {
        playState = state;
        controlViewContainer.setPlayState(state);
        // Any earlier post is removed first so that at most one progress loop runs; Playing posts
        // it immediately.
        handler.removeCallbacks(progressTask);
        if (state == PlayState.Playing) {
            handler.post(progressTask);
        }
    }

    public PlayState getPlayState() {
        return playState;
    }

    private void showQualityChoice(View anchor, final List<QualityInfo> qualities) {
        // At least two qualities are needed to offer a choice.
        if (qualities == null || qualities.size() < 2 || anchor == null) {
            return;
        }
        // the app's quality popup (widget/popupwindow/VideoQualityPop): one row per quality name
        final VideoQualityPop pop = new VideoQualityPop(getContext());
        List<String> names = new ArrayList<>();
        for (QualityInfo quality : qualities) {
            names.add(quality.getQuality());
        }
        pop.adapter.setNewData(names);
        pop.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pop.dismiss();
                QualityInfo quality = qualities.get(position);
                // Picking the current quality does nothing, while a quality with a null name
                // always switches.
                if (quality.getQuality() == null || !quality.getQuality().equals(currentQuality)) {
                    // A video goes on where it was; a live stream just switches.
                    long resumeAt = playerData != null && playerData.getPlayMode() == PlayMode.VIDEO
                            ? player.getCurrentPosition() : -1;
                    playQuality(quality, resumeAt);
                }
            }
        });
        pop.showPopupWindow(anchor);
    }

    private void stopPlay() {
        // Unlike play, this prepares no new source; the view shows the cover until new data
        // arrives.
        handler.removeCallbacks(progressTask);
        if (player != null) {
            player.stop();
        }
        coverView.setVisibility(VISIBLE);
        setPlayState(PlayState.Idle);
    }

    public void setCoverUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            // The cast selects the String overload of setImageURI, and null clears the image.
            coverView.setImageURI((String) null);
        } else {
            coverView.setImageURI(url);
        }
    }

    /**
     * What the rest view shows about the anchor: avatar url, title and a line of info (hidden when
     * empty).
     */
    public void setAnchorInfo(String avatarUrl, String title, String info) {
        restAvatarView.setImageURI(TextUtils.isEmpty(avatarUrl) ? null : avatarUrl);
        restTitleView.setText(title);
        restInfoView.setText(info);
        // The info line takes no space when empty.
        restInfoView.setVisibility(TextUtils.isEmpty(info) ? GONE : VISIBLE);
    }

    /**
     * The anchor is not live: stops playing and shows the cover with the anchor info.
     */
    public void showRestView() {
        stopPlay();
        if (danmuController != null) {
            // Danmaku is cleared as well, since nothing plays under it.
            danmuController.clear();
        }
        restView.setVisibility(VISIBLE);
    }

    /**
     * VISIBLE stops playing and shows the login hint whose button runs listener; GONE hides it.
     */
    public void setLoginTip(int visibility, OnClickListener listener) {
        loginTipView.setVisibility(visibility);
        // The listener is set even when the tip is hidden.
        loginButton.setOnClickListener(listener);
        if (visibility == VISIBLE) {
            stopPlay();
        }
    }

    public void setRecordListCallBack(RecordListCallback callback) {
        this.recordListCallback = callback;
    }

    public ControlViewContainer getControlViewContainer() {
        return controlViewContainer;
    }

    public DanmuController getDanmuController() {
        return danmuController;
    }

    /**
     * For the host's onPause: pauses a playing video and the danmaku.
     */
    public void pause() {
        if (released) {
            return;
        }
        // Only a playing video is paused and flagged; if the user had already paused, the flag
        // stays false and resume leaves it paused.
        if (playState == PlayState.Playing) {
            player.pause();
            setPlayState(PlayState.Paused);
            pausedByHost = true;
        }
        danmuController.pause();
    }

    /**
     * For the host's onResume: goes on with what pause() paused.
     */
    public void resume() {
        if (released) {
            return;
        }
        if (pausedByHost && playState == PlayState.Paused) {
            player.resume();
            setPlayState(PlayState.Playing);
        }
        // Cleared in every case, so a later resume cannot restart playback that the user paused.
        pausedByHost = false;
        danmuController.resume();
    }

    /**
     * For the host's onDestroy; the view plays nothing afterwards.
     */
    public void release() {
        released = true;
        // Removing all callbacks ends the progress loop before the player and danmaku free their
        // resources.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
        if (danmuController != null) {
            danmuController.release();
        }
    }

    /**
     * Back leaves full screen first: then it returns false, meaning the key is used up.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isFullScreen()) {
            setFullScreen(false);
            return false;
        }
        return true;
    }

    public boolean isFullScreen() {
        // Full screen is read from the resource orientation, so a landscape activity counts as
        // full screen even without a request from this view.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Turns the activity; its configuration change then lays the player out through
     * OrientationHelper.
     */
    private void setFullScreen(boolean fullScreen) {
        Activity activity = findActivity();
        if (activity != null) {
            // Sensor landscape lets the device pick either landscape side, while leaving full
            // screen forces portrait.
            activity.setRequestedOrientation(fullScreen
                    ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                    : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Called by OrientationHelper once the orientation is applied.
     */
    public void setScreenMode(boolean fullScreen) {
        controlViewContainer.setFullScreen(fullScreen);
    }

    private Activity findActivity() {
        Context context = getContext();
        // Walks down the wrapper contexts, since a view inflated with a themed wrapper does not
        // hold the Activity directly; returns null when none is found.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private int percentOfHeight(float dy) {
        int height = getHeight();
        // A height of zero before layout gives 0 instead of dividing by zero.
        return height > 0 ? (int) (dy * 100 / height) : 0;
    }

    /** Window brightness in percent; 50 while the window follows the system. */
    private int currentBrightness() {
        Activity activity = findActivity();
        if (activity == null) {
            return 50;
        }
        float brightness = activity.getWindow().getAttributes().screenBrightness;
        // screenBrightness runs from 0 to 1, or is negative while it follows the system; 0.35, for
        // example, gives 35.
        return brightness < 0 ? 50 : (int) (brightness * 100);
    }

    private void setBrightness(int percent) {
        Activity activity = findActivity();
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        // A floor of 1 percent keeps the window from going fully dark, so 0 becomes 0.01.
        attrs.screenBrightness = Math.max(percent, 1) / 100f;
        activity.getWindow().setAttributes(attrs);
    }

    private int currentVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio == null) {
            return 0;
        }
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Scaled to a percent of the music stream range; 9 of 15, for example, gives 60.
        return max > 0 ? audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max : 0;
    }

    private void setVolume(int percent) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null) {
            int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // The percent is turned back into stream steps with integer division, so 50 percent of
            // 15 gives 7; flags of 0 change the volume without showing the system volume UI.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, percent * max / 100, 0);
        }
    }
}
