package com.nb350.nbyb.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;

/**
 * 自定义星星图片的RatingBar
 */
public class RatingBarUtils {

    /**
     * Sets the bar's height to the star drawable's height, so custom stars are not stretched.
     */
    public static void setRatingDrawable(Context context, RatingBar ratingBar, int starResId) {
        Drawable star = ContextCompat.getDrawable(context, starResId);
        if (star == null || star.getIntrinsicHeight() <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = ratingBar.getLayoutParams();
        if (lp != null) {
            lp.height = star.getIntrinsicHeight();
            ratingBar.setLayoutParams(lp);
        }
    }
}
