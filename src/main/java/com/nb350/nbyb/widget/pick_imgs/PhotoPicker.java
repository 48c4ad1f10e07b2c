package com.nb350.nbyb.widget.pick_imgs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.nb350.nbyb.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoPicker {

    /**
     * Remembered from the last upload call so the add tile can repeat it.
     */
    private String uploadType;
    private PickAction action;
    private PhotoListView recyclerView;
    private ImagePickerHelper imageHelper;
    private ImageUploader uploader;
    private List<String> selectedPaths = new ArrayList<>();

    /**
     * When true the list starts hidden and is shown once it holds a photo.
     */
    private boolean readOnly;  // 只读模式 (没有图片时隐藏列表)

    private PhotoPicker(PhotoListView recyclerView,
                        ImagePickerHelper imageHelper,
                        ImageUploader uploader,
                        boolean readOnly) {
        this.recyclerView = recyclerView;
        this.imageHelper = imageHelper;
        this.uploader = uploader;
        this.readOnly = readOnly;

        initListener();
    }

    private void initListener() {
        recyclerView.setVisibility(readOnly ? View.GONE : View.VISIBLE);
        recyclerView.setListener(new PhotoListEvents() {

            @Override
            public void onAddClick() {
                // action is null until upload has been called once, so the add tile does nothing
                // before that.
                if (action == PickAction.pick_upload_show) {
                    upload(uploadType);
                }
            }

            @Override
            public void onPhotoRemoved(int position) {
                // Indices beyond the recorded uploads are ignored.
                if (selectedPaths.size() > position) {
                    selectedPaths.remove(position);
                }
            }

            // Outside read-only mode the list stays visible; in read-only mode it hides again at
            // zero photos, e.g. after the last one is deleted.
            @Override
            public void onPhotoCountChanged(int maxCount, int photoCount) {
                // 只读模式 (没有图片时隐藏列表)
                recyclerView.setVisibility(readOnly && photoCount <= 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * 上传
     *
     * @param uploadType 上传类型
     */
    public void upload(final String uploadType) {
        this.uploadType = uploadType;
        this.action = PickAction.pick_upload_show;

        pickImage(new ImagePathCallback() {
            @Override
            public void onPathSelected(final String path) {
                // The upload uses the local path, and only a successful upload adds the photo, so
                // a failed upload leaves the list unchanged and shows the error.
                uploader.uploadImage(path, uploadType, new UploadCallback() {
                    @Override
                    public void onSuccess(List<String> paths) {
                        if (paths != null && paths.size() > 0) {
                            // 显示已经选择的照片
                            recyclerView.addPhoto(path);
                            // 记录已经上传的图片地址
                            String retPath = paths.get(0);
                            // Only the first returned path is kept, even if more come back.
                            selectedPaths.add(retPath);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.show(error);
                    }
                });
            }
        });
    }

    public String getPathsAsString() {
        return joinPaths(selectedPaths);
    }

    public void release() {
        if (recyclerView != null) {
            recyclerView = null;
        }
        if (imageHelper != null) {
            imageHelper.release();
            imageHelper = null;
        }
        if (uploader != null) {
            uploader.release();
            uploader = null;
        }
        if (selectedPaths != null) {
            selectedPaths.clear();
            selectedPaths = null;
        }
    }

    /**
     * Returns the adapter's own list of local paths, not the uploaded ones.
     */
    public List<String> getPaths() {
        return recyclerView.getData();
    }

    /**
     * imageHelper is used unchecked, so this must not be called after release.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        imageHelper.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        imageHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void pickImage(final ImagePathCallback callback) {
        // A full list shows a toast naming the cap and opens nothing.
        if (recyclerView.isFull()) {
            ToastUtils.show("最多可添加" + recyclerView.getMaxNum() + "张图片");
            return;
        }
        imageHelper.pickFromGallery(callback);
    }

    private String joinPaths(List<String> paths) {
        // Returns null, not an empty string, when nothing was uploaded; e.g. [a, b, c] gives a,b,c
        // with no trailing comma.
        if (paths == null || paths.size() == 0) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        int size = paths.size();
        for (int i = 0; i < size; i++) {
            builder.append(paths.get(i));
            if (i < size - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    private enum PickAction {
        pick_upload_show
    }

    public static class PhotoPickerBuilder {
        /**
         * Defaults: up to 9 photos in 3 columns, editable.
         */
        private int maxNum = 9;
        private int spanCount = 3;
        private boolean readOnly = false;  // 只读模式 (没有图片时隐藏列表)

        private ImagePickerHelper helper;
        private ImageUploader uploader;
        private PhotoListView recyclerView;

        /**
         * 用于Activity
         */
        public PhotoPickerBuilder(Activity activity, PhotoListView recyclerView) {
            helper = new ImagePickerHelper(activity);
            uploader = new ImageUploader(activity);
            this.recyclerView = recyclerView;
        }

        /**
         * 用于Fragment
         */
        public PhotoPickerBuilder(Fragment fragment, PhotoListView recyclerView) {
            helper = new ImagePickerHelper(fragment);
            // The Fragment's context is read now, so the fragment must already be attached or the
            // uploader gets a null context.
            uploader = new ImageUploader(fragment.getContext());
            this.recyclerView = recyclerView;
        }

        /**
         * 只读模式 (没有图片时隐藏列表)
         */
        public PhotoPickerBuilder setReadOnly(boolean readOnly) {
            this.readOnly = readOnly;
            return this;
        }

        /**
         * 每排图片的数量
         */
        public PhotoPickerBuilder setSpanCount(int spanCount) {
            this.spanCount = spanCount;
            return this;
        }

        /**
         * 最大图片的数量
         */
        public PhotoPickerBuilder setMaxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public PhotoPicker build() {

            // Cap and column count are pushed to the view before the picker exists, replacing its
            // default grid.
            recyclerView.setMaxNum(maxNum);
            recyclerView.setSpanCount(spanCount);

            return new PhotoPicker(recyclerView, helper, uploader, readOnly);
        }
    }
}
