/*
 * Binds FragmentTwo's fields and clicks. The constructor looks up each required view by id and
 * assigns the name and ID fields, the photo list, both ID images and the checkbox. It attaches
 * debouncing listeners on the front image, the back image and the next-step button, all routed to
 * onViewClicked. unbind clears every field, detaches every listener and may run only once.
 */
package com.nb350.nbyb.module.tRegister;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.pick_imgs.PhotoListView;

public class FragmentTwo_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a repeated call can be detected.
   */
  private FragmentTwo target;

  /**
   * The three clickable views are kept so that unbind can detach their listeners.
   */
  private View frontPhotoView;

  private View backPhotoView;

  private View nextStepView;

  @UiThread
  public FragmentTwo_ViewBinding(final FragmentTwo target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_idCardNumber, "field 'etIdCardNumber'", EditText.class);
    target.pickImgsView = Utils.findRequiredViewAsType(source, R.id.pickImgsView, "field 'pickImgsView'", PhotoListView.class);
    View view;
    // Each ID image is both a bound field and a click source, so it is looked up once and then
    // cast to SimpleDraweeView.
    view = Utils.findRequiredView(source, R.id.sdv_idPhotoFront, "field 'sdv_idPhotoFront' and method 'onViewClicked'");
    target.sdv_idPhotoFront = Utils.castView(view, R.id.sdv_idPhotoFront, "field 'sdv_idPhotoFront'", SimpleDraweeView.class);
    frontPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sdv_idPhotoBack, "field 'sdv_idPhotoBack' and method 'onViewClicked'");
    target.sdv_idPhotoBack = Utils.castView(view, R.id.sdv_idPhotoBack, "field 'sdv_idPhotoBack'", SimpleDraweeView.class);
    backPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox is only bound as a field, with no listener; its text is read when the
    // registration is submitted.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.mediaCooperationCheckBox, "field 'checkBox'", MediaCooperationCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_nextStep, "method 'onViewClicked'");
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTwo target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCardNumber = null;
    target.pickImgsView = null;
    target.sdv_idPhotoFront = null;
    target.sdv_idPhotoBack = null;
    target.checkBox = null;

    // Detaching each listener drops its reference to the fragment.
    frontPhotoView.setOnClickListener(null);
    frontPhotoView = null;
    backPhotoView.setOnClickListener(null);
    backPhotoView = null;
    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}
