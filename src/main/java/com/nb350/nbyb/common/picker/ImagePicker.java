/*
 * Works as a small state machine driven by activity results. openCamera or openGallery starts a
 * request. onActivityResult sends camera and gallery results to picked, which either delivers at
 * once or starts a crop, and a crop result goes straight to deliver. The steps share state through
 * the fields cameraUri, cropUri and pickedByCamera, so one pick should finish before the next
 * begins. deliver copies the picture into cache/picker; failures are reported through fail with a
 * FAILED_ code. An Activity or a Fragment hosts the picker, and the other host field stays null.
 */
package com.nb350.nbyb.common.picker;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Takes a photo with the camera or picks one from the gallery, optionally crops it, and hands it
 * over as a file in the app's cache. The host forwards onActivityResult and
 * onRequestPermissionsResult; the result arrives through PickCallback.
 */
public class ImagePicker {

    public interface PickCallback {
        /**
         * @param isCamera true for a camera photo, false for a gallery pick
         * @param file     a copy of the picture in the app's cache
         */
        void onPicked(boolean isCamera, File file, Uri uri);

        /**
         * @param pickCode   one of the FAILED_ codes
         * @param deniedList the refused permissions for FAILED_PERMISSION, else null
         */
        void onFailed(int pickCode, List<String> deniedList);
    }

    /**
     * CANCELED is for a result that is not OK, PERMISSION for a refused camera permission, NO_APP
     * when no activity takes the intent, and IO when a picture entry cannot be created, read or
     * copied.
     */
    public static final int FAILED_CANCELED = 1;
    public static final int FAILED_PERMISSION = 2;
    public static final int FAILED_NO_APP = 3;
    public static final int FAILED_IO = 4;

    /**
     * onActivityResult and onRequestPermissionsResult return early on any other code, so a host
     * can forward all of its results here.
     */
    private static final int REQUEST_CAMERA = 0x5101;
    private static final int REQUEST_GALLERY = 0x5102;
    private static final int REQUEST_CROP = 0x5103;
    private static final int REQUEST_CAMERA_PERMISSION = 0x5104;

    private final Activity activity;
    private final Fragment fragment;
    /**
     * Stays null until setPickCallback is called; deliver and fail check it, so any result before
     * then is dropped without notice.
     */
    private PickCallback callback;

    /**
     * false until setCrop; nothing here turns cropping off again.
     */
    private boolean crop;
    private int aspectX;
    private int aspectY;
    private int outputX;
    private int outputY;

    /**
     * Where the camera writes the photo, and where the cropper writes its result.
     */
    private Uri cameraUri;
    private Uri cropUri;
    /**
     * Keeps the source across the crop round trip, because the crop result does not say whether it
     * began with the camera or the gallery.
     */
    private boolean pickedByCamera;

    public ImagePicker(Activity activity) {
        this.activity = activity;
        // getContext and start check fragment first, so the activity is used only when no fragment
        // was given.
        this.fragment = null;
    }

    public ImagePicker(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    public void setPickCallback(PickCallback callback) {
        this.callback = callback;
    }

    /**
     * Crops the next pictures to the given aspect and size in pixels.
     */
    public void setCrop(int aspectX, int aspectY, int outputX, int outputY) {
        this.crop = true;
        this.aspectX = aspectX;
        this.aspectY = aspectY;
        this.outputX = outputX;
        this.outputY = outputY;
    }

    /**
     * 拍照. Asks for the camera permission first when it is missing.
     */
    public void openCamera() {
        Context context = getContext();
        if (context == null) {
            // With no context, for example a fragment that is not attached, the call returns and
            // the callback hears nothing.
            return;
        }
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] permissions = {Manifest.permission.CAMERA};
            if (fragment != null) {
                // The host must forward onRequestPermissionsResult; a grant there calls openCamera
                // again, which then passes this check.
                fragment.requestPermissions(permissions, REQUEST_CAMERA_PERMISSION);
            } else {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CAMERA_PERMISSION);
            }
            return;
        }
        // The camera needs a writable target before it starts, so an empty entry is inserted now;
        // it is deleted again if the camera is cancelled.
        cameraUri = newImageUri(context);
        if (cameraUri == null) {
            fail(FAILED_IO, null);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        start(intent, REQUEST_CAMERA);
    }

    /**
     * 从相册选择
     */
    public void openGallery() {
        // No permission check happens here; the chosen picture's uri comes back through
        // data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        start(intent, REQUEST_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_GALLERY && requestCode != REQUEST_CROP) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            // Removes the empty entry made for the camera or the crop; a gallery pick made none,
            // so nothing is deleted for it.
            if (requestCode == REQUEST_CAMERA) {
                deleteImage(cameraUri);
            } else if (requestCode == REQUEST_CROP) {
                deleteImage(cropUri);
            }
            fail(FAILED_CANCELED, null);
            return;
        }
        switch (requestCode) {
            case REQUEST_CAMERA:
                picked(true, cameraUri);
                break;
            case REQUEST_GALLERY:
                // A missing intent gives picked a null uri, which it reports as FAILED_IO.
                picked(false, data == null ? null : data.getData());
                break;
            case REQUEST_CROP:
                // Uses the stored pickedByCamera so the callback reports where the picture first
                // came from.
                deliver(pickedByCamera, cropUri);
                break;
        }
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // An empty grantResults, as from an interrupted request, counts as a refusal; the denied
        // list then falls back to the camera permission alone, for example
        // onFailed(FAILED_PERMISSION, [CAMERA]).
        if (denied.isEmpty() && grantResults.length > 0) {
            openCamera();
        } else {
            fail(FAILED_PERMISSION, denied.isEmpty() ? Collections.singletonList(Manifest.permission.CAMERA) : denied);
        }
    }

    private void picked(boolean isCamera, Uri uri) {
        if (uri == null) {
            fail(FAILED_IO, null);
            return;
        }
        pickedByCamera = isCamera;
        if (!crop) {
            deliver(isCamera, uri);
            return;
        }
        Context context = getContext();
        // A null context leaves cropUri null, and the check below then short-circuits before
        // context is used.
        cropUri = context == null ? null : newImageUri(context);
        // The crop action is not part of the platform's public API, so resolveActivity below
        // checks that some app handles it.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the cropper read the source and write into cropUri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("outputX", outputX);
        intent.putExtra("outputY", outputY);
        // With return-data false and EXTRA_OUTPUT set, the cropper writes to cropUri instead of
        // returning a bitmap in the intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        if (cropUri == null || context.getPackageManager().resolveActivity(intent, 0) == null) {
            // No cropper on this device: the picture is used as it is.
            deleteImage(cropUri);
            deliver(isCamera, uri);
            return;
        }
        start(intent, REQUEST_CROP);
    }

    /**
     * Copies the picture into the cache so the callback gets a plain file.
     */
    private void deliver(boolean isCamera, Uri uri) {
        Context context = getContext();
        if (context == null || uri == null) {
            fail(FAILED_IO, null);
            return;
        }
        // The file is named by timestamp inside a picker folder in the app cache; the folder is
        // created only after the source stream has opened.
        File dir = new File(context.getCacheDir(), "picker");
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // openInputStream can return null, and a folder that cannot be made ends the copy;
            // both report FAILED_IO.
            if (in == null || (!dir.isDirectory() && !dir.mkdirs())) {
                fail(FAILED_IO, null);
                return;
            }
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException | SecurityException e) {
            // A SecurityException, such as a uri the app may not read, is treated like an IO
            // error.
            fail(FAILED_IO, null);
            return;
        }
        if (callback != null) {
            // The callback receives both the cache copy and the uri it was copied from.
            callback.onPicked(isCamera, file, uri);
        }
    }

    private void fail(int code, List<String> deniedList) {
        if (callback != null) {
            callback.onFailed(code, deniedList);
        }
    }

    /**
     * A new entry in the shared pictures, which the camera or the cropper may write to.
     */
    private Uri newImageUri(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // If insert throws, null is returned, and each caller turns that into FAILED_IO or
            // skips the crop.
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void deleteImage(Uri uri) {
        Context context = getContext();
        if (context != null && uri != null) {
            try {
                // Cleanup only: errors from delete are swallowed so that the cancel path still
                // reaches fail.
                context.getContentResolver().delete(uri, null, null);
            } catch (RuntimeException ignored) {
            }
        }
    }

    private void start(Intent intent, int requestCode) {
        try {
            // A fragment host starts the request itself so the result comes back to its own
            // onActivityResult. With neither host, nothing starts and no callback runs.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            // For example, a device with no camera or gallery app ends here with FAILED_NO_APP.
            fail(FAILED_NO_APP, null);
        }
    }

    private Context getContext() {
        // fragment.getContext can be null when the fragment is detached; callers treat a null
        // context as a failure or stop.
        return fragment != null ? fragment.getContext() : activity;
    }
}
