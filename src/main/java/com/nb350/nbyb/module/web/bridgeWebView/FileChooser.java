/*
 * Answers a WebView file-upload request with one Uri, picked from a bottom-sheet menu offering a
 * camera photo, a gallery image or a recorded video. The chrome client stores the page's
 * single-Uri or Uri-array callback and then calls showMenu; the chosen item starts ImagePicker or
 * a video capture Intent, and the result goes to whichever callback is set. The host activity must
 * forward its activity results and permission results to handleActivityResult and
 * handlePermissionResult, because both the picker and the video permission request finish there.
 * Each stored callback is cleared right after it is answered, and cancel() answers with null.
 */
package com.nb350.nbyb.module.web.bridgeWebView;

import android.Manifest.permission;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.nb350.nbyb.common.picker.ImagePicker;
import com.nb350.nbyb.util.LogUtils;
import com.nortanex.permission.request.PermissionCallback;
import com.nortanex.permission.request.PermissionRequester;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import static android.app.Activity.RESULT_OK;

public class FileChooser {

    private String tag = FileChooser.class.getSimpleName();
    /**
     * The menu's RecyclerView gets this id so showMenu can find it again in the reused dialog and
     * swap its adapter.
     */
    private static final int viewId = 4097;
    /**
     * Request code of the video capture Intent; handleActivityResult only handles results that
     * carry it.
     */
    private int requestCode = 1033;
    private BottomSheetDialog menuDialog;
    /**
     * Held weakly, so the chooser does not keep the activity alive; the paths that need it recheck
     * it and cancel when it is gone.
     */
    private WeakReference<FragmentActivity> activityRef;
    /**
     * Set only while the camera permission request for video is pending; each of its callbacks
     * clears it, so handlePermissionResult stops forwarding.
     */
    private PermissionRequester permissionRequest;
    /**
     * The page's pending callbacks: single-Uri from the legacy openFileChooser path, array from
     * onShowFileChooser.
     */
    private ValueCallback<Uri> uriCallback;
    private ValueCallback<Uri[]> uriArrayCallback;
    /**
     * Created lazily by getPicker and then reused; the two result handlers forward to it once it
     * exists.
     */
    private ImagePicker picker;

    public FileChooser(FragmentActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Opens the gallery through the shared picker; the pick callback then answers whichever page
     * callback is pending.
     */
    private void pickFromGallery() {
        final ImagePicker picker = getPicker();
        if (picker == null) {
            cancel();
            return;
        }
        picker.openGallery();
        picker.setPickCallback(new ImagePicker.PickCallback() {
            @Override
            public void onPicked(boolean isPicked, File file, Uri uri) {
                LogUtils.logDebug(tag, "选取照片ok");
                if (uriCallback != null) {
                    uriCallback.onReceiveValue(uri);
                }
                if (uriArrayCallback != null) {
                    // Wraps the single Uri so array-style callers get a one-element array.
                    uriArrayCallback.onReceiveValue(new Uri[]{uri});
                }
                // Clearing both after delivery stops a later cancel() from answering the page a
                // second time.
                uriCallback = null;
                uriArrayCallback = null;
            }

            @Override
            public void onFailed(int pickCode, List<String> deniedList) {
                // Any picker failure answers the page with null through cancel().
                cancel();
            }
        });
    }

    /**
     * Builds the picker on first use only, and returns null if the activity has been collected;
     * callers treat that as a cancel.
     */
    private ImagePicker getPicker() {
        if (picker == null) {
            FragmentActivity activity = activityRef.get();
            if (activity == null) {
                return null;
            }
            picker = new ImagePicker(activity);
        }
        return picker;
    }

    /**
     * Same flow as pickFromGallery, but it opens the camera for a still photo.
     */
    private void takePhoto() {
        final ImagePicker picker = getPicker();
        if (picker == null) {
            cancel();
            return;
        }
        picker.openCamera();
        picker.setPickCallback(new ImagePicker.PickCallback() {
            @Override
            public void onPicked(boolean isPicked, File file, Uri uri) {
                if (uriCallback != null) {
                    uriCallback.onReceiveValue(uri);
                }
                if (uriArrayCallback != null) {
                    uriArrayCallback.onReceiveValue(new Uri[]{uri});
                }
                uriCallback = null;
                uriArrayCallback = null;
            }

            @Override
            public void onFailed(int pickCode, List<String> deniedList) {
                cancel();
            }
        });
    }

    /**
     * Asks for CAMERA first; only onGranted launches ACTION_VIDEO_CAPTURE, whose result returns
     * through handleActivityResult under requestCode.
     */
    private void recordVideo() {
        // 检查 activity
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            cancel();
            return;
        }
        // 申请权限
        permissionRequest = new PermissionRequester(activity);
        permissionRequest.setCallback(new PermissionCallback() {
            @Override
            public void onGranted() {
                // 权限通过
                int durationLimit = 10;
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, durationLimit);
                // Re-reads the activity because it may have been collected while the permission
                // prompt was open.
                FragmentActivity activity = activityRef.get();
                if (activity != null) {
                    activity.startActivityForResult(intent, requestCode);
                }
                permissionRequest = null;
            }

            @Override
            public void onDenied(@NonNull List<String> deniedList) {
                // 权限拒绝
                cancel();
                permissionRequest = null;
            }

            @Override
            public void onAlwaysDenied(@NonNull List<String> deniedList, @NonNull List<String> neverAskAgainList) {
                // 权限永久拒绝
                cancel();
                permissionRequest = null;
            }
        });
        // The callbacks above run once the activity forwards the permission result through
        // handlePermissionResult.
        permissionRequest.request(Collections.singletonList(permission.CAMERA));
    }

    public void setUriArrayCallback(ValueCallback<Uri[]> uriArrayCallback) {
        this.uriArrayCallback = uriArrayCallback;
    }

    /**
     * Answers any pending callbacks with null, meaning no file, then clears them so neither can be
     * answered again.
     */
    private void cancel() {

        LogUtils.logDebug(tag, "cancel");

        if (uriCallback != null) {
            uriCallback.onReceiveValue(null);
        }
        if (uriArrayCallback != null) {
            uriArrayCallback.onReceiveValue(null);
        }
        uriCallback = null;
        uriArrayCallback = null;
    }

    public void setUriCallback(ValueCallback<Uri> uriCallback) {
        this.uriCallback = uriCallback;
    }

    public void showMenu() {
        // 检查 activity
        FragmentActivity activity = activityRef.get();
        if (activity == null) {
            cancel();
            return;
        }

        // init dialog
        if (menuDialog == null) {
            menuDialog = new BottomSheetDialog(activity);
            RecyclerView recycler = new RecyclerView(activity);
            recycler.setLayoutManager(new LinearLayoutManager(activity));
            recycler.setId(viewId);
            menuDialog.setContentView(recycler);
        }

        // init recycler
        String[] items = {"拍照", "选取照片", "录像"};
        ((RecyclerView) menuDialog.getDelegate().findViewById(viewId)).setAdapter(createMenuAdapter(items, activity));

        // cancel
        menuDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel();
            }
        });

        // show
        menuDialog.show();
    }

    /**
     * Answers only the single-Uri callback; a null intent or a non-OK result yields null. It
     * checks no request code, so only matching results should be routed here.
     */
    public void deliverUri(Intent intent, int resultCode) {
        if (uriCallback == null) {
            return;
        }

        Uri uri = null;
        if (intent != null && resultCode == RESULT_OK) {
            uri = intent.getData();
        }
        uriCallback.onReceiveValue(uri);

        // 将对给web的回调置空
        uriCallback = null;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // picker
        if (picker != null) {
            picker.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == this.requestCode) {
            Uri uri = null;
            if (data != null && resultCode == RESULT_OK) {
                uri = data.getData();
            }
            if (uriCallback != null) {
                // A cancelled or empty video result gives the single-Uri callback Uri.EMPTY rather
                // than null; for example, RESULT_CANCELED yields Uri.EMPTY.
                if (uri == null) {
                    uriCallback.onReceiveValue(Uri.EMPTY);
                    uriCallback = null;
                } else {
                    uriCallback.onReceiveValue(uri);
                    uriCallback = null;
                }
            } else if (uriArrayCallback != null) {
                if (uri == null) {
                    // Array callers get an empty array when there is no file.
                    uriArrayCallback.onReceiveValue(new Uri[0]);
                    uriArrayCallback = null;
                } else {
                    uriArrayCallback.onReceiveValue(new Uri[]{uri});
                    uriArrayCallback = null;
                }
            }
        }
    }

    /**
     * The same permission result goes to the picker and to any pending video permission request,
     * each only if it exists.
     */
    public void handlePermissionResult(int requestCode, @NonNull String[] permission, @NonNull int[] grantResults) {
        // picker
        if (picker != null) {
            picker.onRequestPermissionsResult(requestCode, permission, grantResults);
        }

        // permission
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permission, grantResults);
        }
    }

    /**
     * Builds a fixed list adapter over items, with one tappable row per entry.
     */
    private RecyclerView.Adapter createMenuAdapter(String[] items, FragmentActivity activity) {
        final String[] finalItems = items;
        return new RecyclerView.Adapter<ItemHolder>() {

            @Override
            public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ItemHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
            }

            @Override
            public void onBindViewHolder(ItemHolder itemHolder, final int position) {
                TypedValue value = new TypedValue();
                // Resolves the theme's selectableItemBackground on each bind, so rows show
                // standard touch feedback.
                activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
                itemHolder.label.setBackgroundResource(value.resourceId);

                itemHolder.label.setText(finalItems[position]);
                itemHolder.label.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 隐藏dialog
                        if (menuDialog != null && menuDialog.isShowing()) {
                            menuDialog.dismiss();
                        }

                        // onClick
                        switch (position) {
                            case 0:
                                takePhoto();
                                break;
                            case 1:
                                pickFromGallery();
                                break;
                            case 2:
                                recordVideo();
                                break;
                            default:
                                break;
                        }

                    }
                });
            }

            @Override
            public int getItemCount() {
                return finalItems.length;
            }
        };
    }

    /**
     * Array counterpart of deliverUri: RESULT_OK with data gives a one-element array, and anything
     * else gives an empty array rather than null.
     */
    public void deliverUris(Intent intent, int resultCode) {
        if (uriArrayCallback == null) {
            return;
        }

        Uri uri = null;
        if (intent != null && resultCode == RESULT_OK) {
            uri = intent.getData();
        }
        Uri[] uris = new Uri[0];
        if (uri != null) {
            uris = new Uri[]{uri};
        }
        uriArrayCallback.onReceiveValue(uris);

        // 将对给web的回调置空
        uriArrayCallback = null;
    }

    /**
     * Wraps a row of android.R.layout.simple_list_item_1, whose text view has the id
     * android.R.id.text1.
     */
    private static class ItemHolder extends RecyclerView.ViewHolder {

        TextView label;

        public ItemHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(android.R.id.text1);
        }
    }
}
