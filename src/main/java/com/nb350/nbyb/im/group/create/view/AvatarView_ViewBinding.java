/*
 * Fills AvatarView.sdvAvatar from a source view and clears it again on unbind. The one-argument
 * constructor uses the view itself as the source. Unbinding can happen only once, because target
 * is nulled and a second call throws.
 */
package com.nb350.nbyb.im.group.create.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class AvatarView_ViewBinding implements Unbinder {
    private AvatarView target;

    @UiThread
    public AvatarView_ViewBinding(AvatarView target) {
        this(target, target);
    }

    @UiThread
    public AvatarView_ViewBinding(AvatarView target, View source) {
        this.target = target;

        // The lookup fails if sdv_avatar is missing or is not a SimpleDraweeView, and the
        // description string names the field in that error.
        target.sdvAvatar = Utils.findRequiredViewAsType(source, R.id.sdv_avatar, "field 'sdvAvatar'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AvatarView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any later unbind call reach the exception above.
        this.target = null;

        target.sdvAvatar = null;
    }
}
