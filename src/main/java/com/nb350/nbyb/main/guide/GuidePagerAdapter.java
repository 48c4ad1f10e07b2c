/*
 * Supplies one full-size image page per drawable ID for a ViewPager. Each page is inflated on
 * demand in instantiateItem, added to the container and returned as its own key. That is why
 * isViewFromObject compares by identity and destroyItem can cast the key back to a View.
 */
package com.nb350.nbyb.main.guide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nb350.nbyb.R;

public class GuidePagerAdapter extends PagerAdapter {

    /**
     * The array is held by reference, and page count and page content both read it directly.
     */
    private int[] guideImages;

    public GuidePagerAdapter(int[] guideImages) {
        this.guideImages = guideImages;
    }

    @Override
    public int getCount() {
        return guideImages.length;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(container.getContext(), R.layout.item_guide, null);
        ImageView ivGuide = view.findViewById(R.id.iv_guide);
        ivGuide.setImageResource(guideImages[position]);
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
