/*
 * Lets the user replace an avatar image. A source dialog offers camera or album, the chosen
 * image's local path is uploaded, and on success the returned resource path is resolved to a full
 * URL, stored, and shown in the avatar view. Instances come only from Builder, which creates the
 * picker helper and uploader from the same activity; the private constructor then builds the
 * dialog. The hosting activity must forward its onActivityResult and onRequestPermissionsResult
 * calls here, where they are passed straight to the picker helper. release clears every reference
 * and must be the last call.
 */
package com.nb350.nbyb.widget.avatar;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.api.ServerUrls;
import com.nb350.nbyb.util.ToastUtils;
import com.nb350.nbyb.widget.pick_imgs.ImagePathCallback;
import com.nb350.nbyb.widget.pick_imgs.ImagePickerHelper;
import com.nb350.nbyb.widget.pick_imgs.ImageUploader;
import com.nb350.nbyb.widget.pick_imgs.UploadCallback;
import com.nortanex.widgetlibrary.PhotoSourceDialog;

import java.util.List;

public class AvatarPicker {

    // data
    private Activity activity;
    private SimpleDraweeView avatarView;
    /**
     * Full URL of the last successful upload. It is null until an upload completes and stays
     * unchanged when an upload fails.
     */
    private String imageUrl;

    // widget
    private ImagePickerHelper picker;       // 选择图片
    private ImageUploader uploader;         // 图片上传
    /**
     * Built once in the constructor; showDialog reuses this same instance.
     */
    private PhotoSourceDialog dialog;

    /**
     * Creates the picker and uploader from the given activity, so build hands the private
     * constructor a complete set of collaborators.
     */
    public static class Builder {
        private Activity activity;
        private SimpleDraweeView avatarView;
        private ImagePickerHelper picker;
        private ImageUploader uploader;

        public Builder(Activity activity, SimpleDraweeView avatarView) {
            this.activity = activity;
            this.avatarView = avatarView;
            this.picker = new ImagePickerHelper(activity);
            this.uploader = new ImageUploader(activity);
        }

        public AvatarPicker build() {
            return new AvatarPicker(activity, avatarView, picker, uploader);
        }
    }


    /**
     * Both choices cancel the dialog before starting their flow and pass the selected path to
     * upload, so camera and album end in the same upload step.
     */
    private void initDialog() {
        // 构建对话框
        dialog = new PhotoSourceDialog
                .Builder(activity)
                .setCancelable(true)
                .setOnCameraClickListener(new DialogInterface.OnClickListener() {           // 相机
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        picker.takePhoto(new ImagePathCallback() {
                            @Override
                            public void onPathSelected(String path) {
                                upload(path);
                            }
                        });
                    }
                })
                .setOnAlbumClickListener(new DialogInterface.OnClickListener() {          // 相册
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        picker.pickFromGallery(new ImagePathCallback() {
                            @Override
                            public void onPathSelected(String path) {
                                upload(path);
                            }
                        });
                    }
                })
                .build();
    }

    private AvatarPicker(Activity activity, SimpleDraweeView avatarView, ImagePickerHelper picker, ImageUploader uploader) {
        this.activity = activity;
        this.avatarView = avatarView;
        this.picker = picker;
        this.uploader = uploader;

        // The dialog is built last, after every field it uses is set; showDialog relies on it
        // being non-null until release.
        initDialog();
    }

    public void showDialog() {
        dialog.show();
    }

    private void upload(String filePath) {
        // The second argument is passed to the uploader as is. On error only a toast is shown, so
        // imageUrl and the displayed avatar keep their previous values.
        uploader.uploadImage(filePath, "2", new UploadCallback() {
            @Override
            public void onError(String errMsg) {
                ToastUtils.show(errMsg);
            }

            @Override
            public void onSuccess(List<String> ret) {
                // Only the first returned entry is read, so the uploader must return at least one.
                // It is a resource path, which resolveResUrl turns into the URL that is both
                // stored and loaded into the view.
                String tmp = ret.get(0);
                imageUrl = ServerUrls.resolveResUrl(tmp);

                // 显示新头像
                avatarView.setImageURI(Uri.parse(imageUrl));
            }
        });
    }

    /**
     * Call this last. Afterwards showDialog and the two forwarding methods would read fields that
     * are now null.
     */
    public void release() {
        if (avatarView != null) {
            avatarView = null;
        }
        if (picker != null) {
            picker.release();
            picker = null;
        }
        if (uploader != null) {
            uploader.release();
            uploader = null;
        }
        if (dialog != null) {
            dialog = null;
        }
        if (activity != null) {
            activity = null;
        }
    }

    /**
     * Returns null until an upload has succeeded.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Call from the activity's matching callback; the arguments go to the picker helper unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        picker.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        picker.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
