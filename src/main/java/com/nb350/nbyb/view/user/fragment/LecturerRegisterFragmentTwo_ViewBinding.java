/*
 * Binds the views of an inflated layout into a LecturerRegisterFragmentTwo and later releases
 * them. The constructor looks up each required view by id and assigns it to the target's fields.
 * For five clickable views it also attaches a debouncing listener that forwards to the target's
 * single onViewClicked handler. Those five views are also kept in this object's own fields so that
 * unbind can detach their listeners. unbind may run only once after construction: it nulls the
 * target's view fields, clears the listeners and drops the stored views.
 */
package com.nb350.nbyb.view.user.fragment;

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
    private LecturerRegisterFragmentTwo target;

    /**
     * These clickable views are kept here only so unbind can remove their listeners; the target's
     * own fields are cleared separately.
     */
    private View viewLiveField;
    private View viewGoodAt;
    private View viewNextStep;
    private View viewIdPhotoFront;
    private View viewIdPhotoBack;

    /**
     * source is the inflated root; a missing id makes the required-view lookup fail, with the
     * quoted text naming the field in the error, instead of leaving a field null.
     */
    public LecturerRegisterFragmentTwo_ViewBinding(final LecturerRegisterFragmentTwo target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etIdCardNumber = Utils.findRequiredViewAsType(source, R.id.et_idCardNumber, "field 'etIdCardNumber'", EditText.class);
        target.et_experience = Utils.findRequiredViewAsType(source, R.id.et_experience, "field 'et_experience'", EditText.class);
        // Found as a plain View first so that one reference can be cast into the target field,
        // stored for unbind, and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_liveField, "field 'tvLiveField' and method 'onViewClicked'");
        target.tvLiveField = Utils.castView(view, R.id.tv_liveField, "field 'tvLiveField'", TextView.class);
        viewLiveField = view;
        // All five listeners call the same onViewClicked, so the target must tell the clicks apart
        // by the view passed in; the debouncing base suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_goodAt, "field 'tvGoodAt' and method 'onViewClicked'");
        target.tvGoodAt = Utils.castView(view, R.id.tv_goodAt, "field 'tvGoodAt'", TextView.class);
        viewGoodAt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nextStep, "field 'tvNextStep' and method 'onViewClicked'");
        target.tvNextStep = Utils.castView(view, R.id.tv_nextStep, "field 'tvNextStep'", TextView.class);
        viewNextStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.photosRecyclerView, "field 'recyclerView'", RecyclerView.class);
        // The field name rl_addPhoto differs from its layout id rl_2, so search by the id when
        // changing the layout.
        target.rl_addPhoto = Utils.findRequiredViewAsType(source, R.id.rl_2, "field 'rl_addPhoto'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_idPhotoFront, "field 'rl_idPhotoFront' and method 'onViewClicked'");
        target.rl_idPhotoFront = Utils.castView(view, R.id.rl_idPhotoFront, "field 'rl_idPhotoFront'", RelativeLayout.class);
        viewIdPhotoFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_idPhotoBack, "field 'rl_idPhotoBack' and method 'onViewClicked'");
        target.rl_idPhotoBack = Utils.castView(view, R.id.rl_idPhotoBack, "field 'rl_idPhotoBack'", RelativeLayout.class);
        viewIdPhotoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sdv_idPhotoFront = Utils.findRequiredViewAsType(source, R.id.sdv_idPhotoFront, "field 'sdv_idPhotoFront'", SimpleDraweeView.class);
        target.sdv_idPhotoBack = Utils.findRequiredViewAsType(source, R.id.sdv_idPhotoBack, "field 'sdv_idPhotoBack'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local and clearing this.target before the work makes a second call
        // hit the exception instead of touching already-cleared fields.
        LecturerRegisterFragmentTwo target = this.target;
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

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the target and would otherwise stay reachable from the view.
        viewLiveField.setOnClickListener(null);
        viewLiveField = null;
        viewGoodAt.setOnClickListener(null);
        viewGoodAt = null;
        viewNextStep.setOnClickListener(null);
        viewNextStep = null;
        viewIdPhotoFront.setOnClickListener(null);
        viewIdPhotoFront = null;
        viewIdPhotoBack.setOnClickListener(null);
        viewIdPhotoBack = null;
    }
}
