package com.nb350.nbyb.im.group.common.item;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;

/**
 * Views of one row of the group list: avatar, name, intro and the join button tvOp. bindViews looks
 * them up in the given row.
 */
public class GroupListItem {

    public SimpleDraweeView sdvAvatar;
    public TextView tvGroupName;
    public TextView tvGroupIntro;
    public TextView tvOp;

    public int getLayoutId() {
        return R.layout.group_list_item;
    }

    public void bindViews(View itemView) {
        sdvAvatar = itemView.findViewById(R.id.sdv_avatar);
        tvGroupName = itemView.findViewById(R.id.tv_groupName);
        tvGroupIntro = itemView.findViewById(R.id.tv_groupIntro);
        tvOp = itemView.findViewById(R.id.tv_op);
    }
}
