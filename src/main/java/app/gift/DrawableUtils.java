/*
 * Resource helpers for message images. They substitute a placeholder avatar for a missing
 * drawable, fit a drawable to a dp height, and decode a resource bitmap shrunk to 80 percent. All
 * of them reach resources through DensityUtils.getContext().
 */
package app.gift;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.zenrovan.demo.aliyunplayer.R;

import com.nb350.nbyb.util.DensityUtils;

public class DrawableUtils {
    /**
     * 缺省的头像
     */
    public static Drawable withPlaceholder(Drawable drawable) {
        if (drawable == null) {
            drawable = DensityUtils.getContext().getResources().getDrawable(R.drawable.nbyb_placeholder_avatar);
        }
        return drawable;
    }


    /**
     * 按高度缩放Drawable
     */
    public static Drawable scaleToHeight(Drawable drawable, int scaleHeight) {
        double width = drawable.getIntrinsicWidth();
        double height = drawable.getIntrinsicHeight();
        double ratio = width / height;
        int scaledHeight = DensityUtils.dp2px(scaleHeight);
        // The width follows the intrinsic aspect ratio: a 40x20 drawable gets ratio 2.0, so if
        // dp2px(16) returns 32 the bounds become 64x32 px.
        int scaledWidth = (int) (scaledHeight * ratio);
        //这个默认的Bound 会缩放
        drawable.setBounds(0, 0, scaledWidth, scaledHeight);
        // The same drawable is mutated and returned, so every holder of this instance sees the new
        // bounds.
        return drawable;
    }

    /**
     * 读取消息样式的图片
     */
    public static Bitmap loadScaledBitmap(int resId) {
        Bitmap bitmap = BitmapFactory.decodeResource(
                DensityUtils.getContext().getResources(), resId);
        Bitmap newbit = null;
        // decodeResource returns null when the resource cannot be decoded, and in that case null
        // is returned.
        if (null != bitmap) {
            Matrix matrix = new Matrix();
            matrix.postScale(0.8f, 0.8f); //长和宽放大缩小的比例
            // Scaling by 0.8 on both axes turns a 100x60 bitmap into 80x48; the last argument
            // enables filtering for smoother downscaling.
            newbit = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true);
        }

        return newbit;
    }
}
