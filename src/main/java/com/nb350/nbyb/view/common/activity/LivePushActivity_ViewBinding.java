/*
 * Connects LivePushActivity's annotated fields and click handlers to its inflated layout. The
 * constructor looks up each view by id, casts it into the matching activity field, and installs
 * debounced click listeners that call onPushClicked, onExitClicked or onViewClicked. The camera,
 * flash and beauty icons share onViewClicked, which tells them apart by view id. unbind reverses
 * all of it and may be called only once.
 */
package com.nb350.nbyb.view.common.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class LivePushActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind, which nulls it and then uses that null to reject a repeated call.
     */
    private LivePushActivity target;

    /**
     * Views carrying listeners are kept here apart from the activity fields, so unbind can still
     * detach their listeners after clearing those fields.
     */
    private View pushView;
    private View exitView;
    private View cameraView;
    private View flashView;
    private View beautyView;

    public LivePushActivity_ViewBinding(LivePushActivity target, View source) {
        this.target = target;
        // Required lookups throw if the id is absent or the view has another type, so a layout
        // change fails at bind time rather than on first use.
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);

        View view;

        view = Utils.findRequiredView(source, R.id.btnPush, "field 'btnPush' and method 'onPushClicked'");
        target.btnPush = Utils.castView(view, R.id.btnPush, "field 'btnPush'", Button.class);
        pushView = view;
        // The debouncing listener drops a click arriving right after another, so a quick double
        // tap can't send two push requests.
        pushView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPushClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivExit, "field 'ivExit' and method 'onExitClicked'");
        target.ivExit = Utils.castView(view, R.id.ivExit, "field 'ivExit'", ImageView.class);
        exitView = view;
        exitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onExitClicked(v);
            }
        });

        // This and the next two views all route to onViewClicked, which branches on the view id.
        view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onViewClicked'");
        target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
        cameraView = view;
        cameraView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivFlash, "field 'ivFlash' and method 'onViewClicked'");
        target.ivFlash = Utils.castView(view, R.id.ivFlash, "field 'ivFlash'", ImageView.class);
        flashView = view;
        flashView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ivBeauty, "field 'ivBeauty' and method 'onViewClicked'");
        target.ivBeauty = Utils.castView(view, R.id.ivBeauty, "field 'ivBeauty'", ImageView.class);
        beautyView = view;
        beautyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.etLog = Utils.findRequiredViewAsType(source, R.id.etLog, "field 'etLog'", EditText.class);
    }

    @Override
    public void unbind() {
        LivePushActivity target = this.target;
        // A second call throws, because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields is what makes appendLog's null check on etLog skip late log calls.
        target.mSurfaceView = null;
        target.btnPush = null;
        target.ivExit = null;
        target.ivCamera = null;
        target.ivFlash = null;
        target.ivBeauty = null;
        target.etLog = null;

        pushView.setOnClickListener(null);
        pushView = null;
        exitView.setOnClickListener(null);
        exitView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        flashView.setOnClickListener(null);
        flashView = null;
        beautyView.setOnClickListener(null);
        beautyView = null;
    }
}
