// Replacement for RollViewPager (not served by a registry): a banner ViewPager that turns its pages on a timer and shows page dots.
package com.jude.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Wraps a ViewPager that fills the layout, plus an optional dot view aligned to the bottom; the
 * AttributeSet goes only to the RelativeLayout constructor, so this code reads no XML setting.
 * Autoplay posts mTurn on the main-thread handler every delay milliseconds, moving one page ahead
 * and wrapping to 0 at getCount(). startPlay clears any pending post first, so repeated calls
 * never stack, and it will not run with no adapter, a single page or a non-positive delay. Touch
 * down, detach and pause stop it; touch up, resume, a data change and setPlayDelay restart it.
 */
public class RollPagerView extends RelativeLayout {

    /** Lets an adapter (LoopPagerAdapter) map pager positions to dot positions. */
    public interface HintViewDelegate {
        void setCurrentPosition(int position, HintView hintView);

        void initView(int length, int gravity, HintView hintView);
    }

    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private View mHintView;
    private int delay = 3000;
    private final int gravity = Gravity.CENTER;
    private boolean playing;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private HintViewDelegate mHintViewDelegate = new HintViewDelegate() {
        @Override
        public void setCurrentPosition(int position, HintView hintView) {
            if (hintView != null) {
                hintView.setCurrent(position);
            }
        }

        @Override
        public void initView(int length, int gravity, HintView hintView) {
            if (hintView != null) {
                hintView.initView(length, gravity);
            }
        }
    };

    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (!playing || mAdapter == null || mAdapter.getCount() <= 1) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            mViewPager.setCurrentItem(next >= mAdapter.getCount() ? 0 : next);
            mHandler.postDelayed(this, delay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mHintViewDelegate.setCurrentPosition(position, (HintView) mHintView);
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setHintViewDelegate(HintViewDelegate delegate) {
        this.mHintViewDelegate = delegate;
    }

    public void setPlayDelay(int delay) {
        this.delay = delay;
        startPlay();
    }

    public boolean isPlaying() {
        return playing;
    }

    public void pause() {
        stopPlay();
    }

    public void resume() {
        startPlay();
    }

    private void startPlay() {
        stopPlay();
        if (delay <= 0 || mAdapter == null || mAdapter.getCount() <= 1) {
            return;
        }
        playing = true;
        mHandler.postDelayed(mTurn, delay);
    }

    private void stopPlay() {
        playing = false;
        mHandler.removeCallbacks(mTurn);
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new android.database.DataSetObserver() {
            @Override
            public void onChanged() {
                dataSetChanged();
            }
        });
        dataSetChanged();
    }

    private void dataSetChanged() {
        if (mHintView != null) {
            mHintViewDelegate.initView(mAdapter.getCount(), gravity, (HintView) mHintView);
            mHintViewDelegate.setCurrentPosition(mViewPager.getCurrentItem(), (HintView) mHintView);
        }
        startPlay();
    }

    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        if (!(hintView instanceof View)) {
            mHintView = null;
            return;
        }
        mHintView = (View) hintView;
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        mHintView.setPadding(padding, padding, padding, padding);
        addView(mHintView, lp);
        if (mAdapter != null) {
            dataSetChanged();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No turning while the user holds a page.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            stopPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopPlay();
        super.onDetachedFromWindow();
    }
}
