/*
 * Shows a titleless dialog pinned to the bottom at full screen width over a transparent window
 * background. The Builder collects cancelability and the two listeners and copies them into the
 * dialog after constructing it. The click handlers read those fields only when tapped, so the
 * later assignment takes effect. A camera tap calls its listener with which 0 and an album tap
 * with 1, without closing the sheet; dismissing is up to the listener. Without a listener either
 * tap just cancels, like the cancel button.
 */
package com.nortanex.widgetlibrary;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Bottom sheet asking where a picture comes from: camera (拍照) or album (相册), or cancel.
 */
public class PhotoSourceDialog extends AppCompatDialog {

    private DialogInterface.OnClickListener cameraListener;
    private DialogInterface.OnClickListener albumListener;

    private PhotoSourceDialog(Context context) {
        super(context);
        // A window feature must be requested before content is set, so this precedes
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo_source, null);
        setContentView(view);
        view.findViewById(R.id.tv_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing the dialog itself lets the listener dismiss or cancel it.
                if (cameraListener != null) {
                    cameraListener.onClick(PhotoSourceDialog.this, 0);
                } else {
                    cancel();
                }
            }
        });
        view.findViewById(R.id.tv_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (albumListener != null) {
                    albumListener.onClick(PhotoSourceDialog.this, 1);
                } else {
                    cancel();
                }
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        // getWindow may return null; the bottom-sheet styling is then skipped.
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Zero decor padding lets the sheet reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            // The attributes are changed and written back with setAttributes so the full width
            // applies.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;
        private DialogInterface.OnClickListener cameraListener;
        private DialogInterface.OnClickListener albumListener;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Whether back and taps outside close the sheet.
         */
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnCameraClickListener(DialogInterface.OnClickListener listener) {
            this.cameraListener = listener;
            return this;
        }

        public Builder setOnAlbumClickListener(DialogInterface.OnClickListener listener) {
            this.albumListener = listener;
            return this;
        }

        public PhotoSourceDialog build() {
            PhotoSourceDialog dialog = new PhotoSourceDialog(context);
            // One flag governs both back and outside taps, so they always agree.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            // The constructor is private and takes only the context, so the listeners are assigned
            // here, after the click handlers already exist.
            dialog.cameraListener = cameraListener;
            dialog.albumListener = albumListener;
            return dialog;
        }
    }
}
