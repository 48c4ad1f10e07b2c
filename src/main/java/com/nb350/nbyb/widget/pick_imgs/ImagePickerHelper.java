/*
 * Wraps ImagePicker for an Activity or Fragment host and offers camera and gallery picks that
 * report a local file path. Both pick methods install a callback that rejects files over 1 MB with
 * a toast and shows denied permissions on failure. The host must forward onActivityResult and
 * onRequestPermissionsResult here, and after release those forwards do nothing.
 */
package com.nb350.nbyb.widget.pick_imgs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.nb350.nbyb.common.picker.ImagePicker;
import com.nb350.nbyb.util.ToastUtils;

import java.io.File;
import java.util.List;

/**
 * <pre>
 *     desc   : Activity, Fragment 选择图片的辅助类
 * </pre>
 */
public class ImagePickerHelper {
    /**
     * Null after release; takePhoto and pickFromGallery use it unchecked, so they must be called
     * before release.
     */
    private ImagePicker picker;

    /**
     * 用于Activity
     */
    public ImagePickerHelper(Activity activity) {
        picker = new ImagePicker(activity);
    }

    /**
     * 用于Fragment
     */
    public ImagePickerHelper(Fragment fragment) {
        picker = new ImagePicker(fragment);
    }

    public void release() {
        if (picker != null) {
            picker = null;
        }
    }

    /**
     * 照相
     */
    public void takePhoto(final ImagePathCallback callback) {
        picker.setCrop(1, 1, 350, 350);
        picker.openCamera();
        picker.setPickCallback(new ImagePicker.PickCallback() {
            @Override
            public void onPicked(boolean isCamera, File pickedFile, Uri uri) {

                // 限制大小
                double kb = pickedFile.length() / 1024.0;
                // Bytes are divided by 1024 twice; e.g. 1,572,864 bytes gives 1536 KB and 1.5 MB,
                // which is refused, while exactly 1,048,576 bytes gives 1.0 and passes.
                double mb = kb / 1024;
                if (mb > 1) {
                    ToastUtils.show("图片大小不能超过1M");
                    return;
                }

                // 回调
                if (callback != null) {
                    callback.onPathSelected(pickedFile.getAbsolutePath());
                }
            }

            @Override
            public void onFailed(int pickFlag, List<String> deniedList) {
                // The list is shown in its List.toString form, brackets and commas included.
                if (deniedList != null) {
                    ToastUtils.show(deniedList.toString());
                }
            }
        });
    }

    /**
     * 从相册选择
     */
    public void pickFromGallery(final ImagePathCallback callback) {
        // Unlike takePhoto, no crop is set here, but the size limit below is the same.
        picker.openGallery();
        picker.setPickCallback(new ImagePicker.PickCallback() {
            @Override
            public void onPicked(boolean isCamera, File pickedFile, Uri uri) {

                // 限制大小
                double kb = pickedFile.length() / 1024.0;
                // Same 1 MB check as for the camera path.
                double mb = kb / 1024;
                if (mb > 1) {
                    ToastUtils.show("图片大小不能超过1M");
                    return;
                }

                // 回调
                if (callback != null) {
                    callback.onPathSelected(pickedFile.getAbsolutePath());
                }
            }

            @Override
            public void onFailed(int pickFlag, List<String> deniedList) {
                if (deniedList != null) {
                    ToastUtils.show(deniedList.toString());
                }
            }
        });
    }

    /**
     * Forwards only while the picker exists; after release the result is dropped.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (picker != null) {
            picker.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (picker != null) {
            picker.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
