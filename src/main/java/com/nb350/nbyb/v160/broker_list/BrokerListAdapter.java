/*
 * Binds one broker per row from a cbo_brokerList.ListBean: avatar image, nickname and
 * introduction.
 */
package com.nb350.nbyb.v160.broker_list;

import android.net.Uri;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.nb350.nbyb.R;
import com.nb350.nbyb.bean.cmty.cbo_brokerList;

/**
 * One broker a row: avatar, name and introduction.
 */
class BrokerListAdapter extends BaseQuickAdapter<cbo_brokerList.ListBean, BaseViewHolder> {

    /**
     * Every row uses the single broker_list_item layout, so there is one view type.
     */
    BrokerListAdapter() {
        super(R.layout.broker_list_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, cbo_brokerList.ListBean item) {
        SimpleDraweeView avatarView = helper.getView(R.id.sdv_img);
        TextView nameView = helper.getView(R.id.tv_title);
        TextView introView = helper.getView(R.id.tv_desc);

        // A null avatar or nick goes through String.valueOf rather than as null; a null intro
        // shows as empty text.
        avatarView.setImageURI(Uri.parse(String.valueOf(item.getAvatar())));
        nameView.setText(String.valueOf(item.nick));
        introView.setText(item.intro == null ? "" : item.intro);
    }
}
