/*
 * Fills one row per invited user with avatar, display name and invite time. Null text fields
 * become empty strings, so a recycled row never keeps text from an earlier item.
 */
package com.nb350.nbyb.module.invitation;

import android.net.Uri;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.user.InviteListBean;
import com.nb350.nbyb.util.StringUtils;

/**
 * 邀请记录: one invited user per row.
 */
public class InvitationAdapter extends BaseQuickAdapter<InviteListBean.ListBean, BaseViewHolder> {

    public InvitationAdapter() {
        super(R.layout.invitation_list_item, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteListBean.ListBean item) {
        SimpleDraweeView avatar = helper.getView(R.id.sdv_avatar);
        avatar.setImageURI(Uri.parse(String.valueOf(item.getAvatar())));
        // The name falls back from nick to the masked loginname and then to empty text. A nick of
        // "" is still shown as it is, because only null triggers the fallback.
        String name = item.nick != null ? item.nick
                : (item.loginname == null ? "" : StringUtils.maskPhone(item.loginname));
        helper.setText(R.id.tv_name, name);
        helper.setText(R.id.tv_time, item.createtime == null ? "" : item.createtime);
    }
}
