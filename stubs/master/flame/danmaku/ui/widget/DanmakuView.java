// Replaces DanmakuFlameMaster's DanmakuView: keeps the added danmakus and draws them scrolling right to left in lanes.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.AndroidDisplayer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View implements IDanmakuView {

    /** One item with its lane and its place on screen. */
    private static class Slot {
        final BaseDanmaku item;
        int lane = -1;
        long startTime = -1;
        final RectF bounds = new RectF();

        Slot(BaseDanmaku item) {
            this.item = item;
        }
    }

    private final List<Slot> slots = new ArrayList<>();
    private DrawHandler handler;
    private DanmakuContext config;
    private BaseDanmakuParser parser;
    private DrawHandler.Callback callback;
    private OnDanmakuClickListener clickListener;
    private GestureDetector gestureDetector;
    private boolean prepared;
    private boolean showFps;
    private boolean drawingCacheEnabled;
    private float laneHeight;
    private Paint fpsPaint;
    private long lastFrameTime;
    private float fps;

    public DanmakuView(Context context) {
        super(context);
        init(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DanmakuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        handler = new DrawHandler(Looper.getMainLooper(), new Runnable() {
            @Override
            public void run() {
                onFrame();
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return clickListener != null;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (clickListener == null) {
                    return false;
                }
                IDanmakus hits = danmakusAt(e.getX(), e.getY());
                boolean handled = !hits.isEmpty() && clickListener.onDanmakuClick(hits);
                if (!handled) {
                    handled = clickListener.onViewClick(DanmakuView.this);
                }
                return handled;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (clickListener == null) {
                    return;
                }
                IDanmakus hits = danmakusAt(e.getX(), e.getY());
                if (!hits.isEmpty()) {
                    clickListener.onDanmakuLongClick(hits);
                }
            }
        });
        fpsPaint = new Paint();
        fpsPaint.setColor(Color.RED);
        fpsPaint.setTextSize(24);
    }

    /**
     * Binds the parser to this view and the config, adds what it parsed, then calls
     * Callback.prepared() on the next loop.
     */
    @Override
    public void prepare(BaseDanmakuParser parser, DanmakuContext config) {
        this.parser = parser;
        this.config = config;
        AndroidDisplayer displayer = config.getDisplayer();
        displayer.setDisplayMetrics(getResources().getDisplayMetrics());
        displayer.setSize(getWidth(), getHeight());
        parser.setConfig(config).setDisplayer(displayer).setTimer(handler.getTimer());
        // Parsing runs here, synchronously on the calling thread; DanmakuFlameMaster prepares on
        // its own draw thread and reports prepared from there.
        IDanmakus parsed = parser.getDanmakus();
        if (parsed != null) {
            for (BaseDanmaku item : parsed.getCollection()) {
                addDanmaku(item);
            }
        }
        prepared = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (prepared && callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (item == null) {
            return;
        }
        synchronized (slots) {
            slots.add(new Slot(item));
        }
        handler.requestFrames();
    }

    @Override
    public void removeAllDanmakus(boolean isClearDanmakusOnScreen) {
        synchronized (slots) {
            Iterator<Slot> it = slots.iterator();
            while (it.hasNext()) {
                Slot slot = it.next();
                if (isClearDanmakusOnScreen || slot.startTime < 0) {
                    release(slot);
                    it.remove();
                }
            }
        }
        invalidate();
    }

    @Override
    public void clearDanmakusOnScreen() {
        synchronized (slots) {
            Iterator<Slot> it = slots.iterator();
            while (it.hasNext()) {
                Slot slot = it.next();
                if (slot.startTime >= 0) {
                    release(slot);
                    it.remove();
                }
            }
        }
        invalidate();
    }

    @Override
    public IDanmakus getCurrentVisibleDanmakus() {
        Danmakus visible = new Danmakus();
        synchronized (slots) {
            for (Slot slot : slots) {
                if (slot.startTime >= 0) {
                    visible.addItem(slot.item);
                }
            }
        }
        return visible;
    }

    @Override
    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void setOnDanmakuClickListener(OnDanmakuClickListener listener) {
        this.clickListener = listener;
        setClickable(listener != null);
    }

    @Override
    public OnDanmakuClickListener getOnDanmakuClickListener() {
        return clickListener;
    }

    @Override
    public void start() {
        start(0);
    }

    @Override
    public void start(long position) {
        handler.start(position);
    }

    @Override
    public void stop() {
        handler.quit();
    }

    @Override
    public void pause() {
        handler.pause();
    }

    @Override
    public void resume() {
        handler.resume();
    }

    @Override
    public boolean isPaused() {
        return handler.isPaused();
    }

    @Override
    public void release() {
        stop();
        removeAllDanmakus(true);
        prepared = false;
        callback = null;
    }

    @Override
    public long getCurrentTime() {
        return handler.currentTime();
    }

    @Override
    public void showFPS(boolean show) {
        showFps = show;
    }

    @Override
    public void enableDanmakuDrawingCache(boolean enable) {
        // Only the flag is stored, and items are always drawn straight onto the canvas;
        // DanmakuFlameMaster draws them from cached bitmaps when the cache is on.
        drawingCacheEnabled = enable;
    }

    @Override
    public boolean isDanmakuDrawingCacheEnabled() {
        return drawingCacheEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickListener == null) {
            return super.onTouchEvent(event);
        }
        return gestureDetector.onTouchEvent(event);
    }

    private IDanmakus danmakusAt(float x, float y) {
        Danmakus hits = new Danmakus();
        synchronized (slots) {
            for (Slot slot : slots) {
                if (slot.startTime >= 0 && slot.bounds.contains(x, y)) {
                    hits.addItem(slot.item);
                }
            }
        }
        return hits;
    }

    private void release(Slot slot) {
        if (config != null && config.getCacheStuffer() != null) {
            config.getCacheStuffer().releaseResource(slot.item);
        }
    }

    /**
     * One tick: moves the clock, places the items and redraws. Ticks stop when nothing is left and
     * start again with the next addDanmaku.
     */
    private void onFrame() {
        long now = handler.updateTimer().currMillisecond;
        boolean finished = layoutItems(now);
        invalidate();
        if (callback != null) {
            callback.updateTimer(handler.getTimer());
        }
        if (finished) {
            handler.stopFrames();
            if (callback != null) {
                callback.drawingFinished();
            }
        }
    }

    /**
     * Gives each due item a lane as soon as one is free, moves it by its speed (it crosses the view
     * in the config's scroll duration) and drops it once it has left on the left. Returns true when
     * no item is left.
     */
    private boolean layoutItems(long now) {
        if (config == null) {
            return true;
        }
        int width = getWidth();
        int height = getHeight();
        config.getDisplayer().setSize(width, height);
        BaseCacheStuffer stuffer = config.getCacheStuffer();
        AndroidDisplayer.DisplayerConfig paints = config.getDisplayer().getConfig();
        long duration = config.getScrollDuration();
        int margin = config.getDanmakuMargin();
        List<BaseDanmaku> shown = new ArrayList<>();
        boolean empty;
        synchronized (slots) {
            Iterator<Slot> it = slots.iterator();
            while (it.hasNext()) {
                Slot slot = it.next();
                BaseDanmaku item = slot.item;
                if (item.getTime() > now) {
                    continue;
                }
                if (!item.isMeasured()) {
                    stuffer.prepare(item, false);
                    stuffer.measure(item, paints.getPaint(item, false), false);
                    laneHeight = Math.max(laneHeight, item.paintHeight);
                }
                if (slot.startTime < 0) {
                    if (width <= 0 && now - item.getTime() > duration) {
                        // Never shown (no size yet) and already past its time.
                        release(slot);
                        it.remove();
                        continue;
                    }
                    int lane = freeLane(item, width, height, margin);
                    if (lane < 0) {
                        continue;
                    }
                    slot.lane = lane;
                    slot.startTime = now;
                    shown.add(item);
                }
                // Every type moves here, fixed-top and fixed-bottom items too; in
                // DanmakuFlameMaster, fixed items stay centered and still while they are shown.
                float speed = (width + item.paintWidth) / duration;
                float left = width - (now - slot.startTime) * speed;
                if (item.getType() == BaseDanmaku.TYPE_SCROLL_LR) {
                    left = width - item.paintWidth - left;
                }
                // All lanes share the tallest height measured so far, so rows are evenly spaced;
                // DanmakuFlameMaster stacks items by their own heights.
                float top = margin + slot.lane * (laneHeight + margin);
                if (item.getType() == BaseDanmaku.TYPE_FIX_BOTTOM) {
                    top = height - (slot.lane + 1) * (laneHeight + margin);
                }
                slot.bounds.set(left, top, left + item.paintWidth, top + item.paintHeight);
                if (now - slot.startTime > duration) {
                    release(slot);
                    it.remove();
                }
            }
            empty = slots.isEmpty();
        }
        if (callback != null) {
            for (BaseDanmaku item : shown) {
                callback.danmakuShown(item);
            }
        }
        return empty;
    }

    /**
     * The first lane whose last item has fully come in (plus the margin), within the config's
     * line limit for the type and the view height; -1 when none is free yet.
     */
    private int freeLane(BaseDanmaku item, int width, int height, int margin) {
        int maxLines = config.getMaximumLines(item.getType());
        int fitLines = laneHeight > 0 ? (int) ((height - margin) / (laneHeight + margin)) : 1;
        int lanes = Math.max(1, fitLines);
        if (maxLines > 0) {
            lanes = Math.min(lanes, maxLines);
        }
        boolean noOverlap = config.isPreventOverlapping(item.getType());
        for (int lane = 0; lane < lanes; lane++) {
            boolean free = true;
            for (Slot other : slots) {
                if (other.lane != lane || other.startTime < 0 || other.item.getType() != item.getType()) {
                    continue;
                }
                float tail = other.item.getType() == BaseDanmaku.TYPE_SCROLL_LR
                        ? other.bounds.left : width - other.bounds.right;
                if (tail < margin) {
                    free = false;
                    break;
                }
            }
            if (free) {
                return lane;
            }
        }
        // Without overlap prevention a busy view still takes the item, in a random lane.
        return noOverlap ? -1 : (int) (Math.random() * lanes);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (config == null) {
            return;
        }
        BaseCacheStuffer stuffer = config.getCacheStuffer();
        AndroidDisplayer.DisplayerConfig paints = config.getDisplayer().getConfig();
        synchronized (slots) {
            for (Slot slot : slots) {
                if (slot.startTime >= 0) {
                    stuffer.drawDanmaku(slot.item, canvas, slot.bounds.left, slot.bounds.top, false, paints);
                }
            }
        }
        if (showFps) {
            long time = handler.currentTime();
            if (lastFrameTime > 0 && time > lastFrameTime) {
                fps = 1000f / (time - lastFrameTime);
            }
            lastFrameTime = time;
            canvas.drawText(String.format("fps %.1f", fps), 10, getHeight() - 10, fpsPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.stopFrames();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.requestFrames();
    }
}
