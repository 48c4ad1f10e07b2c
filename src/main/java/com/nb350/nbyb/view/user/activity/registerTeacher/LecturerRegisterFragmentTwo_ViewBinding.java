/*
 * Binds the views of LecturerRegisterFragmentTwo by id into its fields, once, in the constructor.
 * Clicks on five of those views (tv_liveField, tv_goodAt, tv_nextStep, rl_idPhotoFront,
 * rl_idPhotoBack) are routed to the fragment's onViewClicked through debouncing listeners. The
 * private view fields keep those five clickable views so that unbind can detach their listeners.
 * unbind nulls every bound field on the target and can run only once; after that the binding holds
 * no references.
 */
package com.nb350.nbyb.view.user.activity.registerTeacher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class LecturerRegisterFragmentTwo_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null value also serves as the flag that the bindings are already
   * released.
   */
  private LecturerRegisterFragmentTwo target;

  private View viewTvLiveField;

  private View viewTvGoodAt;

  private View viewRlIdPhotoFront;

  private View viewTvNextStep;

  private View viewRlIdPhotoBack;

  @UiThread
  public LecturerRegisterFragmentTwo_ViewBinding(final LecturerRegisterFragmentTwo target,
      View source) {
    this.target = target;

    // Reused for each clickable lookup. findRequiredView throws if the id is absent, and its
    // message string names the field and method for that error.
    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_idCardNumber, "field 'etIdCardNumber'", EditText.class);
    target.et_experience = Utils.findRequiredViewAsType(source, R.id.et_experience, "field 'et_experience'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_liveField, "field 'tvLiveField' and method 'onViewClicked'");
    target.tvLiveField = Utils.castView(view, R.id.tv_liveField, "field 'tvLiveField'", TextView.class);
    viewTvLiveField = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goodAt, "field 'tvGoodAt' and method 'onViewClicked'");
    target.tvGoodAt = Utils.castView(view, R.id.tv_goodAt, "field 'tvGoodAt'", TextView.class);
    viewTvGoodAt = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nextStep, "field 'tvNextStep' and method 'onViewClicked'");
    target.tvNextStep = Utils.castView(view, R.id.tv_nextStep, "field 'tvNextStep'", TextView.class);
    viewTvNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photosRecyclerView, "field 'recyclerView'", RecyclerView.class);
    // The rl_addPhoto field is bound to the layout id rl_2, whose name does not match the field.
    target.rl_addPhoto = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_addPhoto'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_idPhotoFront, "field 'rl_idPhotoFront' and method 'onViewClicked'");
    target.rl_idPhotoFront = Utils.castView(view, R.id.rl_idPhotoFront, "field 'rl_idPhotoFront'", RelativeLayout.class);
    viewRlIdPhotoFront = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_idPhotoBack, "field 'rl_idPhotoBack' and method 'onViewClicked'");
    target.rl_idPhotoBack = Utils.castView(view, R.id.rl_idPhotoBack, "field 'rl_idPhotoBack'", RelativeLayout.class);
    viewRlIdPhotoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View v){
        target.onViewClicked(v);
      }
    });
    target.sdv_idPhotoFront = Utils.findRequiredViewAsType(source, R.id.sdv_idPhotoFront, "field 'sdv_idPhotoFront'", SimpleDraweeView.class);
    target.sdv_idPhotoBack = Utils.findRequiredViewAsType(source, R.id.sdv_idPhotoBack, "field 'sdv_idPhotoBack'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerRegisterFragmentTwo target = this.target;
    // A second unbind throws here; clearing this.target right after marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdCardNumber = null;
    target.et_experience = null;
    target.tvLiveField = null;
    target.tvGoodAt = null;
    target.tvNextStep = null;
    target.recyclerView = null;
    target.rl_addPhoto = null;
    target.rl_idPhotoFront = null;
    target.rl_idPhotoBack = null;
    target.sdv_idPhotoFront = null;
    target.sdv_idPhotoBack = null;

    // Each listener closes over the final target parameter, so removing it drops the views' last
    // path back to the fragment.
    viewTvLiveField.setOnClickListener(null);
    viewTvLiveField = null;
    viewTvGoodAt.setOnClickListener(null);
    viewTvGoodAt = null;
    viewTvNextStep.setOnClickListener(null);
    viewTvNextStep = null;
    viewRlIdPhotoFront.setOnClickListener(null);
    viewRlIdPhotoFront = null;
    viewRlIdPhotoBack.setOnClickListener(null);
    viewRlIdPhotoBack = null;
  }
}
