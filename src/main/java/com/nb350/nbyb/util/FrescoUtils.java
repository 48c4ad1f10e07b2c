/*
 * Sets up Fresco SimpleDraweeView instances. One method loads a URL and, once the image arrives,
 * resizes the view to the image's aspect ratio. The others replace the hierarchy's rounding with
 * either a bordered circle or per-corner radii.
 */
package com.nb350.nbyb.util;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

public class FrescoUtils {

    /**
     * 按比例加载图片
     * @param view 目标控件
     * @param url  图片地址
     * @param width SimpleDraweeView控件的宽（单位像素）
     */
    public static void loadScaledImage(final SimpleDraweeView view, String url, final int width) {
        // The listener runs after the final image is set, when its real size is known; until then
        // the view keeps its layout size.
        final DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                        if (imageInfo == null) {
                            // Without image info there are no dimensions, so the layout is left
                            // unchanged.
                            return;
                        }

                        int imgHeight = imageInfo.getHeight();
                        int imgWidth = imageInfo.getWidth();

                        ViewGroup.LayoutParams lp = view.getLayoutParams();
                        lp.width = width;
                        // Height keeps the source ratio at the given width; e.g. width 300 for an
                        // 800x600 image gives 300*600/800 = 225.
                        lp.height = (int) ((float) (width * imgHeight) / imgWidth);
                        // Setting the params again makes the view request a new layout.
                        view.setLayoutParams(lp);
                    }
                })
                .setUri(Uri.parse(url))
                .build();
        view.setController(controller);
    }

    /**
     * 设置圆形显示并添加边框
     * @param colorBorder 边框颜色
     * @param width       圆形边框宽度
     */
    public static void setCircleBorder(SimpleDraweeView view, @ColorInt int colorBorder, float width) {
        // A new RoundingParams replaces any rounding the hierarchy had, so after calling both
        // setters only the last one applies.
        RoundingParams roundingParams = new RoundingParams();
        roundingParams.setBorder(colorBorder, width);

        roundingParams.setRoundAsCircle(true);

        view.getHierarchy().setRoundingParams(roundingParams);
    }


    /**
     * 为图片设置四个角的圆角半径
     */
    public static void setCornersRadii(SimpleDraweeView view, float topLeft, float topRight, float bottomRight, float bottomLeft) {
        RoundingParams roundingParams = new RoundingParams();

        roundingParams.setCornersRadii(topLeft, topRight, bottomRight, bottomLeft);
        view.getHierarchy().setRoundingParams(roundingParams);
    }
}
