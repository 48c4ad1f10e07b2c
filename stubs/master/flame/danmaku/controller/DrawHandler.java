// Replaces DanmakuFlameMaster's DrawHandler: the danmaku clock and the frame ticks on the main looper.
package master.flame.danmaku.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler extends Handler {

    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }

    private static final int FRAME = 1;
    private static final long FRAME_INTERVAL = 16;

    private final DanmakuTimer timer = new DanmakuTimer();
    private final Runnable frame;
    private boolean started;
    private boolean paused;
    /** Clock time at the last start/resume/seek, and the uptime it was taken at. */
    private long baseTime;
    private long baseUptime;

    /**
     * frame runs on each tick while the clock runs and ticks are wanted.
     */
    public DrawHandler(Looper looper, Runnable frame) {
        super(looper);
        this.frame = frame;
    }

    public DanmakuTimer getTimer() {
        return timer;
    }

    /**
     * Starts (or restarts) the clock at position ms.
     */
    public void start(long position) {
        started = true;
        paused = false;
        baseTime = position;
        baseUptime = SystemClock.uptimeMillis();
        updateTimer();
        requestFrames();
    }

    public void pause() {
        if (started && !paused) {
            baseTime = currentTime();
            paused = true;
            removeMessages(FRAME);
        }
    }

    public void resume() {
        if (started && paused) {
            paused = false;
            baseUptime = SystemClock.uptimeMillis();
            requestFrames();
        }
    }

    public void quit() {
        started = false;
        paused = false;
        removeCallbacksAndMessages(null);
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isPaused() {
        return paused;
    }

    public long currentTime() {
        if (!started || paused) {
            return baseTime;
        }
        return baseTime + SystemClock.uptimeMillis() - baseUptime;
    }

    public DanmakuTimer updateTimer() {
        timer.update(currentTime());
        return timer;
    }

    /**
     * Ticks run while the clock runs; the frame callback decides with stopFrames when to rest.
     */
    public void requestFrames() {
        if (started && !paused && !hasMessages(FRAME)) {
            sendEmptyMessage(FRAME);
        }
    }

    public void stopFrames() {
        removeMessages(FRAME);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != FRAME || !started || paused) {
            return;
        }
        sendEmptyMessageDelayed(FRAME, FRAME_INTERVAL);
        frame.run();
    }
}
