// Replacement for RollViewPager (not served by a registry): an endless banner adapter; getView builds page position % getRealCount().
package com.jude.rollviewpager.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jude.rollviewpager.HintView;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;

/**
 * Reports Integer.MAX_VALUE pages while getRealCount() is positive and builds page p from item p %
 * getRealCount(), reusing a cached view of that item that has no parent. From page 0, a new
 * observer or a data change jumps to the largest multiple of the real count at or below
 * MAX_VALUE/2, for example 1073741820 for five items, so the pager opens on item 0.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private final RollPagerView mViewPager;
    private final ArrayList<View> mViewList = new ArrayList<>();

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.mViewPager = viewPager;
        viewPager.setHintViewDelegate(new RollPagerView.HintViewDelegate() {
            @Override
            public void setCurrentPosition(int position, HintView hintView) {
                if (hintView != null && getRealCount() > 0) {
                    hintView.setCurrent(position % getRealCount());
                }
            }

            @Override
            public void initView(int length, int gravity, HintView hintView) {
                if (hintView != null) {
                    hintView.initView(getRealCount(), gravity);
                }
            }
        });
    }

    @Override
    public void notifyDataSetChanged() {
        mViewList.clear();
        initPosition();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        initPosition();
    }

    /** Starts in the middle of the endless range, on a page showing item 0. */
    private void initPosition() {
        if (mViewPager.getViewPager().getCurrentItem() == 0 && getRealCount() > 0) {
            int half = Integer.MAX_VALUE / 2;
            int start = half - half % getRealCount();
            mViewPager.getViewPager().setCurrentItem(start, false);
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int realPosition = position % getRealCount();
        View itemView = findViewByPosition(container, realPosition);
        container.addView(itemView);
        return itemView;
    }

    private View findViewByPosition(ViewGroup container, int position) {
        for (View view : mViewList) {
            if ((Integer) view.getTag() == position && view.getParent() == null) {
                return view;
            }
        }
        View view = getView(container, position);
        view.setTag(position);
        mViewList.add(view);
        return view;
    }

    @Override
    public final int getCount() {
        return getRealCount() <= 0 ? getRealCount() : Integer.MAX_VALUE;
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();
}
