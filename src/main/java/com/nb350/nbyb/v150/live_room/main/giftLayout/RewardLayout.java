/*
 * Keeps the shown rows and a FIFO queue of waiting gifts. A 300 ms main-thread ticker runs while
 * rows are shown and the layout is running. Each tick marks expired rows as leaving and plays the
 * adapter's exit animation, then removes the row. Each removal pulls the head of the queue into a
 * new row. Every stored gift is the adapter's copyGift result.
 */
package com.nb350.nbyb.v150.live_room.main.giftLayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import com.nb350.nbyb.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 送礼连击区: 最多同时显示 MAX_SHOWN 条礼物，多出的排队。同一用户 (count) 送同一礼物 (cost)
 * 时在已显示的那条上连击累加。每条显示 timestamp 毫秒，期间有新连击则重新计时，到时播放退出
 * 动画后移除，再显示排队的礼物。
 */
public class RewardLayout extends LinearLayout {

    /**
     * Rows still leaving count toward the three, so a new distinct gift queues until a removal
     * completes.
     */
    private static final int MAX_SHOWN = 3;
    /**
     * A row leaves up to one tick after its time. With a timestamp of 3000 and an add at uptime
     * 10000, it expires at 13000 and goes on the first tick at or after that.
     */
    private static final long TICK = 300L;

    /**
     * 礼物条的绑定和动画，由使用者提供
     */
    public interface GiftViewAdapter<T extends GiftData> {
        /**
         * 已显示的礼物又来了一次，o 是显示中的那条，其 amount 为新增的数量
         */
        View bindCombo(View v, T o);

        /**
         * 新礼物显示前绑定视图
         */
        View bindGift(View v, T o);

        /**
         * 新礼物的进入动画
         */
        void playFlashAnimation(View target);

        /**
         * 礼物的退出动画
         */
        AnimationSet getFlashOutAnimation();

        T copyGift(T item);
    }

    private GiftViewAdapter adapter;
    private final List<Shown> shown = new ArrayList<>();
    private final LinkedList<GiftData> waiting = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * False after pause or release, which stops the ticker from rescheduling and startTicking from
     * posting.
     */
    private boolean running = true;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            removeExpired();
            // Reschedules only while running and while rows remain, so an empty layout stops
            // ticking until show restarts it.
            if (running && !shown.isEmpty()) {
                handler.postDelayed(this, TICK);
            }
        }
    };

    /**
     * 一条显示中的礼物
     */
    private static class Shown {
        GiftData gift;
        View view;
        long expireAt;
        boolean leaving;
    }

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setGiftAdapter(GiftViewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * 显示一个礼物: 连击、新开一条或排队
     */
    @SuppressWarnings("unchecked")
    public void addGift(GiftData gift) {
        if (gift == null || adapter == null) {
            return;
        }
        for (Shown s : shown) {
            if (!s.leaving && sameGift(s.gift, gift)) {
                // The shown copy's amount is replaced, not summed, and the adapter renders the
                // combo from it.
                s.gift.setAmount(gift.getAmount());
                adapter.bindCombo(s.view, s.gift);
                // Each combo sets expiry to now plus the new gift's timestamp.
                s.expireAt = SystemClock.uptimeMillis() + gift.getTimestamp();
                return;
            }
        }
        if (shown.size() < MAX_SHOWN) {
            show(gift);
            return;
        }
        for (GiftData w : waiting) {
            if (sameGift(w, gift)) {
                // A queued copy has not been shown yet, so repeats add their amounts into it.
                w.setAmount(w.getAmount() + gift.getAmount());
                return;
            }
        }
        GiftData copy = (GiftData) adapter.copyGift(gift);
        if (copy != null) {
            waiting.add(copy);
        }
    }

    @SuppressWarnings("unchecked")
    private void show(GiftData gift) {
        GiftData copy = (GiftData) adapter.copyGift(gift);
        // A null copy drops the gift without a row.
        if (copy == null) {
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(R.layout.liveroom_reward_gift_item, this, false);
        adapter.bindGift(view, copy);
        copy.setLastShownTime(System.currentTimeMillis());
        // The index is the child count before adding, so the first row gets 0. It is not
        // renumbered when earlier rows leave.
        copy.setDisplayIndex(getChildCount());
        view.setTag(copy);
        addView(view);
        adapter.playFlashAnimation(view);

        Shown s = new Shown();
        s.gift = copy;
        s.view = view;
        s.expireAt = SystemClock.uptimeMillis() + gift.getTimestamp();
        shown.add(s);
        // Restarts the ticker from now, pushing the next check a full period away.
        startTicking();
    }

    private static boolean sameGift(GiftData a, GiftData b) {
        return a.getCount() == b.getCount() && a.getCost() == b.getCost();
    }

    private void startTicking() {
        if (running) {
            handler.removeCallbacks(ticker);
            handler.postDelayed(ticker, TICK);
        }
    }

    private void removeExpired() {
        long now = SystemClock.uptimeMillis();
        // Iterates a snapshot because remove takes rows out of shown and can show a queued gift
        // during the loop.
        for (final Shown s : new ArrayList<>(shown)) {
            if (s.leaving || s.expireAt > now) {
                continue;
            }
            // Set before the animation so later ticks skip this row and addGift does not merge
            // combos into it.
            s.leaving = true;
            AnimationSet out = adapter != null ? adapter.getFlashOutAnimation() : null;
            if (out == null) {
                remove(s);
                continue;
            }
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Removing inside the animation callback can break the draw pass, so it is posted.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            remove(s);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            s.view.startAnimation(out);
        }
    }

    private void remove(Shown s) {
        // False when the row is already gone, so a repeated removal of the same row does nothing.
        if (!shown.remove(s)) {
            return;
        }
        s.view.clearAnimation();
        removeView(s.view);
        if (!waiting.isEmpty() && adapter != null) {
            // Each freed slot takes the oldest queued gift, which show copies again through the
            // adapter.
            show(waiting.removeFirst());
        }
    }

    /**
     * 恢复计时
     */
    public void resume() {
        running = true;
        // With no rows the ticker stays stopped until show posts it.
        if (!shown.isEmpty()) {
            startTicking();
        }
    }

    /**
     * 暂停计时，显示中的礼物保持不动
     */
    public void pause() {
        running = false;
        handler.removeCallbacks(ticker);
    }

    /**
     * 清空所有礼物并停止计时
     */
    public void release() {
        running = false;
        // Drops the ticker and any posted row removals along with it.
        handler.removeCallbacksAndMessages(null);
        Iterator<Shown> it = shown.iterator();
        while (it.hasNext()) {
            it.next().view.clearAnimation();
            it.remove();
        }
        waiting.clear();
        removeAllViews();
    }
}
