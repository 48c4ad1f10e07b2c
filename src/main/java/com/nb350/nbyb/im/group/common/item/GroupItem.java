package com.nb350.nbyb.im.group.common.item;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

/**
 * Views of one group row (avatar, name, intro and a tag). bindViews looks them up in the given row;
 * the tag stays hidden until showTag.
 */
public class GroupItem {

    public SimpleDraweeView sdvAvatar;
    public TextView tvGroupName;
    public TextView tvGroupIntro;
    public TextView tvTag;

    public int getLayoutId() {
        return R.layout.group_item;
    }

    public void bindViews(View itemView) {
        sdvAvatar = itemView.findViewById(R.id.sdv_avatar);
        tvGroupName = itemView.findViewById(R.id.tv_groupName);
        tvGroupIntro = itemView.findViewById(R.id.tv_groupIntro);
        tvTag = itemView.findViewById(R.id.tv_tag);
        tvTag.setVisibility(View.GONE);
    }

    /**
     * Shows the tag of the row bound last.
     */
    public void showTag() {
        if (tvTag != null) {
            tvTag.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the row and shows its tag.
     */
    public void showTag(View itemView) {
        bindViews(itemView);
        showTag();
    }
}
