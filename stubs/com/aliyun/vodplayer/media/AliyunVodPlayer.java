// Stand-in for the Aliyun player SDK's AliyunVodPlayer: takes the url, goes prepared -> started -> paused/stopped through its listeners, decodes and draws nothing.
package com.aliyun.vodplayer.media;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceHolder;

public class AliyunVodPlayer implements IAliyunVodPlayer {
    public static final int ERROR_INVALID_SOURCE = 4003;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlayerState state = PlayerState.Idle;
    private AliyunLocalSource source;
    private SurfaceHolder display;
    private boolean autoPlay;
    private boolean circlePlay;
    /** Position at the last start/pause/seek and the uptime it was taken at. */
    private long basePosition;
    private long baseUptime;
    /** Unknown (0) until a medium says otherwise; nothing is decoded here, so it stays 0. */
    private long duration;

    private OnPreparedListener onPreparedListener;
    private OnFirstFrameStartListener onFirstFrameStartListener;
    private OnCompletionListener onCompletionListener;
    private OnStoppedListener onStoppedListener;
    private OnErrorListener onErrorListener;
    private OnSeekCompleteListener onSeekCompleteListener;

    public AliyunVodPlayer(Context context) {
    }

    public void setDisplay(SurfaceHolder holder) {
        // The holder is only kept here and cleared by release, while the real player renders the
        // video onto this surface.
        display = holder;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    /**
     * Prepared is reported on the next loop; an empty url reports an error instead. With auto play
     * the player then starts by itself.
     */
    public void prepareAsync(AliyunLocalSource source) {
        if (state == PlayerState.Released) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        this.source = source;
        state = PlayerState.Idle;
        basePosition = 0;
        duration = 0;
        final AliyunLocalSource prepared = source;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (prepared != AliyunVodPlayer.this.source || state != PlayerState.Idle) {
                    return;
                }
                // Only a null or blank url fails here; any other string prepares without being
                // opened, whereas the real player reports an error for a url it cannot load.
                if (prepared == null || prepared.getSource() == null || prepared.getSource().trim().isEmpty()) {
                    state = PlayerState.Error;
                    if (onErrorListener != null) {
                        onErrorListener.onError(ERROR_INVALID_SOURCE, 0, "invalid play source");
                    }
                    return;
                }
                state = PlayerState.Prepared;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay && state == PlayerState.Prepared) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (state != PlayerState.Prepared && state != PlayerState.Paused && state != PlayerState.Completed) {
            return;
        }
        boolean first = state != PlayerState.Paused;
        if (state == PlayerState.Completed) {
            basePosition = 0;
        }
        state = PlayerState.Started;
        baseUptime = SystemClock.uptimeMillis();
        // This fires at once on start, with no frame decoded, whereas the real player calls it
        // once the first frame is shown.
        if (first && onFirstFrameStartListener != null) {
            onFirstFrameStartListener.onFirstFrameStart();
        }
        scheduleCompletion();
    }

    public void pause() {
        if (state == PlayerState.Started) {
            basePosition = getCurrentPosition();
            state = PlayerState.Paused;
            handler.removeCallbacks(completion);
        }
    }

    public void resume() {
        if (state == PlayerState.Paused) {
            start();
        }
    }

    public void replay() {
        if (source != null) {
            stop();
            autoPlay = true;
            prepareAsync(source);
        }
    }

    public void stop() {
        if (state == PlayerState.Idle || state == PlayerState.Stopped || state == PlayerState.Released) {
            return;
        }
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Stopped;
        basePosition = 0;
        if (onStoppedListener != null) {
            onStoppedListener.onStopped();
        }
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        state = PlayerState.Released;
        source = null;
        display = null;
        onPreparedListener = null;
        onFirstFrameStartListener = null;
        onCompletionListener = null;
        onStoppedListener = null;
        onErrorListener = null;
        onSeekCompleteListener = null;
    }

    public void seekTo(int position) {
        if (state == PlayerState.Idle || state == PlayerState.Stopped || state == PlayerState.Released) {
            return;
        }
        basePosition = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        baseUptime = SystemClock.uptimeMillis();
        if (state == PlayerState.Started) {
            scheduleCompletion();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onSeekCompleteListener != null) {
                    onSeekCompleteListener.onSeekComplete();
                }
            }
        });
    }

    public long getCurrentPosition() {
        // Position here is only the uptime elapsed since the last start, pause or seek, not a
        // place in any medium as the real player reports it.
        long position = basePosition;
        if (state == PlayerState.Started) {
            position += SystemClock.uptimeMillis() - baseUptime;
        }
        return duration > 0 ? Math.min(position, duration) : position;
    }

    public long getDuration() {
        return duration;
    }

    public int getBufferingPosition() {
        // Since duration stays 0, this returns the current position, so nothing is ever buffered
        // ahead, unlike the real player's buffered position.
        return (int) (duration > 0 ? duration : getCurrentPosition());
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public AliyunLocalSource getSource() {
        return source;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        onFirstFrameStartListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnStoppedListner(OnStoppedListener listener) {
        onStoppedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        onSeekCompleteListener = listener;
    }

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (state != PlayerState.Started) {
                return;
            }
            if (circlePlay) {
                basePosition = 0;
                baseUptime = SystemClock.uptimeMillis();
                scheduleCompletion();
                return;
            }
            basePosition = duration;
            state = PlayerState.Completed;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    /**
     * Only a known duration ends; a live stream (duration 0) plays on until stopped.
     */
    private void scheduleCompletion() {
        handler.removeCallbacks(completion);
        // Because duration stays 0 in this stub, completion is never posted, so onCompletion never
        // fires and circle play never loops, while the real player completes at the end of a file.
        if (duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - getCurrentPosition()));
        }
    }
}
