/*
 * Binds the four view fields of DynamicContentView and clears them again: the constructor finds
 * each view by id under the source view and casts it, and unbind sets every field back to null.
 */
package com.nb350.nbyb.v150.publish_dynamic.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nb350.nbyb.R;
import com.nb350.nbyb.widget.pick_imgs.PhotoListView;

public class DynamicContentView_ViewBinding implements Unbinder {
    private DynamicContentView target;

    @UiThread
    public DynamicContentView_ViewBinding(DynamicContentView target) {
        // For a custom view, the view itself is the root that is searched for its children.
        this(target, target);
    }

    @UiThread
    public DynamicContentView_ViewBinding(DynamicContentView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has a different type, and
        // it names the field in the message.
        target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", AppCompatEditText.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AppCompatEditText.class);
        target.topicView = Utils.findRequiredViewAsType(source, R.id.topicView, "field 'topicView'", DynamicTopicView.class);
        target.photoListView = Utils.findRequiredViewAsType(source, R.id.photoListView, "field 'photoListView'", PhotoListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DynamicContentView target = this.target;
        // A second unbind fails at once instead of clearing twice; the target reference is dropped
        // first, so the binding holds no reference to the view afterward.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etTitle = null;
        target.etContent = null;
        target.topicView = null;
        target.photoListView = null;
    }
}
