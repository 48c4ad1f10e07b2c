// Stand-in for Umeng share: a picture to share (a url, a bitmap or a resource).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {
    private final String imageUrl;
    private final Bitmap bitmap;
    private final int resId;
    private UMImage thumb;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
        this.bitmap = null;
        this.resId = 0;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.imageUrl = null;
        this.bitmap = bitmap;
        this.resId = 0;
    }

    /**
     * Context is ignored and the resource is never loaded here, unlike Umeng, which loads the
     * image through it.
     */
    public UMImage(Context context, int resId) {
        this.imageUrl = null;
        this.bitmap = null;
        this.resId = resId;
    }

    public String toUrl() {
        return imageUrl;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }

    public int getResId() {
        return resId;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public UMImage getThumbImage() {
        return thumb;
    }
}
