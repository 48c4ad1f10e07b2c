/*
 * Connects LivePushActivity's annotated fields and click methods to the views in its layout. The
 * constructor finds each view by id in the source view and casts it to the field's type. It then
 * sets debounced click listeners that call onPushClicked, onExitClicked or onViewClicked. The
 * clickable views are kept so that unbind can clear both the fields and the listeners, and unbind
 * works only once.
 */
package com.nb350.nbyb.module.livepush;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;

public class LivePushActivity_ViewBinding implements Unbinder {
  private LivePushActivity target;

  private View viewBtnPush;

  private View viewIvExit;

  private View viewIvCamera;

  private View viewIvFlash;

  private View viewIvBeauty;

  @UiThread
  public LivePushActivity_ViewBinding(LivePushActivity target) {
    // Defaults the source to the window's decor view, which holds the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivePushActivity_ViewBinding(final LivePushActivity target, View source) {
    this.target = target;

    View view;
    // findRequired throws if the id is missing or the cast fails. The quoted text names the field
    // in that error.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    view = Utils.findRequiredView(source, R.id.btnPush, "field 'btnPush' and method 'onPushClicked'");
    target.btnPush = Utils.castView(view, R.id.btnPush, "field 'btnPush'", Button.class);
    viewBtnPush = view;
    // The debouncing listener drops repeat taps that arrive too quickly, which also guards the
    // start and stop logic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPushClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivExit, "field 'ivExit' and method 'onExitClicked'");
    target.ivExit = Utils.castView(view, R.id.ivExit, "field 'ivExit'", ImageView.class);
    viewIvExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitClicked(v);
      }
    });
    // Camera, flash and beauty all call the same method, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onViewClicked'");
    target.ivCamera = Utils.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    viewIvCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFlash, "field 'ivFlash' and method 'onViewClicked'");
    target.ivFlash = Utils.castView(view, R.id.ivFlash, "field 'ivFlash'", ImageView.class);
    viewIvFlash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBeauty, "field 'ivBeauty' and method 'onViewClicked'");
    target.ivBeauty = Utils.castView(view, R.id.ivBeauty, "field 'ivBeauty'", ImageView.class);
    viewIvBeauty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etLog is bound only as a field and gets no click listener.
    target.etLog = Utils.findRequiredViewAsType(source, R.id.etLog, "field 'etLog'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivePushActivity target = this.target;
    // A second unbind call fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.btnPush = null;
    target.ivExit = null;
    target.ivCamera = null;
    target.ivFlash = null;
    target.ivBeauty = null;
    target.etLog = null;

    // Removing the listeners stops the views from holding the activity through their anonymous
    // classes.
    viewBtnPush.setOnClickListener(null);
    viewBtnPush = null;
    viewIvExit.setOnClickListener(null);
    viewIvExit = null;
    viewIvCamera.setOnClickListener(null);
    viewIvCamera = null;
    viewIvFlash.setOnClickListener(null);
    viewIvFlash = null;
    viewIvBeauty.setOnClickListener(null);
    viewIvBeauty = null;
  }
}
