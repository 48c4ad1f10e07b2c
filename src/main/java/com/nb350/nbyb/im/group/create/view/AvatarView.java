/*
 * Compound view that inflates its own layout and binds the avatar image field with ButterKnife.
 * Every constructor chains to the three-argument one, so inflation and binding happen once,
 * whichever constructor the framework calls.
 */
package com.nb350.nbyb.im.group.create.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

public class AvatarView extends RelativeLayout {
    @BindView(R.id.sdv_avatar)
    public SimpleDraweeView sdvAvatar;

    public AvatarView(Context context) {
        this(context, null);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with attach true makes the inflated views children of this layout, which is
        // where ButterKnife.bind then looks for sdv_avatar.
        LayoutInflater.from(context).inflate(R.layout.group_create_view_avatar, this, true);

        ButterKnife.bind(this);
    }
}
