/*
 * Binds the views of LivePushActivity. The constructor looks up each view by id under the source
 * view, casts it and stores it in the activity's field. It also attaches debounced click listeners
 * that route the push, exit, camera, flash and beauty taps to the activity's handler methods. The
 * clickable views are kept in private fields so that unbind can detach their listeners and clear
 * every bound field. unbind may run only once.
 */
package com.nb350.nbyb.view.common.activity.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
     * Held until unbind; null means the bindings are already cleared.
     */
    private LivePushActivity target;

    @UiThread
    public LivePushActivity_ViewBinding(LivePushActivity target) {
        // The decor view is used as the root, so any view in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LivePushActivity_ViewBinding(final LivePushActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is missing or the view has
        // another type.
        target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnPush, "field 'btnPush' and method 'onPushClicked'");
        target.btnPush = Utils.castView(view, R.id.btnPush, "field 'btnPush'", Button.class);
        // Stored so that unbind can remove this view's listener later.
        pushView = view;
        // The debouncing listener drops a click that comes right after another one, then calls
        // onPushClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPushClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivExit, "field 'ivExit' and method 'onExitClicked'");
        target.ivExit = Utils.castView(view, R.id.ivExit, "field 'ivExit'", ImageView.class);
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExitClicked(p0);
            }
        });
        // ivCamera, ivFlash and ivBeauty all route to onViewClicked, which tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onViewClicked'");
        target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
        cameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivFlash, "field 'ivFlash' and method 'onViewClicked'");
        target.ivFlash = Utils.castView(view, R.id.ivFlash, "field 'ivFlash'", ImageView.class);
        flashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBeauty, "field 'ivBeauty' and method 'onViewClicked'");
        target.ivBeauty = Utils.castView(view, R.id.ivBeauty, "field 'ivBeauty'", ImageView.class);
        beautyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etLog = Utils.findRequiredViewAsType(source, R.id.etLog, "field 'etLog'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LivePushActivity target = this.target;
        // A second call throws, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields is what makes the activity's null check in appendLog see that the
        // views are unbound.
        target.mSurfaceView = null;
        target.btnPush = null;
        target.ivExit = null;
        target.ivCamera = null;
        target.ivFlash = null;
        target.ivBeauty = null;
        target.etLog = null;

        // Listeners are removed so the views no longer hold references to the activity.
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

    /**
     * One field per clickable view, kept only so that unbind can detach its listener.
     */
    private View pushView;
    private View exitView;
    private View cameraView;
    private View flashView;
    private View beautyView;
}
