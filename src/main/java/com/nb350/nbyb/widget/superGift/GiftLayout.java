/*
 * Plays queued gift banners one at a time, sliding each across the layout from right to left.
 * showGift fills a banner view and puts it on a blocking queue. A background DisplayThread takes
 * views while the volatile canShow flag is set, clears the flag, and passes each view to
 * slideGift, which posts the add and the animations to the main thread. When the entry animation
 * ends the flag is set again, so the next banner can enter while the previous one is still
 * crossing. Detaching clears the banners and interrupts the thread, and attaching again starts a
 * new thread.
 */
package com.nb350.nbyb.widget.superGift;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.util.DensityUtils;

import java.util.concurrent.LinkedBlockingQueue;

public class GiftLayout extends RelativeLayout {

    private Context context;
    private LinkedBlockingQueue<View> viewQueue;
    /**
     * Slide speed in pixels per second, used to turn distances into animation durations.
     */
    private float speed = 400f;
    /**
     * Banner size in pixels. Every banner is added at this size, whatever its layout says.
     */
    private int itemHeight = DensityUtils.dp2px(44);
    private int itemWidth = DensityUtils.dp2px(375);
    Handler handler;

    private DisplayThread myThread;

    private LayoutInflater inflater;
    /**
     * The gate between banners: set when an entry finishes and cleared when the thread takes a
     * view. It is volatile because the display thread reads it while the main thread writes it.
     */
    private volatile boolean canShow;

    /**
     * Creates the thread lazily, so after setMyThread(null) on detach this returns a fresh thread
     * that has not been started.
     */
    private DisplayThread getMyThread() {
        if (myThread == null) {
            myThread = new DisplayThread();
        }
        return myThread;
    }

    private LinkedBlockingQueue<View> getViewQueue() {
        if (viewQueue == null) {
            viewQueue = new LinkedBlockingQueue<View>();
        }
        return viewQueue;
    }

    private void setMyThread(DisplayThread myThread) {
        this.myThread = myThread;
    }

    public GiftLayout(Context context) {
        super(context);
        init(context, null, 0);
    }

    private class DisplayThread extends Thread {

        @Override
        public void run() {
            super.run();
            try {
                // An interrupt during take throws InterruptedException, which the catch below
                // swallows, ending the loop.
                while (!Thread.interrupted()) {
                    if (canShow) {
                        // take blocks until a view is queued, and LinkedBlockingQueue never holds
                        // null, so the null check always passes.
                        View view = getViewQueue().take();
                        if (view != null) {
                            canShow = false;
                            slideGift(view, GiftLayout.this);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init has already started a thread, so this branch runs only after a detach cleared it.
        // canShow is reset in case a banner removed mid-entry left it false.
        if (myThread == null) {
            canShow = true;
            getMyThread().start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops any running slide on each banner before all banners are removed.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).clearAnimation();
        }
        removeAllViews();
        if (myThread != null) {
            // Interrupting ends the thread's loop. Queued views stay in the queue for the next
            // thread.
            getMyThread().interrupt();
            setMyThread(null);
        }
    }

    private void enqueue(View view) {
        synchronized (LinkedBlockingQueue.class) {
            try {
                // The queue has no set capacity, so put returns at once.
                getViewQueue().put(view);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs on the display thread, so view changes are posted to the main-thread handler. The width
     * comes from the parent's last measure.
     */
    private void slideGift(final View view, final ViewGroup parent) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                parent.addView(view, itemWidth, itemHeight);
            }
        });
        int parentWidth = parent.getMeasuredWidth();
        // Crossing example with a 1080 px parent and a 750 px item: the banner moves from x 330 to
        // -750 over 1080/400 s, which is 2700 ms.
        final TranslateAnimation animation = new TranslateAnimation(
                parentWidth - itemWidth,
                -itemWidth,
                0, 0);
        animation.setDuration((long) (parentWidth / speed * 1000));
        animation.setInterpolator(new LinearInterpolator());
        animation.setAnimationListener(new GiftRemoveListener(this, parent, view));

        // Entry example with the same sizes: the banner moves from x 1080 to 330 over 750/400 s,
        // which is 1875 ms.
        TranslateAnimation animation2 = new TranslateAnimation(parentWidth, parentWidth - itemWidth, 0, 0);
        animation2.setDuration((long) (itemWidth / speed * 1000));
        animation2.setInterpolator(new LinearInterpolator());
        animation2.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // Starts the crossing from the point where the entry stopped. Reopening the gate
                // here lets the thread begin the next banner while this one leaves.
                view.startAnimation(animation);
                canShow = true;
            }
        });
        // This is posted after the add runnable on the same handler, so the view is already added
        // when its entry starts.
        handler.post(() -> view.startAnimation(animation2));
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public GiftLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // A main-looper handler lets the display thread post UI work.
        handler = new Handler(Looper.getMainLooper());
        inflater = LayoutInflater.from(context);
        canShow = true;
        // The thread starts at construction, before attach, and onAttachedToWindow skips starting
        // another while this one exists.
        getMyThread().start();
    }

    public void showGift(GiftInfo giftInfo) {
        // Inflated without a parent; the size is set by addView in slideGift.
        View view = inflater.inflate(R.layout.view_super_gift, null);
        SimpleDraweeView sdvImage = view.findViewById(R.id.sdvImage);
        TextView tvContent = view.findViewById(R.id.tvContent);

        view.setBackgroundResource(giftInfo.backgroundRes);
        // A "res" URI with the drawable id as its path lets Fresco load and autoplay the animated
        // drawable.
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(giftInfo.gifRes))
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        sdvImage.setController(controller);
        tvContent.setText(giftInfo.content);
        // The banner waits in the queue until the display thread finds the gate open.
        enqueue(view);
    }
}
